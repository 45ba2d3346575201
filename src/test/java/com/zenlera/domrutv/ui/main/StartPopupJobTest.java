package com.zenlera.domrutv.ui.main;

import com.zenlera.domrutv.JobTest;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.closed;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The start of a signed-in user shows the operator's unread popup notification (not its plain
 * messages) and marks it read on the middleware.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPopupJobTest extends JobTest {

    @Test
    public void theStartShowsTheUnreadPopupOnceAndItIsMarkedRead() {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        // the user leaves the app and starts it again
        for (int i = 0; i < 5 && !main.isFinishing(); i++) {
            pressBack();
        }
        closed(main);
        startMain(server);

        waitForText("Добро пожаловать");
        assertFalse(isShown("Новый фильм"));
        pressBack();

        assertFalse(isShown("Добро пожаловать"));
        assertEquals(Collections.singletonList(1L), server.readNotificationsOf("590000000001"));
    }
}
