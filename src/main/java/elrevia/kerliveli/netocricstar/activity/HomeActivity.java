/*
 * Hosts the app's main screen, where a bottom navigation bar swaps one match fragment at a time
 * into the main container. Item selection builds a fresh fragment and passes it to showFragment,
 * whose boolean result tells the navigation bar whether to mark the item as selected. A toolbar
 * menu entry opens a disclaimer dialog. Some views and the activity itself are published through
 * static fields. onStop cancels a scheduled refresh task whenever a scheduler has been assigned to
 * the public fields.
 */
package elrevia.kerliveli.netocricstar.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.match.BaseNetworkFragment;
import app.ui.match.LivelineFragment;
import app.ui.match.PredictionFragment;
import app.ui.match.PlayingXiFragment;
import app.ui.match.UpcomingFragment;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import elrevia.kerliveli.netocricstar.R;

public class HomeActivity extends AppCompatActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * A synchronized Vector. onCreate clears it and then fills it with six entries, two of each
     * type.
     */
    public List<Fragment> fragments = new Vector<Fragment>();

    /**
     * Public and never set in this class. onStop treats a non-null value as meaning refreshTask is
     * also set.
     */
    public ScheduledExecutorService scheduler;
    public ScheduledFuture<?> refreshTask;

    public BottomNavigationView mBottomNavigationView;
    public AlertDialog mDisclaimerDialog;

    /**
     * These fields are static, so any code can reach them without a HomeActivity reference. Each
     * onCreate overwrites them with the newest instance and its views.
     */
    public static CheckBox voiceSwitch;
    public static TextView liveIndicator;
    public static Activity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        instance = HomeActivity.this;
        // Keeps the screen awake only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);

        liveIndicator = findViewById(R.id.LiveTXT);
        toolbarTitle.setText(R.string.app_name);

        // The toolbar's own title is cleared, and the app name is shown in the toolbar_title
        // TextView instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // There is no savedInstanceState check, so a recreated activity also replaces the
        // container with a fresh LivelineFragment.
        showFragment(new LivelineFragment(), "LivelineFragment");

//        Bottom Navigation View
        mBottomNavigationView = findViewById(R.id.navigation);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        voiceSwitch = findViewById(R.id.checkbox);

        fragments.clear();
        fragments.add(new LivelineFragment());
        fragments.add(new PlayingXiFragment());
        fragments.add(new UpcomingFragment());
        fragments.add(Fragment.instantiate(this, LivelineFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, PlayingXiFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, UpcomingFragment.class.getName()));
    }

    /**
     * Replaces whatever sits in main_container and tags the new fragment with fragmentName, so it
     * can be found later by that tag. commit() only schedules the change, and it must run before
     * the activity's state is saved. A null fragment returns false without any transaction.
     */
    public final boolean showFragment(Fragment fragment, String fragmentName) {

        if (fragment == null) {
            return false;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container, fragment, fragmentName);
        fragmentTransaction.commit();

        return true;
    }

    public void showDisclaimer(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Disclaimer");
        builder.setMessage(getString(R.string.info_text));
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("Ok", okListener);
        mDisclaimerDialog = builder.create();
        mDisclaimerDialog.show();
    }

    /**
     * Each known item builds a new fragment instance, so switching tabs never reuses one. The
     * upcoming tab is tagged "UpcomingMatchFragment", not with its class name. An unknown id
     * reaches showFragment with null, which returns false, so the navigation bar leaves that item
     * unselected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        BaseNetworkFragment fragment = null;

        String fragmentName;
        switch (menuItem.getItemId()) {
            case R.id.navigation_home:
                fragment = new LivelineFragment();
                fragmentName = "LivelineFragment";
                break;
            case R.id.navigation_playing11:
                fragment = new PlayingXiFragment();
                fragmentName = "PlayingXiFragment";
                break;
            case R.id.navigation_upcoming:
                fragment = new UpcomingFragment();
                fragmentName = "UpcomingMatchFragment";
                break;
            case R.id.navigation_prediction:
                fragment = new PredictionFragment();
                fragmentName = "PredictionFragment";
                break;
            default:
                fragment = null;
                fragmentName = null;
                break;
        }
        return showFragment(fragment, fragmentName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_info) {
            // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so older devices fall back
            // to isFinishing() to avoid showing a dialog on a dead window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDisclaimer(HomeActivity.this);
                        }
                    });
            } else {
                if (!HomeActivity.this.isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDisclaimer(HomeActivity.this);
                        }
                    });
            }
        }
        // Control always reaches super, even after the disclaimer was shown, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scheduler != null) {
            // cancel(true) may interrupt a refresh that is running. Clearing scheduler stops a
            // second onStop from cancelling again.
            refreshTask.cancel(true);
            scheduler = null;
        }
    }
}
