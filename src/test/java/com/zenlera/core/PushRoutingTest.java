package com.zenlera.core;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.zenlera.core.api.entities.AdultFilterMode;
import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.core.api.events.reload.MultiscreenEvent;
import com.zenlera.core.api.gcm.MyFirebaseMessagingService;
import com.zenlera.core.api.models.ContentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import middleware.MiddlewareServer;

/**
 * Push messages enter through the messaging service and reach the repository their name routes
 * them to, on a CoreClient joined as the app joins it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRoutingTest {

    private MiddlewareServer middleware;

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
    }

    @After
    public void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @Test
    public void eachPushReachesTheRepositoryItsNameRoutesItTo() {
        RepositoryHub hub = CoreClient.getSyncManager();
        TestObserver<Boolean> favourite = hub.getFavouritesRepo().observeRecord(42, ContentType.MOVIE).test();
        TestObserver<MultiscreenEvent> multiscreen = hub.getMultiscreenStatusRepo().getEvents().test();

        push("favorites.add", "{\"id\":42,\"type\":\"movie\"}");
        favourite.awaitCount(1);
        favourite.assertValue(true);
        multiscreen.assertNoValues();

        push("er.multiscreen.enabled", "{}");
        multiscreen.awaitCount(1);
        multiscreen.assertValueCount(1);
        favourite.assertValueCount(1);
    }

    @Test
    public void aPushWithoutANameLeavesLaterPushesRouted() {
        TestObserver<Boolean> favourite = CoreClient.getSyncManager().getFavouritesRepo().observeRecord(42, ContentType.MOVIE).test();

        Bundle data = new Bundle();
        data.putString("payload", "{}");
        new MyFirebaseMessagingService().onMessageReceived(new RemoteMessage(data));
        push("favorites.add", "{\"id\":42,\"type\":\"movie\"}");
        favourite.awaitCount(1);
        favourite.assertValue(true);
    }

    private static void push(String name, String payload) {
        Bundle data = new Bundle();
        data.putString("name", name);
        data.putString("payload", payload);
        new MyFirebaseMessagingService().onMessageReceived(new RemoteMessage(data));
    }
}
