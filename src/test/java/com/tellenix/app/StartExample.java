package com.tellenix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

import com.tellenix.app.testing.Backend;
import com.tellenix.app.testing.ShadowRetrofitPlatform;

import server.BackendStandIn;

/**
 * The start, with Robolectric as the app's host: the backend stand-in answers from the data folder
 * named by -Dstart.data, the app is pointed at it through api.base.url, the activity that the
 * manifest's launcher intent names is launched, its looper runs, and the text on screen is printed,
 * dialogs included. Run it with
 * <pre>mvn -B -q test -Dtest=StartExample -Dstart.data=src/test/resources/backend/start</pre>
 * Its name doesn't end in Test, so the normal suite leaves it out. Retrofit calls back on the main
 * looper, as on a device (ShadowRetrofitPlatform).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class)
public class StartExample {

    /** The data folder that ships for the start path. */
    public static final String SAMPLE_DATA = "src/test/resources/backend/start";

    /** How long the looper runs after each launch in the app's clock (half as long in real time, for the stand-in's answers). */
    private static final long RUN_MILLIS = 2000;

    /** The activity on top, as the host keeps it. */
    private static ActivityController<? extends Activity> top;

    @Test
    public void start() throws Exception {
        run(new File(System.getProperty("start.data", SAMPLE_DATA)), System.out);
    }

    /** Starts the stand-in on the data folder, launches the launcher activity and prints its screen. */
    public static void run(File data, PrintStream out) throws Exception {
        BackendStandIn backend = new BackendStandIn(data);
        System.setProperty("api.base.url", backend.start());
        try {
            Activity activity = launch();
            out.print(screenText(activity));
        } finally {
            System.clearProperty("api.base.url");
            backend.stop();
        }
    }

    /** Launches the activity that the manifest's MAIN/LAUNCHER intent names, runs the looper and follows the activities it starts. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        ActivityInfo info = found.get(0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        main.setClassName(app.getPackageName(), name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(main);
    }

    /** Creates and resumes the activity the intent names, then runs the looper and follows what it starts. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        top = Robolectric.buildActivity(type, intent).setup();
        return follow();
    }

    /**
     * Runs the main looper for a while (the app's delays pass, the stand-in's answers arrive), and
     * when the app has started another activity, stops the current one (destroys it if it
     * finished) and starts that one in its place, as the system would.
     */
    public static Activity follow() throws Exception {
        runLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top.pause().stop();
            if (top.get().isFinishing()) {
                top.destroy();
            }
            top = Robolectric.buildActivity(type, next).setup();
            runLooper();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return top.get();
    }

    /** Destroys the activity started last, so that the timers it runs on their own threads stop with it. */
    public static void close() {
        top.destroy();
    }

    /** Lets the app's clock advance and the stand-in's answers come in, in steps, then waits for the calls still open. */
    public static void runLooper() throws InterruptedException {
        for (long spent = 0; spent < RUN_MILLIS; spent += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Backend.settle();
    }

    /** The text of the views shown: the activity's window, then each dialog still showing. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        text.append("== ").append(activity.getClass().getName()).append('\n');
        collect(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                text.append("-- dialog\n");
                collect(dialog.getWindow().getDecorView(), text);
            }
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (!TextUtils.isEmpty(shown)) {
                text.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
