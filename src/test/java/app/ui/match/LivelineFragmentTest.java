/*
 * Robolectric tests of LivelineFragment against TestBackend's live feed: each test overlays a few
 * keys on the standard match, opens the home screen, waits for the first poll to be drawn or
 * rejected, then checks the fragment's views. A fresh backend per test keeps answers from leaking
 * between tests.
 */
package app.ui.match;

import static app.TestBackend.await;
import static app.TestBackend.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.TestBackend;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LivelineFragmentTest {
    TestBackend backend;
    ActivityController<HomeActivity> home;
    LivelineFragment live;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Every test calls open, so home is never null here, and the screen goes before the server
        // it polls.
        TestBackend.leave(home);
        backend.close();
    }

    /** Opens home with this live match and waits until it is drawn, or the feed is handled. */
    void open(String changes) {
        JsonObject match = json(TestBackend.LIVE);
        // Keys in changes overwrite the same keys of LIVE; for example {'appversion':'73'} swaps
        // only the version.
        json(changes).entrySet().forEach(change -> match.add(change.getKey(), change.getValue()));
        backend.answerLive(match, json(TestBackend.RUNS));
        home = TestBackend.openHome();
        live = (LivelineFragment) home.get().getSupportFragmentManager().findFragmentByTag("LivelineFragment");
        // First wait for a request and for the refresh task to exist, so the second wait cannot
        // pass on the empty views before any poll.
        await(() -> backend.server.getRequestCount() > 0 && live.refreshTask != null);
        // Ends either when the team name is drawn or when the fragment has dropped its executor
        // after rejecting the feed.
        await(() -> live.teamA.length() > 0 || live.executor == null);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void drawsTheLiveMatch() {
        open("{}");
        assertEquals("India", text(live.teamA));
        assertEquals("Australia", text(live.teamB));
        assertEquals("120/3", text(live.teamAScore));
        assertEquals("150/6", text(live.teamBScore));
        assertEquals("15.3", text(live.overs));
        assertEquals("2nd T20I", text(live.title));
        assertEquals("4", text(live.commentary));
        // From the feed: 15.3 overs is 15 × 6 + 3 = 93 balls of 120, leaving 27, and 150 − 120 + 1
        // = 31 runs.
        assertEquals("India needs 31 runs in 27 balls to win", text(live.target));
        assertEquals(View.VISIBLE, live.target.getVisibility());
        // "Rohit|Virat" with "30,45|25,27": Rohit on strike with 45 off 27, Virat 30 off 25
        assertEquals("Rohit 45 27 Virat 30 25", String.join(" ", text(live.strikerName), text(live.strikerRuns),
                text(live.strikerBalls), text(live.batsmanName), text(live.nonStrikerRuns), text(live.nonStrikerBalls)));
        assertEquals("Bowler Starc", text(live.bowlerTitle) + " " + text(live.bowlerStatus));
        // The summary arrives as ' India need 31 ' and shows without its outer spaces.
        assertEquals("7.74 11.07 128 130 16 8 3 India India need 31", String.join(" ", text(live.runRate),
                text(live.secondRate), text(live.sessionText), text(live.sessionBText), text(live.sessionOver),
                text(live.sessionRuns), text(live.sessionBalls), text(live.favourite), text(live.summary)));
        assertEquals("1 0 w", text(live.firstBallScore) + " " + text(live.secondBallScore) + " " + text(live.thirdBallScore));
        assertEquals(View.VISIBLE, HomeActivity.liveIndicator.getVisibility());
        assertEquals(1, live.liveBottom.getChildCount());

        // each plain ball clears the circles before it; a wicket keeps them
        assertEquals("1 0 W", text(live.ballText1) + " " + text(live.ballText2) + " " + text(live.ballText3));
        assertEquals(R.drawable.circle_background, background(live.ballText1));
        assertEquals(R.drawable.circle_background_yello, background(live.ballText2));
        assertEquals(R.drawable.circle_background_red, background(live.ballText3));
        assertEquals(live.getResources().getColor(R.color.white), live.ballText3.getCurrentTextColor());
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void noTotalHidesTheTargetAndBowlerZeroTheBallsAndLiveSign() {
        open("{'totalballs':'0','bowler':'0'}");
        // totalballs 0 hides the target; bowler '0' hides the ball row and the live sign.
        assertEquals(View.GONE, live.target.getVisibility());
        assertEquals(View.GONE, live.ballsLayout.getVisibility());
        assertEquals(View.GONE, HomeActivity.liveIndicator.getVisibility());
    }

    @Test
    public void oneBatsmanAtTheCreaseStillDrawsTheRest() {
        open("{'batsmanScore':'30|25'}");
        // With the single pair '30|25', the sole batsman's figures go to the non-striker views,
        // and the bowler, target and rate still show.
        assertEquals("30 25", text(live.nonStrikerRuns) + " " + text(live.nonStrikerBalls));
        assertEquals("Starc", text(live.bowlerStatus));
        assertEquals("India needs 31 runs in 27 balls to win", text(live.target));
        assertEquals("7.74", text(live.runRate));
    }

    @Test
    public void aFeedAboveAppVersion72StopsPollingAndDrawsNothing() {
        open("{'appversion':'73'}");
        // 73 is above the 72 limit, so the executor is dropped and the team views stay empty;
        // open's second wait ends on the null executor.
        assertNull(live.executor);
        assertEquals("", text(live.teamA));
    }

    @Test
    public void speaksEachNewBallOnceTheVoiceBoxIsChecked() {
        open("{'currentBall':'1'}");
        // Voice stays off until the switch is clicked, so the first ball is not spoken.
        assertNull(shadowOf(live.textToSpeech).getLastSpokenText());

        HomeActivity.voiceSwitch.performClick();
        String[][] phrases = {{"4-4-4", "4 run"}, {"6", "6 run"}, {"Wide", "Wide"}};
        for (String[] phrase : phrases) {
            JsonObject match = json(TestBackend.LIVE);
            match.addProperty("currentBall", phrase[0]);
            backend.answerLive(match, json(TestBackend.RUNS));
            // Each answer replaces the previous one and the next poll picks it up; the wait ends
            // when its phrase, such as '4 run' for '4-4-4', is the last one spoken.
            await(() -> phrase[1].equals(shadowOf(live.textToSpeech).getLastSpokenText()));
        }
    }
}
