package com.zenlera.domrutv.features.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.facebook.soloader.SoLoader;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.zenlera.core.api.entities.Region;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import middleware.MiddlewareServer;

/**
 * Signing in through the login screen's presenter as the app joins it (App, DI), against the
 * middleware stand-in: what a view attached to the presenter is told for a right and a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private static MiddlewareServer middleware;

    private final List<Object[]> shown = new ArrayList<>();
    private LoginView view;
    private LoginPresenter presenter;

    @BeforeClass
    public static void startMiddleware() throws Exception {
        SoLoader.setInTestMode();
        LeakCanaryInternals.installedRefWatcher = null;
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
    }

    @AfterClass
    public static void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @Before
    public void openLoginScreen() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f0c2a9e7b4361");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), true, false)).create().get();
        presenter = activity.presenter;
        view = (LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(), new Class<?>[]{LoginView.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    shown.add(call.toArray());
                    return null;
                });
        presenter.attachView(view);
    }

    /**
     * App installs the leak watcher in onCreate, which its library allows once per process; every
     * test makes a new App.
     */
    @After
    public void allowTheNextAppToInstallItsLeakWatcher() {
        LeakCanaryInternals.installedRefWatcher = null;
    }

    @Test
    public void aWrongPasswordIsRefusedAsInvalidCredentialsAndTheRightOneGoesOnToTheMainScreen() {
        Region.RegionsList regions = (Region.RegionsList) waitFor("initView").get(0);
        Region perm = regions.get(regions.getIndexByExtId("perm"));

        presenter.login("590000000001", "testpass2", perm);

        assertEquals(Arrays.asList("Неверный номер договора или пароль"), waitFor("showInvalidCredentialsError"));
        assertEquals(Arrays.asList("showTrobber", "hideTrobber", "showControls", "showInvalidCredentialsError"),
                names("showTrobber", "hideTrobber", "showControls", "showInvalidCredentialsError", "showErrorDialog",
                        "closeLoginMonitor", "processLoginProcessCompleted"));

        presenter.login("590000000001", "testpass1", perm);

        assertEquals(Arrays.asList("590000000001", "Пермь"), waitFor("processLoginProcessCompleted"));
        assertEquals(Arrays.asList(false, "590000000001", "Пермь"), waitFor("proceedToMainScreen"));
        assertEquals(Arrays.asList("showTrobber", "hideTrobber", "showTrobber", "hideTrobber"), names("showTrobber", "hideTrobber"));
    }

    private List<String> names(String... only) {
        List<String> names = new ArrayList<>();
        for (Object[] call : shown) {
            if (only.length == 0 || Arrays.asList(only).contains(call[0])) {
                names.add((String) call[0]);
            }
        }
        return names;
    }

    /**
     * The arguments of the last call of that name the view got, running the main looper until it comes.
     */
    private List<Object> waitFor(String name) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int j = shown.size() - 1; j >= 0; j--) {
                if (shown.get(j)[0].equals(name)) {
                    List<Object> args = new ArrayList<>(Arrays.asList(shown.get(j)));
                    return args.subList(1, args.size());
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the view got no " + name + ", only " + names());
    }
}
