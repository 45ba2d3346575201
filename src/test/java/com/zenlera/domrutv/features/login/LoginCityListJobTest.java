package com.zenlera.domrutv.features.login;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Spinner;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Signing in from the profile tab, landing on the profile menu: the region picked from the login screen's city list, a wrong
 * password refused with the middleware's message, the right one signs the user in, and is not kept in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCityListJobTest extends JobTest {

    @Test
    public void aCityIsPickedFromTheListAndTheRightPasswordSignsIn() {
        Activity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        Activity login = startNextActivityOver(main);

        click("Регион");
        assertEquals(List.of("Пермь", "Самара", "Воронеж"), shownTexts().subList(0, 3));
        click("Самара");
        assertFalse(isShown("Воронеж"));
        assertEquals("Самара", ((Spinner) login.findViewById(R.id.loginRegionSpinner)).getSelectedItem().toString());

        type(R.id.loginLogin, "630000000002");
        type(R.id.loginPassword, "testpass1");
        click("Войти");
        waitForText("Неверный номер договора или пароль");
        assertFalse(login.isFinishing());

        type(R.id.loginPassword, "testpass2");
        click("Войти");
        returnTo(main, login);
        letTimePass(1000);

        assertEquals(2, requests(server, "POST /er/ssoauth/auth").size());
        assertEquals(1, requests(server, "GET /token/subscriber_device/by_sso").size());
        waitForText("Личные данные");
        assertFalse(main.getSharedPreferences("auth", Activity.MODE_PRIVATE).contains("password"));
    }
}
