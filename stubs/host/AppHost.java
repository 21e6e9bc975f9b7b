/*
 * The host's part of the start command (README.md), standing in for Android on a phone: it creates
 * the app from its manifest under Robolectric, starts PicassoProvider as Android would, launches
 * SplashActivity, starts each activity the app asks for and drops those that finish, and lets time
 * pass on the main looper while background work runs. It delivers the user's input from the
 * host.input property, in order: click:<view id>, item:<list id>:<n>, tab:<tab layout id>:<n>,
 * pull:<view id>, menu:<item id>, back. After each step it prints the front screen's visible
 * texts, any dialog's, toast's and speech's text, and writes a PNG of the screen under
 * target/screens/. A browser is installed, as on a phone.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import elrevia.kerliveli.netocricstar.activity.SplashActivity;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final List<String> opened = new ArrayList<>();
    /** okhttp's request log, silenced so that the screens stand out. */
    static final Logger OKHTTP_LOG = Logger.getLogger(OkHttpClient.class.getName());
    Application app;
    int step, toastsSeen;
    String lastSpoken;

    @Test
    public void run() throws Exception {
        OKHTTP_LOG.setLevel(Level.OFF);
        // Screens are drawn and view animations run as on a phone, so that a view hears of an
        // animation's end: a pulled spinner starts its refresh only then.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("host.browser", "host.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[]{"http", "https", "market"}) links.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");

        File[] oldScreens = new File("target/screens").listFiles();
        if (oldScreens != null) for (File old : oldScreens) old.delete();
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        report("launch");
        pass(3000);
        report("launch, 3 s later");
        for (String input : System.getProperty("host.input", "").trim().split("\\s+")) {
            if (input.isEmpty()) continue;
            deliver(input.split(":"));
            pass(3000);
            report(input);
        }
        while (!stack.isEmpty()) bringDown(stack.remove(stack.size() - 1), true);
    }

    void deliver(String[] input) {
        Activity front = front().get();
        Dialog dialog = frontDialog();
        switch (input[0]) {
            case "click":
                View view = find(input[1]);
                if (view != null) view.performClick();
                break;
            case "item":
                RecyclerView list = (RecyclerView) find(input[1]);
                View row = list.getLayoutManager().findViewByPosition(Integer.parseInt(input[2]));
                float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                break;
            case "tab":
                ((TabLayout) find(input[1])).getTabAt(Integer.parseInt(input[2])).select();
                break;
            case "pull":
                View pulled = find(input[1]);
                float middle = pulled.getWidth() / 2f, reach = pulled.getHeight() / 2f;
                long start = SystemClock.uptimeMillis();
                pulled.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, middle, 0, 0));
                for (int i = 1; i <= 10; i++) {
                    pulled.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, middle, reach * i / 10, 0));
                }
                pulled.dispatchTouchEvent(MotionEvent.obtain(start, start + 250, MotionEvent.ACTION_UP, middle, reach, 0));
                break;
            case "menu":
                shadowOf(front).clickMenuItem(id(input[1]));
                break;
            case "back":
                if (dialog != null) dialog.onBackPressed();
                else front.onBackPressed();
                break;
            default:
                System.out.println("unknown input " + String.join(":", input));
        }
    }

    View find(String idName) {
        Dialog dialog = frontDialog();
        View view = dialog != null ? dialog.findViewById(id(idName)) : null;
        if (view == null) view = front().get().findViewById(id(idName));
        if (view == null) System.out.println("no view " + idName + " on the front screen");
        return view;
    }

    int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** Lets ms pass on the main looper's clock and in real time, 50 ms at a time. */
    void pass(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                ComponentName target = intent.getComponent();
                // Intents for other packages, the installed browser included, are only listed in
                // the next report and no activity runs. Android would start the browser's activity
                // and stop the app's front one.
                if (target == null || !target.getPackageName().equals(app.getPackageName())) {
                    opened.add("   opens outside the app: " + intent);
                    continue;
                }
                // Unlike Android, which resumes the new activity before it stops the old one, this
                // host pauses and stops the front activity before the new one is even created.
                bringDown(front(), false);
                // Intent flags and launch modes are ignored here, so each start pushes a new
                // activity on top. On Android, flags such as clearing the top or a single-top
                // launch mode can reuse or remove activities already on the stack.
                stack.add(Robolectric.buildActivity(Class.forName(target.getClassName())
                        .asSubclass(Activity.class), intent).setup());
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    stack.remove(controller);
                    bringDown(controller, true);
                }
            }
            // A finishing activity is destroyed before the one it uncovers is restarted and
            // resumed, which comes at most one 50 ms slice later. On Android, the uncovered
            // activity resumes before the finishing one is stopped and destroyed.
            if (!stack.isEmpty() && state(front()) == Lifecycle.State.CREATED) front().restart().resume();
        }
    }

    void bringDown(ActivityController<? extends Activity> controller, boolean destroy) {
        Lifecycle.State state = state(controller);
        if (state == Lifecycle.State.RESUMED) controller.pause();
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop();
        if (destroy && state != Lifecycle.State.DESTROYED) controller.destroy();
    }

    Lifecycle.State state(ActivityController<? extends Activity> controller) {
        return ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
    }

    ActivityController<? extends Activity> front() {
        return stack.get(stack.size() - 1);
    }

    /** The last dialog shown over the front activity that is still showing. */
    Dialog frontDialog() {
        Dialog front = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == front().get()) front = dialog;
        }
        return front;
    }

    void report(String input) throws Exception {
        step++;
        System.out.println("== " + step + ". " + input);
        opened.forEach(System.out::println);
        opened.clear();
        if (stack.isEmpty()) {
            System.out.println("   the app has closed");
            return;
        }
        Activity activity = front().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("   screen " + activity.getClass().getSimpleName() + ": " + texts(screen));
        Dialog dialog = frontDialog();
        if (dialog != null) System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        String spoken = tts == null ? null : shadowOf(tts).getLastSpokenText();
        if (spoken != null && !spoken.equals(lastSpoken)) System.out.println("   speaks: " + spoken);
        lastSpoken = spoken;

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/screens", String.format("%02d-%s.png", step, input.replaceAll("[^A-Za-z0-9_]+", "_")));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the shown TextViews under view, a checkbox's with its state. */
    String texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" | ", texts);
    }

    void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            if (view instanceof CompoundButton) text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            texts.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
