package com.zenlera.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.zenlera.core.api.data.epg.store.schema.EpgDatabaseHelper;
import com.zenlera.core.api.entities.AdultFilterMode;
import com.zenlera.core.api.entities.AppInfo;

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
import retrofit2.HttpCoreException;

/**
 * The session rules the jobs rest on, through CoreClient joined as the app joins it, against the
 * middleware stand-in: the start sync (which empties the cached guide), relogin on an expired token,
 * a v3 refusal, the host overrides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreSessionTest {

    private static final String DEVICE_ID = "5d1f0c2a9e7b4361";

    private MiddlewareServer middleware;
    private MiddlewareServer other;
    private AuthManager auth;

    @Before
    public void startCoreAgainstTheMiddleware() throws Exception {
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
        String url = System.getProperty("middleware.url");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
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
        if (other != null) {
            other.shutdown();
        }
    }

    @Test
    public void startSyncTakesADeviceTokenThenLoadsTheChannelOrigins() {
        CoreClient.getSyncManagerInstance().startSync(auth).timeout(10, TimeUnit.SECONDS).blockingFirst();

        List<String> requests = middleware.receivedRequests();
        assertTrue(requests.get(0).startsWith("GET /token/device?client_id=er_android_device&device_id=" + DEVICE_ID + "&timestamp="));
        assertEquals(AuthManager.AuthLevel.DEVICE, auth.allStateEvents.toBlocking().first());
        assertFalse(auth.isLoggedIn());
        assertEquals(auth.getDeviceToken(), auth.getToken());
        assertTrue(requests.contains("GET /resource/get_origin_list"));
    }

    @Test
    public void startSyncEmptiesTheCachedGuide() {
        SQLiteDatabase epg = new EpgDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        epg.execSQL("INSERT INTO schedule_item VALUES (1, 0, 60, '{}')");
        epg.execSQL("INSERT INTO epg_segment (year, day) VALUES (2026, 1)");
        CoreClient.getSyncManagerInstance().startSync(auth).timeout(10, TimeUnit.SECONDS).blockingFirst();

        assertEquals(0, DatabaseUtils.queryNumEntries(epg, "schedule_item") + DatabaseUtils.queryNumEntries(epg, "epg_segment"));
    }

    @Test
    public void expiredUserTokenIsRenewedWithTheStoredCredentials() {
        auth.requestToken("630000000002", "testpass2", "samara").blockingFirst();
        String expired = auth.getToken();
        middleware.expireTokens();

        CoreClient.getMiddleWare().getAgreementNumber().test().awaitTerminalEvent(10, TimeUnit.SECONDS);

        auth.observeSession()
                .filter(scope -> auth.isLoggedIn() && !TextUtils.isEmpty(auth.getToken()) && !auth.getToken().equals(expired))
                .timeout(10, TimeUnit.SECONDS)
                .blockingFirst();
        assertEquals("630000000002", CoreClient.getMiddleWare().getAgreementNumber().blockingFirst().agreement_number);
        assertTrue(middleware.receivedRequests().stream().filter("POST /er/ssoauth/auth"::equals).count() >= 2);
    }

    @Test
    public void expiredDeviceTokenIsReplacedByANewDeviceToken() {
        String expired = auth.getToken();
        middleware.expireTokens();

        CoreClient.getMiddleWare().getRegions().test().awaitTerminalEvent(10, TimeUnit.SECONDS);

        auth.observeSession()
                .filter(scope -> !TextUtils.isEmpty(auth.getToken()) && !auth.getToken().equals(expired))
                .timeout(10, TimeUnit.SECONDS)
                .blockingFirst();
        assertFalse(auth.isLoggedIn());
        assertFalse(CoreClient.getMiddleWare().getRegions().blockingFirst().domains.isEmpty());
    }

    @Test
    public void v3RefusalCarriesTheServerErrorForTheErrorDialog() {
        TestObserver<?> call = CoreClient.getSyncManager().getSerialRepo().getVod(999999).test();
        call.awaitTerminalEvent(10, TimeUnit.SECONDS);

        call.assertError(HttpCoreException.class);
        HttpCoreException refusal = (HttpCoreException) call.errors().get(0);
        assertEquals(404, refusal.code());
        assertEquals("invalid route", refusal.apiError().getMessage());
    }

    @Test
    public void eachHostOverrideMovesOnlyItsOwnServices() throws Exception {
        other = new MiddlewareServer();
        String otherUrl = other.start();

        CoreClient.switchSession(otherUrl + "/api/v3/");
        CoreClient.getSyncManager().getMoviesCompilationRepo().fetchPage(0).test().awaitTerminalEvent(10, TimeUnit.SECONDS);
        awaitRequest(other, "GET /api/v3/pages/movies-compilation");
        assertTrue(other.receivedRequests().stream().allMatch(r -> r.startsWith("GET /api/v3/")));

        CoreClient.setRecommendationUrl(otherUrl + "/api/v3/");
        CoreClient.getRecommendationService().sendEvents(new JsonArray()).test().awaitTerminalEvent(10, TimeUnit.SECONDS);
        awaitRequest(other, "POST /api/v3/events");

        String before = auth.getToken();
        CoreClient.unregisterAndSwitchAccount(otherUrl).test();
        awaitRequest(other, "GET /token/device?");
        assertNotEquals(before, auth.getToken());
        assertTrue(middleware.receivedRequests().stream().noneMatch(r -> r.startsWith("GET /api/v3/pages/movies-compilation")));
    }

    private static void awaitRequest(MiddlewareServer server, String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (server.receivedRequests().stream().noneMatch(r -> r.startsWith(prefix))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + prefix + " in " + server.receivedRequests());
            }
            Thread.sleep(20);
        }
    }
}
