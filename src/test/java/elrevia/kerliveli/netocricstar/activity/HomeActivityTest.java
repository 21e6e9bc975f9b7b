/*
 * Opens HomeActivity against a TestBackend. It checks the toolbar title and that main_container
 * starts with LivelineFragment. It then checks that each bottom-bar item swaps in its fragment and
 * that the info menu item opens the disclaimer with info_text. The finally block leaves the
 * activity and closes the backend even when an assertion fails.
 */
package elrevia.kerliveli.netocricstar.activity;

import static app.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.TestBackend;
import app.ui.match.LivelineFragment;
import app.ui.match.PlayingXiFragment;
import app.ui.match.PredictionFragment;
import app.ui.match.UpcomingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import elrevia.kerliveli.netocricstar.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void titleDisclaimerAndFourTabs() throws Exception {
        TestBackend backend = new TestBackend();
        ActivityController<HomeActivity> controller = TestBackend.openHome();
        HomeActivity home = controller.get();
        try {
            assertEquals("Cricket Live Line", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
            assertTrue(shownIn(home) instanceof LivelineFragment);

            // tabs and fragments are matched by index. The run ends on Home, so the switch back to
            // LivelineFragment is checked from another tab.
            int[] tabs = {R.id.navigation_playing11, R.id.navigation_upcoming, R.id.navigation_prediction, R.id.navigation_home};
            Class<?>[] fragments = {PlayingXiFragment.class, UpcomingFragment.class, PredictionFragment.class, LivelineFragment.class};
            for (int i = 0; i < tabs.length; i++) {
                home.findViewById(tabs[i]).performClick();
                // The lambda needs an effectively final copy, since the loop variable i changes.
                Class<?> expected = fragments[i];
                await(() -> expected.isInstance(shownIn(home)));
            }

            shadowOf(home).clickMenuItem(R.id.action_info);
            await(() -> home.mDisclaimerDialog != null && home.mDisclaimerDialog.isShowing());
            // android.R.id.message is the platform dialog's message view.
            TextView message = home.mDisclaimerDialog.findViewById(android.R.id.message);
            assertEquals(home.getString(R.string.info_text), message.getText().toString());
        } finally {
            TestBackend.leave(controller);
            backend.close();
        }
    }

    static Fragment shownIn(HomeActivity home) {
        // Reads whichever fragment currently sits in main_container.
        return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
