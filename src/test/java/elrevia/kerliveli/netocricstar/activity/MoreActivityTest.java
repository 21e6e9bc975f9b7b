/*
 * Tests More_Activity with the app list stored under "myresult" and a native placement under
 * "fb_ntv". setUp also starts Picasso and installs a browser before building the activity, and
 * goes on once the list has an adapter. The tests cover a row tap, the dialogs opened by pressing
 * back, and the three buttons of showAdDialog.
 */
package elrevia.kerliveli.netocricstar.activity;

import static app.TestBackend.await;
import static app.TestBackend.nextStarted;
import static app.TestBackend.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import elrevia.kerliveli.netocricstar.R;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    More_Activity more;

    @Before
    public void setUp() {
        TestBackend.startPicasso();
        TestBackend.installBrowser();
        // Reuses StartActivity's two-app list, with the quotes swapped to double so it is stored
        // as JSON.
        preferences().edit().putString("myresult", StartActivityTest.APPS.replace('\'', '"'))
                .putString("fb_ntv", "native").commit();
        more = Robolectric.buildActivity(More_Activity.class).setup().get();
        await(() -> more.recyclerView.getAdapter() != null);
    }

    @Test
    public void listsTheStoredAppsAndOpensATappedOnesLink() {
        assertEquals(2, more.recyclerView.getAdapter().getItemCount());
        TestBackend.tapRow(more.recyclerView, 0);
        // Row 0 is the first app in APPS, so its app_link is opened.
        assertEquals("http://play.google.com/store/apps/details?id=q", nextStarted().getDataString());
    }

    @Test
    public void backAsksFirstYesSharesAndNoOpensTheAdDialog() {
        // The first back press shows the exit dialog, and Yes starts a share chooser and dismisses
        // it.
        Dialog exit = back();
        click(exit, R.id.btn_yes);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertFalse(exit.isShowing());

        Dialog ask = back();
        // Idling lets the dialog's window lay out, so the width read next is its laid-out width.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int width = ask.getWindow().getDecorView().getWidth();
        click(ask, R.id.btn_no);
        // No closes the question and opens the ad dialog, which is the latest dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // NativeAd.loadAd posts onAdLoaded to the main looper, so the title is filled only after
        // this idle.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Advertiser", ((TextView) ad.findViewById(R.id.native_ad_title)).getText());
        assertTrue("as wide as the first dialog", ad.getWindow().getDecorView().getWidth() >= width);
        // Neither dialog finishes the activity.
        assertFalse(more.isFinishing());
    }

    @Test
    public void theAdDialogOpensTheDeveloperPageFinishesOrGoesHome() {
        // Yes opens the developer page and leaves the activity running.
        more.showAdDialog();
        click(ShadowDialog.getLatestDialog(), R.id.btn_yes);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", nextStarted().getDataString());
        assertFalse(more.isFinishing());

        more.showAdDialog();
        click(ShadowDialog.getLatestDialog(), R.id.btnhome);
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(more.isFinishing());

        // A new activity is needed, because `more` is already finishing after the home button.
        More_Activity other = Robolectric.buildActivity(More_Activity.class).setup().get();
        other.showAdDialog();
        click(ShadowDialog.getLatestDialog(), R.id.btn_no);
        assertTrue(other.isFinishing());
    }

    Dialog back() {
        more.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }
}
