package com.zenlera.domrutv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import middleware.MiddlewareServer;

/**
 * What a user does in a job's test: the program starts as on a device (App as the manifest names
 * it, the launcher MainActivity) against the middleware stand-in, and the test waits for texts and
 * clicks them in whichever window (activity, dialog) shows them, the topmost first. A job's test
 * class starts App once, so it runs in a JVM of its own (surefire's "jobs" execution).
 */
public final class UserClicks {

    /** The activities that startMain and openNextActivity started, the topmost first. */
    private static final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

    private UserClicks() {
    }

    /** Starts the stand-in and points the app at it; call before App is created (@BeforeClass). */
    public static MiddlewareServer startMiddleware() throws Exception {
        ShadowLog.stream = System.out;
        // Robolectric's application has no native library folder for Fresco's SoLoader to scan
        SoLoader.setInTestMode();
        MiddlewareServer server = new MiddlewareServer();
        server.startAndSetUrlProperty();
        return server;
    }

    /** The launcher activity, started on a device with an id whose player reports go to the stand-in. */
    public static MainActivity startMain(MiddlewareServer server) {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        app.getSharedPreferences("vigo_prefs", Context.MODE_PRIVATE).edit()
                .putString("report_host", server.getBaseUrl()).commit();
        // a device on Wi-Fi has its DHCP lease (the diagnostics screen shows its address)
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        activities.push(Robolectric.buildActivity(MainActivity.class).setup());
        return (MainActivity) activities.peek().get();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    public static Activity startNextActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has and lets the app's background work answer, for a moment. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to ten seconds) until a shown text view of some window shows the text. */
    public static TextView waitForText(String text) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView view = find(text);
            if (view != null) {
                return view;
            }
            sleep(100);
        }
        throw new AssertionError("\"" + text + "\" is not shown; shown: " + shownTexts());
    }

    /** Whether a shown text view of some window shows the text now. */
    public static boolean isShown(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(text) != null;
    }

    /** Clicks the shown text, or the nearest clickable view that holds it. */
    public static void click(String text) {
        click(waitForText(text));
    }

    public static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        idle();
    }

    /** Waits for a shown view with the id in some window. */
    public static <T extends View> T waitForView(int id) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (View root : roots()) {
                View view = root.findViewById(id);
                if (view != null && view.isShown()) {
                    @SuppressWarnings("unchecked") T found = (T) view;
                    return found;
                }
            }
            sleep(100);
        }
        throw new AssertionError("no shown view " + RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(id) + "; shown: " + shownTexts());
    }

    public static void type(int id, String text) {
        EditText field = waitForView(id);
        field.setText(text);
        idle();
    }

    /** The texts that the windows show, the topmost window first. */
    public static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static TextView find(String text) {
        for (View root : roots()) {
            TextView view = find(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The windows' root views, the topmost first. */
    private static List<View> roots() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : windows.getViewRootNames()) {
            roots.add(0, windows.getRootView(name));
        }
        return roots;
    }

    /**
     * Starts the activity of this app that the app asked for last as a device does: the one shown so
     * far is paused and stopped first (its screen navigator goes), and closeFinished returns to it.
     */
    public static Activity openNextActivity() {
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next.getComponent() != null ? next : intent;
        }
        if (intent == null) {
            fail("no activity was started");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!activities.isEmpty()) {
                activities.peek().pause().stop();
            }
            activities.push(Robolectric.buildActivity(type, intent).setup());
            idle();
            return activities.peek().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends the activities on top that finished, as a device does, and resumes the one beneath;
     * null when none is left (the app has left the screen).
     */
    public static Activity closeFinished() {
        boolean closed = false;
        while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
            activities.pop().pause().stop().destroy();
            closed = true;
        }
        if (closed && !activities.isEmpty()) {
            activities.peek().restart().resume();
        }
        idle();
        return activities.isEmpty() ? null : activities.peek().get();
    }

    /** Presses the back key on the topmost window (a dialog, else the activity). */
    public static void pressBack() {
        View top = roots().get(0);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        closeFinished();
    }

    /** The program installed as its debuggable build, whose diagnostics screen has the developer tools. */
    public static void installDebuggable() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** Signs in as a user does: the profile tab opens the login screen, which returns to home. */
    public static void logIn(String agreement, String password) {
        click("Профиль");
        Activity login = openNextActivity();
        type(R.id.loginLogin, agreement);
        type(R.id.loginPassword, password);
        click("Войти");
        closeWhenFinished(login);
    }

    /** Waits (up to ten seconds, the app's timers running) until the activity finishes, then closes it. */
    public static void closeWhenFinished(Activity activity) {
        for (int i = 0; i < 60 && !activity.isFinishing(); i++) {
            pass(100);
        }
        if (!activity.isFinishing()) {
            fail(activity.getClass().getSimpleName() + " did not finish; shown: " + shownTexts());
        }
        closeFinished();
    }

    /** Long-presses the shown text, or the nearest view that holds it and takes long presses. */
    public static void longClick(String text) {
        View target = waitForText(text);
        while (!target.isLongClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performLongClick();
        idle();
    }

    /** Scrolls what scrolls in the windows down, half a screen at a time, until the text shows. */
    public static TextView scrollTo(String text) {
        for (int i = 0; i < 20 && !isShown(text); i++) {
            for (View root : roots()) {
                scrollDown(root);
            }
            idle();
        }
        return waitForText(text);
    }

    private static void scrollDown(View view) {
        if (view.isShown() && view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() / 2);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Lets time pass for the app's delayed work on the main looper (timers, posted runnables). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
