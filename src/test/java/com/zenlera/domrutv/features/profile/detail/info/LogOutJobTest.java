package com.zenlera.domrutv.features.profile.detail.info;

import com.zenlera.domrutv.JobTest;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.deliverNextIntent;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.keepUncaughtErrors;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Выйти on Личные данные ends the session and goes home, where the guest is shown none of the
 * agreement's unread popups; the Профиль tab then asks for a login again, and another agreement's
 * data shows after it. No error of the app's goes unhandled on the way (a device would stop it).
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutJobTest extends JobTest {

    private static List<Throwable> uncaught;

    /** From before App starts. */
    @BeforeClass
    public static void keepErrors() {
        uncaught = keepUncaughtErrors();
    }

    @Test
    public void logOutAndSwitchToAnotherAgreement() {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        click("Личные данные");
        waitForText("Иванов Иван Иванович");

        click("Выйти");
        deliverNextIntent(main);
        waitForText("Фильмы");
        assertFalse(isShown("Добро пожаловать"));
        assertTrue(requests(server, "POST /er/notifications/read").isEmpty());
        click("Профиль");
        logIn(main, "630000000002", "testpass2", "Самара");
        click("Личные данные");
        waitForText("Петрова Анна Сергеевна");
        waitForText("630000000002");
        waitForText("79270000002");
        assertEquals(new ArrayList<>(), uncaught);
    }
}
