package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.logOutAndIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForRequest;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForGone;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static com.zenlera.domrutv.player.playerfragment.CatchupJobTest.topUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.ParentControl;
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
 * is changed (a wrong current one refused) and a channel is blocked with the new PIN. At the other
 * agreement's «12+» a 6+ film opens, is bought and plays without the PIN; a 16+ one asks for it
 * (a wrong one refused).
 */
@RunWith(RobolectricTestRunner.class)
public class ParentControlJobTest extends JobTest {

    @Test
    public void switchOnChangeThePinAndBlockAChannel() throws Exception {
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

        // switched off again from the screen opened anew, where the PIN is asked first
        pressBack();
        click("Родительский контроль");
        click(waitForView(R.id.parental_control_switch));
        type(R.id.editText_current_password, "4321");
        click("Применить");
        waitForGone(R.id.textView_parent_control_blocked_channels);

        // the other agreement holds «12+»
        pressBack();
        logOutAndIn(main, "630000000002", "testpass2", "Самара");
        topUp(300);
        click("Подборки");
        pinEnteredLongAgo();
        click("Смешной случай");
        click("Купить за 149.0 ₽");
        click("Купить");
        returnTo(main, startNextActivityOver(main));
        click("Смотреть");
        waitForView(R.id.video_player_layout);
        assertFalse(requests(server, "GET /resource/get_url/102/").isEmpty());
        assertFalse(isShown("Введите PIN"));
        click("Закрыть");

        pressBack();
        pinEnteredLongAgo();
        click("Северный ветер");
        type(R.id.editText_current_password, "1111");
        click("Применить");
        waitForText("Неверный PIN");
        type(R.id.editText_current_password, "1234");
        click("Применить");
        waitForText("Напрокат за 79.0 ₽");
        assertFalse(isShown("Введите PIN"));
    }

    /**
     * The last PIN was entered fifteen minutes ago, so the checks apply. The app counts that window
     * in System.nanoTime seconds from 0 (never), which a host up for less than that is still within.
     */
    private static void pinEnteredLongAgo() {
        ParentControl held = CoreClient.getSyncManagerInstance().getParentControlRepo().get().blockingFirst().get();
        held.setLastVerifiedTime(System.nanoTime() / 1000000000 - ParentControl.SESSION_DURATION);
    }
}
