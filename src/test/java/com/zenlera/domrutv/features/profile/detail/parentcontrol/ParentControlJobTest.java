package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForRequest;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Parental control is switched on with the PIN (a wrong one is refused with its message), the PIN
 * is changed (a wrong current one refused) and a channel is blocked with the new PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentControlJobTest extends JobTest {

    @Test
    public void switchOnChangeThePinAndBlockAChannel() {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        click("Родительский контроль");
        waitForText("16+");

        click(waitForView(R.id.parental_control_switch));
        waitForText("Введите PIN");
        type(R.id.editText_current_password, "1111");
        click("Применить");
        waitForText("Неверный PIN");
        type(R.id.editText_current_password, "0000");
        click("Применить");

        click("Смена PIN");
        type(R.id.editText_current_password, "9999");
        type(R.id.editText_new_password, "4321");
        click("Применить");
        waitForText("Не удалось сменить PIN");
        type(R.id.editText_current_password, "0000");
        click("Применить");
        assertEquals("PIN изменён", ShadowToast.getTextOfLatestToast());

        click("Заблокированные каналы");
        waitForText("Первый тестовый");
        click("Спорт");
        click("Применить");
        type(R.id.editText_current_password, "4321");
        click("Применить");

        waitForRequest(server, "POST /parental_control/channels");
        List<String> requests = server.receivedRequests();
        assertTrue(requests.contains("POST /parental_control/status/state"));
        assertTrue(requests.contains("POST /parental_control/pin/change"));
        assertTrue(requests.contains("GET /parental_control/pin/validate?pin=4321"));
    }
}
