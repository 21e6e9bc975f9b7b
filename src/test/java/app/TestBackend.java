/*
 * Serves the app's HTTP calls from a MockWebServer: dispatch looks up a stored response by the
 * last segment of the request path, and the constructor preloads the four match endpoints, starts
 * the server and points the JVM's HTTP proxy properties at it. close must run after each use,
 * since it removes those properties and stops the server. The static helpers drive the app under
 * Robolectric, faking connectivity, a browser and Picasso, opening and leaving the home screen,
 * tapping rows, and running the looper until a condition holds.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import elrevia.kerliveli.netocricstar.activity.HomeActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's backend for the tests: a MockWebServer on 127.0.0.1 that the app reaches through the
 * JVM's http.proxyHost/http.proxyPort, as in the start, answering by the path's last part.
 */
public class TestBackend extends Dispatcher {
    /**
     * Single quotes keep the fixtures readable; json and answer swap every apostrophe for a double
     * quote, so no value may contain an apostrophe.
     */
    public static final String LIVE = "{'title':'2nd T20I|Sydney','teamA':'India','teamB':'Australia',"
            + "'score':'120/3','scoreB':'150/6','oversA':'15.3','totalballs':'120','batsman':'Rohit|Virat',"
            + "'batsmanScore':'30,45|25,27','bowler':'Starc','currentBall':'4','Last6Balls':'1-0-W',"
            + "'appversion':'70','TeamABanner':'ind.png','TeamBBanner':'aus.png'}";
    public static final String RUNS = "{'rate':'7.74','rateB':'11.07','session':'128','sessionB':'130',"
            + "'sessionOver':'16','sessionRuns':'8','sessionBalls':'3','favourite':'India','summary':' India need 31 '}";

    public final MockWebServer server = new MockWebServer();
    /**
     * A concurrent map because dispatch runs on MockWebServer's threads while tests replace
     * answers from the test thread.
     */
    public final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    /**
     * The case of team differs between two players of one side, and only one player carries
     * onStrike.
     */
    public static final String PLAYERS = "[{'team':'Team A','teamName':'India','name':'Rohit','runs':30,'balls':25},"
            + "{'team':'team a','teamName':'India','name':'Virat','runs':45,'balls':27,'onStrike':1},"
            + "{'team':'Team B','teamName':'Australia','name':'Warner','runs':0,'balls':2}]";
    public static final String UPCOMING = "[{'title':'3rd T20I','matchtime':'20 Dec','venue':'MCG','result':'',"
            + "'teamA':'India','teamB':'Australia'},{'title':'1st Test','venue':'Centurion','result':'Drawn',"
            + "'teamA':'South Africa','teamB':'England'}]";

    /** Answers every match API call from the constants above. */
    public TestBackend() throws IOException {
        answerLive(json(LIVE), json(RUNS));
        answer("GetAllPlayers", "{'status':true,'data':" + PLAYERS + "}");
        answer("upcomingMatches", "{'success':true,'AllMatch':" + UPCOMING + "}");
        answer("MatchStats", "{'status':true,'data':[{'title':'India vs Australia','stats':'India 58%'}]}");
        server.setDispatcher(this);
        server.start();
        // These JVM properties proxy http URLs only, so the mock sees the app's plain http
        // addresses but not https ones.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /**
     * A later call for the same endpoint replaces the earlier answer, which then serves every
     * following request to that endpoint.
     */
    public void answer(String endpoint, String json) {
        answers.put(endpoint, new MockResponse().setBody(json.replace('\'', '"')));
    }

    /** LiveLine's answer: the match and the runs, each as the JSON text of its wrapper. */
    public void answerLive(JsonObject match, JsonObject runs) {
        JsonObject entry = new JsonObject();
        // addProperty stores the wrapper as a string, so its quotes come out escaped in the
        // answer's text.
        entry.addProperty("jsondata", "{\"jsondata\":" + match + "}");
        entry.addProperty("jsonruns", "{\"jsonruns\":" + runs + "}");
        JsonArray list = new JsonArray();
        list.add(entry);
        answer("LiveLine", list.toString());
    }

    public static JsonObject json(String text) {
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // The request line looks like 'GET /api/LiveLine HTTP/1.1', or carries the full URL when
        // it comes through the proxy; either way the text after the last '/' is 'LiveLine'. A
        // query string would stay attached and miss the map.
        String path = request.getRequestLine().split(" ")[1];
        MockResponse answer = answers.get(path.substring(path.lastIndexOf('/') + 1));
        return answer != null ? answer : new MockResponse().setResponseCode(404);
    }

    public void close() throws IOException {
        // Clearing the proxy first keeps later code in this JVM from routing to a port that is
        // about to close.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    public static SharedPreferences preferences() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity checks see the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Lets time pass on the main looper, and in real time for the app's threads, until done. */
    public static void await(BooleanSupplier done) {
        // At most 400 rounds of 50 ms of looper time and a 25 ms sleep: 20 s of simulated time and
        // about 10 s of real time before the timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // idleFor advances the paused main looper's clock and runs every task that falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The sleep lets OkHttp's background threads finish calls that the looper cannot
                // drive.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** A browser, as a phone has, so that links resolve. */
    public static void installBrowser() {
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        links.addDataScheme("https");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, links);
    }

    /** The home screen, as the start button opens it, with banners configured. */
    public static ActivityController<HomeActivity> openHome() {
        // commit writes synchronously, so the value is stored before setup creates the activity.
        preferences().edit().putString("fb_bnr", "banner").commit();
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Leaves the screen as Android would, which stops the live line's polling. */
    public static void leave(ActivityController<HomeActivity> home) {
        home.pause().stop().destroy();
    }

    /** PicassoProvider, which Android starts before the app runs. */
    public static void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app starts, once it does. */
    public static Intent awaitStarted() {
        // Peeks while waiting, so the intent stays queued for nextStarted to take.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** A tap on row n of a laid-out list. */
    public static void tapRow(RecyclerView list, int n) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(n);
        // One pixel inside the row's top-left corner, so findChildViewUnder resolves to this row.
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same time and point, with no move between them, form a single tap,
        // which RecyclerItemClickListener's detector reports on the up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
