/*
 * Runs SplashActivity against a TestBackend that answers app_detail.php. A 'True' answer stores
 * each config field in preferences and moves on to StartActivity. A 'False' answer toasts its
 * Message, and an empty body toasts "Something wrong". When offline it toasts without sending a
 * request. assertStays runs the clock past the splash delay to show that nothing was started in
 * the failing cases.
 */
package elrevia.kerliveli.netocricstar.activity;

import static app.TestBackend.await;
import static app.TestBackend.awaitStarted;
import static app.TestBackend.nextStarted;
import static app.TestBackend.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void storesTheConfigFieldByFieldAndGoesOnThroughTheInterstitial() throws Exception {
        // Each field has its own value, so a value stored under the wrong key fails the check at
        // the end.
        backend.answer("app_detail.php", "{'Success':'True','data':[{'app_name':'Quiz'}],"
                + "'interstitial_ad':'i1','banner_ad':'b1','video_ad':'v1','is_visible':'1','app_id':'a1',"
                + "'native_id':'n1','display_ad_type':'fb','privacy_link':'p1','fb_inr':'fi','fb_bnr':'fb',"
                + "'fb_ntv':'fn','fb_vdo':'fv','native_banner_ad':'nb'}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loading dialog is already showing right after setup.
        assertTrue(splash.loadingDialog.customDialog.isShowing());

        Intent next = awaitStarted();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(splash.loadingDialog.customDialog.isShowing());
        // shown, so no longer loaded
        assertFalse(splash.interstitialAd.isAdLoaded());
        // The request body carries the app's package as the form field pname.
        assertEquals("pname=elrevia.kerliveli.netocricstar", backend.server.takeRequest().getBody().readUtf8());

        SharedPreferences stored = preferences();
        // Preference keys differ from the JSON names: interstitial_ad goes to Interstialads_id,
        // native_id to nativead and native_banner_ad to fb_ntvbnr. "myresult" holds the data array
        // written back with double quotes, and base_url is not taken from the answer.
        String[][] expected = {{"myresult", "[{\"app_name\":\"Quiz\"}]"}, {"Interstialads_id", "i1"},
                {"Bannerads_code", "b1"}, {"video_code", "v1"}, {"is_visible", "1"}, {"ads_id", "a1"},
                {"nativead", "n1"}, {"display_ad_type", "fb"}, {"privacy_policy_link", "p1"}, {"fb_inr", "fi"},
                {"fb_bnr", "fb"}, {"fb_ntv", "fn"}, {"fb_vdo", "fv"}, {"fb_ntvbnr", "nb"},
                {"base_url", "http://www.appbackend.example/projects/ad_king/api/"}};
        // The key is the assertion message, so a failure names the field.
        for (String[] field : expected) assertEquals(field[0], field[1], stored.getString(field[0], null));
    }

    @Test
    public void anAnswerOtherThanSuccessToastsItsMessageAndStays() throws Exception {
        // Any Success value other than 'True' toasts the answer's Message.
        backend.answer("app_detail.php", "{'Success':'False','Message':'No app is registered'}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> "No app is registered".equals(ShadowToast.getTextOfLatestToast()));
        assertStays(splash);
    }

    @Test
    public void anEmptyAnswerToastsSomethingWrong() throws Exception {
        backend.answer("app_detail.php", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertStays(splash);
    }

    @Test
    public void offlineItOnlyToasts() throws Exception {
        TestBackend.offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The toast is read with no waiting, so it is raised during setup.
        assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
        assertStays(splash);
        // A request count of zero shows the offline path never calls the server.
        assertEquals(0, backend.server.getRequestCount());
    }

    /** Past the 2 s the splash waits, it has started nothing. */
    void assertStays(SplashActivity splash) {
        // Three seconds of main-looper time runs anything due at two seconds, so a null next start
        // shows nothing was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }
}
