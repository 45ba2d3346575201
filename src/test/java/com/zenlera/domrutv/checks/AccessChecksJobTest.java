package com.zenlera.domrutv.checks;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks before play, from the guide: a guest is sent to log in and, skipping it, gets
 * nothing played; logged in, the channel plays; a channel whose package is not bought offers the
 * package instead, and its stream is not asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessChecksJobTest extends JobTest {

    @Test
    public void playIsCheckedForLoginAndPackage() {
        Activity main = startMain(server);
        waitForText("Фильмы");
        clickIn(R.id.tab_bar, "ТВ");

        click(waitForText("Первый тестовый"));
        Activity login = startNextActivityOver(main);
        click("Пропустить");
        returnTo(main, login);
        letTimePass(1000);
        assertFalse(isShown("Свернуть"));
        assertTrue(requests(server, "GET /resource/get_url/").isEmpty());

        click("Первый тестовый");
        logIn(main, "590000000001", "testpass1", "Пермь");
        letTimePass(2000);
        assertEquals(1, requests(server, "GET /resource/get_url/1001/").size());

        click("Кинопоказ");
        waitForText("Канал входит в пакет «Кино и сериалы». Подключите пакет, чтобы смотреть.");
        assertTrue(requests(server, "GET /resource/get_url/1004/").isEmpty());
    }
}
