package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startMiddleware;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import middleware.MiddlewareServer;

/**
 * A bought film plays from its card. The first start offers parental control once; declining it
 * cancels that start, the next one plays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VodPlaybackJobTest {

    private static MiddlewareServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = startMiddleware();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void aBoughtFilmPlaysFromItsCard() {
        MainActivity main = startMain(server);
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        click("Покупки");
        click("Тихий город");
        click("OK");

        click("Смотреть");
        click("Отмена");
        assertFalse(isShown("Отмена"));
        assertTrue(requests(server, "GET /resource/get_url/").isEmpty());

        click("Смотреть");
        waitForView(R.id.video_player_layout);
        assertEquals(1, requests(server, "GET /resource/get_url/105/1052").size());
    }
}
