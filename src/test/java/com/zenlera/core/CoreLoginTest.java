package com.zenlera.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenlera.core.api.entities.AdultFilterMode;
import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.core.api.entities.Token;
import com.zenlera.core.api.errors.InvalidCredentialsError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import middleware.MiddlewareServer;

/**
 * Logging in with agreement number, password and region through AuthManager, on a CoreClient
 * joined as the app joins it and pointed at the middleware stand-in by the "middleware.url" setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreLoginTest {

    private MiddlewareServer middleware;
    private AuthManager auth;

    @Before
    public void startCoreAgainstTheMiddleware() throws Exception {
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
        String url = System.getProperty("middleware.url");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f0c2a9e7b4361");
        Field instance = CoreClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppInfo appInfo = new AppInfo();
        appInfo.put(AppInfo.VERSION, "2.15.3");
        new CoreClient.Builder(app)
                .setAppInfo(appInfo)
                .setBaseUrl(url)
                .setSecondaryUrl(url + "/api/v3/")
                .setTertiaryUrl(url + "/api/v3/")
                .setFilterMode(AdultFilterMode.ALLOW_ALL)
                .setSecondFilterMode(AdultFilterMode.ALLOW_NOT_ADULT)
                .addInterceptors(null, null)
                .build();
        auth = CoreClient.getSessionManager();
        CoreClient.getApiState().ready().timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @After
    public void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @Test
    public void rightPasswordGivesTheUserSessionOfTheAgreement() {
        TestObserver<Token> login = auth.requestToken("590000000001", "testpass1", "perm").test();
        login.awaitTerminalEvent(10, TimeUnit.SECONDS);

        login.assertNoErrors().assertValueCount(1);
        assertTrue(auth.isLoggedIn());
        assertEquals(login.values().get(0).token, auth.getToken());
        List<String> requests = middleware.receivedRequests();
        assertTrue(requests.contains("POST /er/ssoauth/auth"));
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("GET /token/subscriber_device/by_sso?sso_system=er&sso_key=")));
        assertEquals("590000000001", auth.getAgreementNumber());
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesTheDeviceSession() {
        TestObserver<Token> login = auth.requestToken("590000000001", "testpass2", "perm").test();
        login.awaitTerminalEvent(10, TimeUnit.SECONDS);

        login.assertError(InvalidCredentialsError.class);
        InvalidCredentialsError refusal = (InvalidCredentialsError) login.errors().get(0);
        assertEquals("Неверный номер договора или пароль", refusal.getApiError().getUiMessage());
        assertFalse(auth.isLoggedIn());
        assertFalse(TextUtils.isEmpty(auth.getToken()));
        assertEquals(auth.getDeviceToken(), auth.getToken());
        assertNotEquals("590000000001", auth.getLogin());
    }
}
