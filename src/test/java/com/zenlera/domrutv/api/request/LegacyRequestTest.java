package com.zenlera.domrutv.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.zenlera.core.ErCore;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Region;
import com.zenlera.domrutv.api.entity.Token;
import com.zenlera.domrutv.api.managers.FavoriteManager;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.request.errors.TokenMissingError;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

import middleware.MiddlewareServer;

/**
 * The older Volley stack against the middleware stand-in: the stored token as header, the
 * response cache for the query's ttl, logout, server error bodies and the accessor's observers.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyRequestTest {

    private static MiddlewareServer server;

    @BeforeClass
    public static void startMiddleware() throws Exception {
        SoLoader.setInTestMode();
        server = new MiddlewareServer();
        server.startAndSetUrlProperty();
    }

    @AfterClass
    public static void stopMiddleware() throws Exception {
        server.shutdown();
    }

    @After
    public void allowTheNextAppToStart() throws Exception {
        // App.onCreate installs the leak watcher and starts ErCore, each allowed once per process
        LeakCanaryInternals.installedRefWatcher = null;
        Field core = ErCore.class.getDeclaredField("instance");
        core.setAccessible(true);
        core.set(null, null);
    }

    @Test
    public void regionsAreServedFromCacheWithinTheirTtlUntilLogout() throws Exception {
        DataManager dataManager = App.getDataManager();
        Token token = deviceToken();
        dataManager.setToken(token.token, token.expires, false);
        int before = domainCalls();

        Object first = requestRegions();
        Object second = requestRegions();
        assertTrue(first instanceof Region.Regions);
        assertFalse(((Region.Regions) first).domains.isEmpty());
        assertEquals(server.getBaseUrl(), ((Region.Regions) first).domains.get(0).discovery);
        assertEquals(((Region.Regions) first).domains.size(), ((Region.Regions) second).domains.size());
        assertEquals("the second answer comes from the cache", before + 1, domainCalls());

        dataManager.logout();
        assertEquals("", dataManager.getToken());
        Object afterLogout = requestRegions();
        assertEquals(before + 2, domainCalls());
        assertTrue(String.valueOf(afterLogout), afterLogout instanceof TokenMissingError);
        assertEquals(5000, RequestUtils.errorCode((VolleyError) afterLogout));
    }

    @Test
    public void accessorObserversGetOneMessagePerCallWithItsIdAndOutcome() throws Exception {
        ApiAccessor api = App.getApi();
        final AtomicReference<ApiAccessor.NotificationMessage<?>> received = new AtomicReference<>();
        Observer observer = (observable, message) -> received.set((ApiAccessor.NotificationMessage<?>) message);
        api.register(observer);

        App.getDataManager().setToken("", 0, false);
        api.request(ApiQuery.getRegions(), Region.Regions.class);
        ApiAccessor.NotificationMessage<?> failed = await(received);
        assertEquals(4130, failed.id);
        assertFalse(failed.successful);
        assertTrue(failed.volleyError instanceof TokenMissingError);

        received.set(null);
        Token token = deviceToken();
        App.getDataManager().setToken(token.token, token.expires, false);
        api.request(ApiQuery.getRegions(), Region.Regions.class);
        ApiAccessor.NotificationMessage<?> answered = await(received);
        assertTrue(answered.successful);
        assertFalse(((Region.Regions) answered.response).domains.isEmpty());

        api.unregister(observer);
    }

    @Test
    public void favoritesObserversAreToldOnceTheServersIdsAreIn() throws Exception {
        String device = deviceToken().token;
        String sso = call("POST", "/er/ssoauth/auth?username=590000000001&password=testpass1&region=perm", device).get("sso").getAsString();
        Token token = new Gson().fromJson(call("GET", "/token/subscriber_device/by_sso?sso_system=er&sso_key=" + sso, device), Token.class);
        App.getDataManager().setToken(token.token, token.expires, false);
        FavoriteManager manager = new FavoriteManager(App.getApi());
        final AtomicReference<Boolean> seen = new AtomicReference<>();
        manager.addObserver((observable, ignored) -> seen.set(manager.isFavorite(101L) ? true : null));

        manager.synchronizedData();
        assertTrue("observers see movie 101 among the favourites", await(seen));
    }

    private static Object requestRegions() throws InterruptedException {
        final AtomicReference<Object> result = new AtomicReference<>();
        App.getApi().requestRegionsList(new Response.Listener<Region.Regions>() {
            @Override
            public void onResponse(Region.Regions response) {
                result.set(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                result.set(error);
            }
        });
        return await(result);
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (result.get() == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no answer delivered", result.get());
        return result.get();
    }

    private static Token deviceToken() throws Exception {
        URL url = new URL(server.getBaseUrl() + "/token/device?device_id=legacy-test&client_id=er_android_device&timestamp=1");
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
            return new Gson().fromJson(reader, Token.class);
        }
    }

    private static JsonObject call(String method, String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Auth-Token", token);
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static int domainCalls() {
        int count = 0;
        for (String request : server.receivedRequests()) {
            if (request.startsWith("GET /er/misc/domains")) {
                count++;
            }
        }
        return count;
    }
}
