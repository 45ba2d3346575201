package com.zenlera.domrutv;

import android.app.Application;
import android.provider.Settings;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.AdultFilterMode;
import com.zenlera.core.api.entities.AppInfo;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * A CoreClient joined as the app joins it, on the middleware stand-in whose address the
 * "middleware.url" setting holds, for tests that run without App.
 */
public final class CoreOnMiddleware {

    private CoreOnMiddleware() {
    }

    public static void start() throws Exception {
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
        CoreClient.getApiState().ready().timeout(10, TimeUnit.SECONDS).blockingFirst();
    }
}
