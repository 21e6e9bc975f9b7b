/*
 * Tests StartActivity with the two-app list APPS in "myresult" and a native placement in "fb_ntv".
 * It checks that a tapped row opens its link and that share and rate start their intents. It also
 * checks the native ad's title, the start button's way to HomeActivity with and without an
 * interstitial, and that back opens More_Activity. start() builds through setup and returns once
 * the app list has an adapter.
 */
package elrevia.kerliveli.netocricstar.activity;

import static app.TestBackend.await;
import static app.TestBackend.nextStarted;
import static app.TestBackend.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.TestBackend;

import com.facebook.ads.NativeAdLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import elrevia.kerliveli.netocricstar.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Written with single quotes for readability. Every use swaps them for double quotes before
     * storing, and MoreActivityTest reuses the same list.
     */
    static final String APPS = "[{'app_name':'Quiz','app_link':'http://play.google.com/store/apps/details?id=q',"
            + "'package_name':'q','app_logo':'http://www.appbackend.example/q.png'},{'app_name':'Team',"
            + "'app_link':'http://play.google.com/store/apps/details?id=t','package_name':'t','app_logo':'http://www.appbackend.example/t.png'}]";

    @Before
    public void setUp() {
        TestBackend.startPicasso();
        TestBackend.installBrowser();
        // commit() writes the preferences synchronously, so the activity built afterwards reads
        // them.
        preferences().edit().putString("myresult", APPS.replace('\'', '"')).putString("fb_ntv", "native").commit();
    }

    StartActivity start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> start.moreAppsList.getAdapter() != null);
        return start;
    }

    @Test
    public void listsTheStoredAppsAndOpensATappedOnesLink() {
        StartActivity start = start();
        assertEquals(2, start.moreAppsList.getAdapter().getItemCount());
        // Row 1 is the second app, so its link ends in id=t.
        TestBackend.tapRow(start.moreAppsList, 1);
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=t", open.getDataString());
    }

    @Test
    public void sharesRatesAndShowsTheNativeAd() {
        StartActivity start = start();
        start.shareImage.performClick();
        // The share goes out inside a chooser, and the wrapped intent's text must end with this
        // package's store link.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "http://play.google.com/store/apps/details?id=elrevia.kerliveli.netocricstar"));
        start.rateImage.performClick();
        // Rate opens the market: scheme with this package.
        assertEquals("market://details?id=elrevia.kerliveli.netocricstar", nextStarted().getDataString());

        NativeAdLayout container = start.findViewById(R.id.native_ad_container);
        // "Advertiser" is the name NativeAd gives once its load is reported, so the ad was bound
        // into the container.
        assertEquals("Advertiser", ((TextView) container.findViewById(R.id.native_ad_title)).getText());
    }

    @Test
    public void aNativeAdLoadingAfterTheScreenIsGoneIsNotShown() {
        // Created and then destroyed without start or resume.
        ActivityController<StartActivity> gone = Robolectric.buildActivity(StartActivity.class).create().destroy();
        // The idle runs any onAdLoaded that NativeAd.loadAd posted, and the destroyed screen's
        // container must still have no children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((NativeAdLayout) gone.get().findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void startOpensHomeWithOrWithoutALoadedInterstitial() {
        StartActivity start = start();
        // With no "fb_inr" set, Start goes straight to HomeActivity.
        start.startButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A new StartActivity is built after "fb_inr" is set, so this one sees the interstitial
        // placement.
        preferences().edit().putString("fb_inr", "interstitial").commit();
        StartActivity withAd = start();
        // InterstitialAd.loadAd sets loaded on the main looper, so Start is tapped only once the
        // ad is ready.
        await(() -> withAd.interstitialAd.isAdLoaded());
        withAd.startButton.performClick();
        // shown, then dismissed into home
        assertFalse(withAd.interstitialAd.isAdLoaded());
        // show() reports displayed and then dismissed within the click, so HomeActivity has been
        // started by the time it returns.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOpensTheMoreScreen() {
        StartActivity start = start();
        // Back goes to More_Activity and finishes this screen.
        start.onBackPressed();
        assertEquals(More_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
