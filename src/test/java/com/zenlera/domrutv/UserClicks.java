package com.zenlera.domrutv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import middleware.MiddlewareServer;

/**
 * What a user does in a job's test: the program starts as on a device (App as the manifest names
 * it, the launcher MainActivity) against the middleware stand-in, and the test waits for texts and
 * clicks them in whichever window (activity, dialog) shows them, the topmost first. A job's test
 * class starts App once, so it runs in a JVM of its own (surefire's "jobs" execution).
 */
public final class UserClicks {

    /** The started activities' controllers, through which the tests play the system's part. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** The stand-in that the app is pointed at. */
    private static MiddlewareServer middleware;

    private UserClicks() {
    }

    private static <T extends Activity> T started(ActivityController<T> controller) {
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Starts the stand-in and points the app at it; call before App is created (@BeforeClass). */
    public static MiddlewareServer startMiddleware() throws Exception {
        ShadowLog.stream = System.out;
        // Robolectric's application has no native library folder for Fresco's SoLoader to scan
        SoLoader.setInTestMode();
        // the device has its id before App starts (its first requests carry it)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        MiddlewareServer server = new MiddlewareServer();
        server.startAndSetUrlProperty();
        middleware = server;
        return server;
    }

    /** The launcher activity, started on a device with an id whose player reports go to the stand-in. */
    public static MainActivity startMain(MiddlewareServer server) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("vigo_prefs", Context.MODE_PRIVATE).edit()
                .putString("report_host", server.getBaseUrl()).commit();
        // a device on Wi-Fi has its DHCP lease (the diagnostics screen shows its address)
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        return started(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** Starts the activity that the app asked for last, as the system would (the system's own, such as a permission request, aside). */
    public static Activity startNextActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            fail("no activity was started");
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return started(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the app asked for last over the shown one, which the system stops. */
    public static Activity startNextActivityOver(Activity shown) {
        controllers.get(shown).pause().stop();
        return startNextActivity();
    }

    /**
     * Waits (up to ten seconds) until the shown activity finishes; the system destroys it, hands
     * its result to the one below and brings that back.
     */
    public static void returnTo(Activity below, Activity shown) {
        for (int i = 0; i < 100 && !shown.isFinishing(); i++) {
            letTimePass(100);
        }
        if (!shown.isFinishing()) {
            fail(shown + " did not finish; shown: " + shownTexts());
        }
        controllers.remove(shown).pause().stop().destroy();
        ActivityController<?> back = controllers.get(below).restart();
        // as the system does, the result comes once the activity below is started again
        ShadowActivity finished = shadowOf(shown);
        shadowOf(below).receiveResult(shown.getIntent(), finished.getResultCode(), finished.getResultIntent());
        back.start().resume().postResume();
        idle();
    }

    /**
     * The system ends the app's process while the shown activity is in the background, and brings
     * the activity back from its saved state when the user returns: its fragments and dialogs come
     * back through their no-argument constructors with their arguments and saved state, and their
     * presenters are made anew.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T restoredAfterProcessEnds(T shown) {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(shown);
        Bundle saved = new Bundle();
        controller.pause().saveInstanceState(saved).stop();
        // what the process held goes with it: the activity's presenters too
        shown.finish();
        controller.destroy();
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(shown.getClassLoader());
        parcel.recycle();
        T back = started(Robolectric.buildActivity((Class<T>) shown.getClass(), shown.getIntent()).setup(restored));
        idle();
        return back;
    }

    /** The app started its shown single-top activity again: the system hands it the intent. */
    public static void deliverNextIntent(Activity shown) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        controllers.get(shown).newIntent(intent);
        idle();
    }

    /** From now on, the errors that reach a thread's end (a device would stop the app on one) are kept in the list. */
    public static List<Throwable> keepUncaughtErrors() {
        List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        return uncaught;
    }

    /** Waits (up to ten seconds) until the stand-in has received the request ("METHOD /path?query"). */
    public static void waitForRequest(MiddlewareServer server, String request) {
        for (int i = 0; i < 100 && !server.receivedRequests().contains(request); i++) {
            letTimePass(100);
        }
        if (!server.receivedRequests().contains(request)) {
            fail(request + " was not received: " + server.receivedRequests());
        }
    }

    /** The user swipes the list with the id to its last item. */
    public static void scrollToEnd(int listId) {
        RecyclerView list = waitForView(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Lets time pass on the main looper, so that what the app posted with a delay runs. */
    public static void letTimePass(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(50);
        }
        idle();
    }

    /**
     * Lets time pass with the windows drawn every tenth of a second, as a display draws them
     * (Robolectric draws none), so that views that move on while drawn (settling, scrolling) do.
     */
    public static void watch(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View root : roots()) {
                if (root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
            sleep(50);
        }
        idle();
    }

    /** Runs what the main looper has and lets the app's background work answer, for a moment. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to ten seconds, the app's clock going on too) until a shown text view of some window shows the text. */
    public static TextView waitForText(String text) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView view = find(text);
            if (view != null) {
                return view;
            }
            wait100();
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
        // a tap on a disabled view does nothing
        if (target.isEnabled()) {
            (target.isClickable() ? target : view).performClick();
        }
        idle();
    }

    /**
     * Touches the middle of the view and lifts the finger: the touch goes to its window, as a
     * finger's would, for views that follow touches rather than clicks.
     */
    public static void tap(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Presses the back key in the topmost window. */
    public static void pressBack() {
        View top = roots().get(0);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Waits (up to ten seconds, the app's clock going on too) for a shown view with the id in some window. */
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
            wait100();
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
     * Signs in on the login screen that the shown activity started last (the profile tab opens it
     * for a guest), picking the region by its title.
     */
    public static void logIn(Activity shown, String agreement, String password, String region) {
        int regionLists = regionListsSent();
        Activity login = startNextActivityOver(shown);
        waitForRegionList(regionLists);
        Spinner regions = waitForView(R.id.loginRegionSpinner);
        for (int i = 0; i < regions.getCount(); i++) {
            if (region.equals(regions.getItemAtPosition(i).toString())) {
                regions.setSelection(i);
            }
        }
        type(R.id.loginLogin, agreement);
        type(R.id.loginPassword, password);
        click((View) waitForView(R.id.loginProceedButton));
        returnTo(shown, login);
        // the check that asked for the login hears of it after a delay
        letTimePass(600);
    }

    /** From the profile menu: Личные данные → «Выйти», then, back on home as a guest, Профиль → log in again. */
    public static void logOutAndIn(Activity main, String agreement, String password, String region) {
        click("Личные данные");
        click("Выйти");
        deliverNextIntent(main);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, agreement, password, region);
    }

    /** How many region lists the stand-in has sent. */
    public static int regionListsSent() {
        return requests(middleware, "GET /er/misc/domains").size();
    }

    /**
     * Waits (up to ten seconds) until a login screen has the region list that it fetches, the
     * stand-in having sent the given number before: the list comes again within seconds of the
     * screen asking for it (at the first login, or after a login wiped it), and each list that
     * comes fills the form anew, region and generated agreement included.
     */
    public static void waitForRegionList(int sentBefore) {
        for (int i = 0; i < 100 && regionListsSent() == sentBefore; i++) {
            letTimePass(100);
        }
        if (regionListsSent() == sentBefore) {
            fail("the login screen's region list did not come");
        }
        letTimePass(500);
    }

    /** The requests the stand-in received, decoded, that begin so, e.g. "GET /api/v3/pages/search". */
    public static List<String> requests(MiddlewareServer server, String start) {
        List<String> found = new ArrayList<>();
        for (String request : server.receivedRequests()) {
            String decoded = URLDecoder.decode(request, StandardCharsets.UTF_8);
            if (decoded.startsWith(start)) {
                found.add(decoded);
            }
        }
        return found;
    }

    /** Waits (up to ten seconds) until the shown activity finishes, as after the user's last Back; the system destroys it. */
    public static void closed(Activity shown) {
        for (int i = 0; i < 100 && !shown.isFinishing(); i++) {
            letTimePass(100);
        }
        if (!shown.isFinishing()) {
            fail(shown + " did not finish; shown: " + shownTexts());
        }
        controllers.remove(shown).pause().stop().destroy();
        idle();
    }

    /** Clicks the text shown inside the view with the id (when the same text shows elsewhere too), e.g. a tab of the tab bar. */
    public static void clickIn(int parentId, String text) {
        for (int i = 0; i < 100; i++) {
            TextView view = find(waitForView(parentId), text);
            if (view != null) {
                click(view);
                return;
            }
            sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("\"" + text + "\" is not shown in its list; shown: " + shownTexts());
    }

    /** The program installed as its debuggable build, whose diagnostics screen has the developer tools. */
    public static void installDebuggable() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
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

    /** Waits (up to ten seconds, the app's clock going on too) until no window shows a view with the id, e.g. a screen's loading spinner. */
    public static void waitForGone(int id) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean shown = false;
            for (View root : roots()) {
                View view = root.findViewById(id);
                shown |= view != null && view.isShown();
            }
            if (!shown) {
                return;
            }
            wait100();
        }
        throw new AssertionError(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " is still shown; shown: " + shownTexts());
    }

    /** A tenth of a second passes for the app (its posted work and screen frames run) and the test. */
    private static void wait100() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        sleep(100);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
