package com.zenlera.domrutv.features.profile.master;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startMiddleware;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import middleware.MiddlewareServer;

/**
 * The Профиль tab asks a guest to log in; a wrong password is refused on the login screen, the
 * right one closes it and the profile menu opens in the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileLoginJobTest {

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
    public void logInFromTheProfileTabAndLandOnTheProfileMenu() {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        Activity login = startNextActivityOver(main);
        type(R.id.loginLogin, "590000000001");
        type(R.id.loginPassword, "testpass2");
        click("Войти");
        waitForText("Неверный номер договора или пароль");

        type(R.id.loginPassword, "testpass1");
        click("Войти");
        returnTo(main, login);
        letTimePass(1000);

        waitForText("Личные данные");
        waitForText("Родительский контроль");
        scrollToEnd(R.id.master_rv);
        waitForText("Мои устройства");
        waitForText("Поддержка");
        assertEquals(2, server.receivedRequests().stream().filter("POST /er/ssoauth/auth"::equals).count());
    }
}
