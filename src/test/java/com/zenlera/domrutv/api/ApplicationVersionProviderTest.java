package com.zenlera.domrutv.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.soloader.SoLoader;
import com.zenlera.domrutv.AppProcess;
import com.zenlera.domrutv.utils.AppPrefs;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import middleware.MiddlewareServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Whether the version file published on the server names a newer app than this build (1.17.10),
 * which sends the user to the update screen at start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ApplicationVersionProviderTest {

    private static MiddlewareServer middleware;
    private final MockWebServer versionFile = new MockWebServer();
    private String published;

    @BeforeClass
    public static void startMiddleware() throws Exception {
        SoLoader.setInTestMode();
        middleware = new MiddlewareServer();
        middleware.startAndSetUrlProperty();
    }

    @AfterClass
    public static void stopMiddleware() throws Exception {
        middleware.shutdown();
    }

    @Before
    public void startTheAppAndPublishTheVersionFile() throws Exception {
        AppProcess.forgetOnceOnlyState();
        RuntimeEnvironment.getApplication();

        versionFile.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/static/mobile_version.json")
                        ? new MockResponse().setBody("{\"android\": \"" + published + "\"}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        versionFile.start();
        Field instance = ApplicationVersionProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        System.setProperty(MiddlewareServer.URL_PROPERTY, versionFile.url("/").toString().replaceAll("/$", ""));
        ApplicationVersionProvider.getInstance();
        System.setProperty(MiddlewareServer.URL_PROPERTY, middleware.getBaseUrl());
    }

    @After
    public void stopTheVersionFile() throws Exception {
        AppProcess.forgetOnceOnlyState();
        versionFile.shutdown();
    }

    @Test
    public void aNewerMajorOrMinorOrBuildHundredIsANewVersion() {
        assertEquals(true, newVersionIn("2.0.0"));
        assertEquals(true, newVersionIn("1.18.0"));
        assertEquals(true, newVersionIn("1.17.100"));

        assertEquals(false, newVersionIn("1.17.99"));
        assertEquals(false, newVersionIn("1.16.500"));
        assertEquals(false, newVersionIn("0.99.999"));
    }

    @Test
    public void aVersionWithoutBuildNumberIsNoNewVersion() {
        assertEquals(false, newVersionIn("1.18"));
    }

    @Test
    public void imitatingANewReleaseCountsTheNextMinorVersionAsPublished() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(false, newVersionIn("1.17.10"));

        AppPrefs.setImitateNewVersionRelease(app);
        assertEquals(true, newVersionIn("1.17.10"));
        assertEquals(false, newVersionIn("1.16.10"));
    }

    private boolean newVersionIn(String version) {
        published = version;
        return ApplicationVersionProvider.checkStaticVersion().timeout(10, TimeUnit.SECONDS).blockingFirst();
    }
}
