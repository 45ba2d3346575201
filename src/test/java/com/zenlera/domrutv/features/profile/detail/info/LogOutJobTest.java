package com.zenlera.domrutv.features.profile.detail.info;

import com.zenlera.domrutv.JobTest;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.deliverNextIntent;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;

import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Выйти on Личные данные ends the session and goes home; the Профиль tab then asks for a login
 * again, and another agreement's data shows after it.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutJobTest extends JobTest {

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
        click("Профиль");
        logIn(main, "630000000002", "testpass2", "Самара");
        click("Личные данные");
        waitForText("Петрова Анна Сергеевна");
        waitForText("630000000002");
        waitForText("79270000002");
    }
}
