package com.zenlera.domrutv.api.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.soloader.SoLoader;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.zenlera.core.ErCore;
import com.zenlera.domrutv.api.entity.ShareInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import middleware.MiddlewareServer;

/**
 * The older Volley calls' URLs: segments, parameters and body, share branches.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiQueryTest {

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
    public void segmentsJoinWithOneSlashAndListsKeepTheirCommas() {
        assertEquals(server.getBaseUrl() + "/collection/vod.genre/query/dimension/extid/source/epg",
                ApiQuery.getEPGGenres().url);
        assertEquals(server.getBaseUrl() + "/collection/platform.vod.asset/query/dimension/id/in/3,1,2",
                ApiQuery.getAssets(3, 1, 2).url);
        assertEquals(server.getBaseUrl() + "/resource/get_url/7/9", ApiQuery.getResourceURL(7, 9).url);
        Query favorite = ApiQuery.getFavorite(40, 20);
        assertTrue(favorite.url, favorite.url.startsWith(
                server.getBaseUrl() + "/favorite/assets?limit=20&offset=40&select=id,title,text,"));
        assertEquals(86400, ApiQuery.getRelatedAsset(1, 10, 0).ttl);
        assertEquals(0, ApiQuery.search("x", 10, 0).ttl);
    }

    @Test
    public void urlValuesAreEncodedWhileBodyValuesStayOutOfTheUrl() {
        Query email = ApiQuery.getAddEmail("a+b c@mail.example");
        assertEquals(server.getBaseUrl() + "/er/misc/subscriber/contact/email/add?email=a%2Bb%20c%40mail.example",
                email.url);
        assertTrue(email.params.isEmpty());

        Query sso = ApiQuery.getSsoKey("perm", "590000000001", "p&w=1");
        assertEquals(server.getBaseUrl() + "/er/ssoauth/auth", sso.url);
        assertEquals(1, sso.method);
        assertEquals("p&w=1", sso.params.get("password"));
        assertEquals("590000000001", sso.params.get("username"));

        Query remove = ApiQuery.removeReminder(77);
        assertEquals("77", remove.params.get("id"));
        assertFalse(remove.params.containsKey("schedule_item_id"));
    }

    @Test
    public void shareTypePicksSegmentAndKeyAndOnlyPositivePositionsAreSent() {
        ShareInfo vod = new ShareInfo(ShareInfo.ShareType.VOD, "film", 12, 300);
        vod.setDeviceId(5);
        assertEquals(server.getBaseUrl() + "/share/vod?asset_id=12&device_id=5&position=300",
                ApiQuery.share(vod).url);

        ShareInfo catchup = new ShareInfo(ShareInfo.ShareType.CATCHUP, "news", 34, 0);
        assertEquals(server.getBaseUrl() + "/share/catchup?epg_schedule_item_id=34&device_id=-1",
                ApiQuery.share(catchup).url);

        ShareInfo invalid = new ShareInfo(ShareInfo.ShareType.INVALID, "x", 56, -1);
        assertEquals(server.getBaseUrl() + "/share?device_id=-1", ApiQuery.share(invalid).url);
    }
}
