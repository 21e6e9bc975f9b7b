/*
 * Drives HomeActivity's bottom bar under Robolectric against a TestBackend, opening the Playing
 * XI, Upcoming and Prediction fragments by their tags. It checks their tab titles, list rows,
 * refresh spinners, progress dialog and error toasts. setUp gives every test a fresh backend and
 * home activity, and tearDown leaves the activity before closing the backend. Tests change an
 * endpoint's answer, through answer() or the answers map, before opening the tab that requests it.
 * Leaving for another tab and coming back opens the fragment again, so it asks for the new answer.
 */
package app.ui.match;

import static app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.TestBackend;
import app.adapters.PlayerAdapter;
import app.adapters.UpcomingMatchAdapter;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.activity.HomeActivity;
import elrevia.kerliveli.netocricstar.model.newclasss.GetAllPlayersPojo;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/** The Playing XI, Upcoming and Prediction tabs, each opened from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MatchTabsTest {
    TestBackend backend;
    ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        home = TestBackend.openHome();
    }

    @After
    public void tearDown() throws Exception {
        TestBackend.leave(home);
        backend.close();
    }

    <T> T openTab(int item, String tag) {
        // Clicks the bottom-bar item by its view id.
        home.get().findViewById(item).performClick();
        await(() -> home.get().getSupportFragmentManager().findFragmentByTag(tag) != null);
        // T is inferred from the caller's variable, so a tag that maps to another fragment class
        // fails with a ClassCastException at the caller's assignment, not here.
        return (T) home.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void playingXiSplitsByTeamAAndTitlesTheTabsOnEveryVisit() {
        // Two visits, each going through Upcoming first, so the second visit checks that the tabs
        // are titled again when Playing XI is opened anew.
        for (int visit = 0; visit < 2; visit++) {
            openTab(R.id.navigation_upcoming, "UpcomingMatchFragment");
            PlayingXiFragment xi = openTab(R.id.navigation_playing11, "PlayingXiFragment");
            // Two tabs and a stopped spinner together show that the players have arrived and been
            // split before anything is read.
            await(() -> xi.tabLayout.getTabCount() == 2 && !xi.swipeRefresh.isRefreshing());
            assertEquals("India", xi.tabLayout.getTabAt(0).getText());
            assertEquals("Australia", xi.tabLayout.getTabAt(1).getText());
            // Team A's list ends up with two rows and team B's with one, so the players are split
            // between the sides by team.
            TeamAFragment teamA = (TeamAFragment) xi.pagerAdapter.getItem(0);
            assertEquals(2, teamA.recyclerView.getAdapter().getItemCount());
            assertEquals(1, ((TeamBFragment) xi.pagerAdapter.getItem(1)).recyclerView.getAdapter().getItemCount());
        }
    }

    @Test
    public void playerRowsShowStrikeRateAndTheStriker() {
        // PLAYERS is written with single quotes, and the replace turns them into double quotes
        // before Gson parses the Playerslist rows.
        GetAllPlayersPojo.Playerslist[] players = new Gson().fromJson(
                TestBackend.PLAYERS.replace('\'', '"'), GetAllPlayersPojo.Playerslist[].class);
        PlayerAdapter adapter = new PlayerAdapter(home.get(), new ArrayList<>(Arrays.asList(players)));
        // Each entry is the name plus the strike rate as shown, so the strike-rate format is
        // checked too. The striker at index 1 gets a star after the name.
        String[] expected = {"Rohit 120", "Virat* 166.7", "Warner 0.00"};
        // one recycled row, last showing another player's photo
        PlayerAdapter.PlayerViewHolder row = (PlayerAdapter.PlayerViewHolder)
                adapter.onCreateViewHolder(new FrameLayout(home.get()), 0);
        // The row is bound to players 0, 1 and 2 in turn, and its image is reset to flag_icon
        // before each bind.
        for (int i = 0; i < expected.length; i++) {
            row.image.setImageResource(R.drawable.flag_icon);
            adapter.onBindViewHolder(row, i);
            assertEquals(expected[i], row.name.getText() + " " + row.strikeRate.getText());
            // Index 1 is the striker, whose score is blue22, while the other rows are black.
            int colour = home.get().getResources().getColor(i == 1 ? R.color.blue22 : R.color.black);
            assertEquals(colour, row.score.getCurrentTextColor());
            // no image name: the plain player picture
            assertEquals(R.drawable.man_user, shadowOf(row.image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void playingXiToastsApiErrorWeakConnectionAndNoInternet() {
        // A false status should show the api_error toast.
        backend.answer("GetAllPlayers", "{'status':false}");
        openTab(R.id.navigation_playing11, "PlayingXiFragment");
        awaitToast(R.string.api_error);

        // DISCONNECT_AT_START drops the connection before any response, which should show
        // inter_conn_weak.
        backend.answers.put("GetAllPlayers", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // Going to Upcoming and back opens Playing XI again, so it sends a new request that meets
        // the changed answer.
        openTab(R.id.navigation_upcoming, "UpcomingMatchFragment");
        openTab(R.id.navigation_playing11, "PlayingXiFragment");
        awaitToast(R.string.inter_conn_weak);

        // With the device offline, the toast is no_internet.
        TestBackend.offline();
        openTab(R.id.navigation_upcoming, "UpcomingMatchFragment");
        openTab(R.id.navigation_playing11, "PlayingXiFragment");
        awaitToast(R.string.no_internet);
    }

    void awaitToast(int message) {
        // Only the latest toast's text is compared, against the resolved string resource.
        await(() -> home.get().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void upcomingListsMatchesAndHidesAnEmptyResult() {
        // The tag is "UpcomingMatchFragment" while the class is UpcomingFragment, so the tag has
        // to be given as written.
        UpcomingFragment upcoming = openTab(R.id.navigation_upcoming, "UpcomingMatchFragment");
        // The adapter being set is taken as the sign that the matches have arrived.
        await(() -> upcoming.recyclerView.getAdapter() != null);
        UpcomingMatchAdapter adapter = upcoming.matchAdapter;
        String[] titles = {"India Vs Australia 3rd T20I", "South Africa Vs England 1st Test"};
        // Paired by index with titles: the first match's result view is gone, the second's is
        // visible.
        int[] results = {View.GONE, View.VISIBLE};
        // one row, recycled from the match without a result to the one with it
        UpcomingMatchAdapter.UpcomingMatchViewHolder row = (UpcomingMatchAdapter.UpcomingMatchViewHolder)
                adapter.onCreateViewHolder(upcoming.recyclerView, 0);
        for (int i = 0; i < titles.length; i++) {
            adapter.onBindViewHolder(row, i);
            assertEquals(titles[i], row.title.getText().toString());
            assertEquals(results[i], row.result.getVisibility());
        }
    }

    @Test
    public void emptyListsAndApiErrorsStopTheSpinner() {
        // Both a true and a false status with empty lists must end with the spinner stopped. The
        // two endpoints use different keys, 'status' and 'success'.
        for (String status : new String[]{"true", "false"}) {
            backend.answer("GetAllPlayers", "{'status':" + status + ",'data':[]}");
            backend.answer("upcomingMatches", "{'success':" + status + ",'AllMatch':[]}");
            // On the second pass both tabs are opened again, so each one requests again under the
            // new answers.
            PlayingXiFragment xi = openTab(R.id.navigation_playing11, "PlayingXiFragment");
            await(() -> !xi.swipeRefresh.isRefreshing());
            UpcomingFragment upcoming = openTab(R.id.navigation_upcoming, "UpcomingMatchFragment");
            await(() -> !upcoming.swipeRefresh.isRefreshing());
        }
    }

    @Test
    public void aRequestFailingAfterItsTabIsLeftIsQuiet() throws Exception {
        for (String endpoint : new String[]{"upcomingMatches", "GetAllPlayers", "MatchStats"}) {
            // NO_RESPONSE leaves all three requests open, so they are still pending when the tabs
            // are left.
            backend.answers.put(endpoint, new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        }
        UpcomingFragment upcoming = openTab(R.id.navigation_upcoming, "UpcomingMatchFragment");
        PlayingXiFragment xi = openTab(R.id.navigation_playing11, "PlayingXiFragment");
        PredictionFragment prediction = openTab(R.id.navigation_prediction, "PredictionFragment");
        // Going to Home leaves every tab that sent a request.
        openTab(R.id.navigation_home, "LivelineFragment");
        // Clears earlier toasts, so only toasts raised after the shutdown can be seen below.
        ShadowToast.reset();
        // Shutting down the server ends the pending requests.
        backend.server.shutdown();
        // Each spinner and the dialog must stop even though their tabs are gone, and no error
        // toast may appear.
        await(() -> !upcoming.swipeRefresh.isRefreshing() && !xi.swipeRefresh.isRefreshing()
                && !prediction.progressDialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void predictionShowsTheFirstEntryUnderAProgressDialog() {
        PredictionFragment prediction = openTab(R.id.navigation_prediction, "PredictionFragment");
        // Header text appearing is taken as the sign that the stats have arrived.
        await(() -> prediction.headerText.length() > 0);
        assertEquals("India vs Australia", prediction.headerText.getText().toString());
        // The first stats entry gives "India 58%".
        assertEquals("India 58%", ((TextView) prediction.getView().findViewById(R.id.txtStats)).getText().toString());
        assertFalse(prediction.progressDialog.isShowing());
    }

    @Test
    public void predictionToastsApiErrorAndWeakConnection() {
        // Same error paths as Playing XI, but the tab is reopened by way of Home.
        backend.answer("MatchStats", "{'status':false}");
        openTab(R.id.navigation_prediction, "PredictionFragment");
        awaitToast(R.string.api_error);

        backend.answers.put("MatchStats", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        openTab(R.id.navigation_home, "LivelineFragment");
        PredictionFragment prediction = openTab(R.id.navigation_prediction, "PredictionFragment");
        awaitToast(R.string.inter_conn_weak);
        // The progress dialog must be dismissed on failure as well as on success.
        assertFalse(prediction.progressDialog.isShowing());
    }
}
