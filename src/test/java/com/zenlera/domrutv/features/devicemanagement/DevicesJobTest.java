package com.zenlera.domrutv.features.devicemanagement;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForRequest;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Мои устройства lists the agreement's set-top box, this device and a free slot: the box is
 * renamed (its delete button is off, as it can't be unbound), this device is deleted and then
 * added into the free slot under a new name.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesJobTest extends JobTest {

    @Test
    public void renameDeleteAndAddADevice() {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        scrollToEnd(R.id.master_rv);
        click("Мои устройства");
        waitForText("Приставка в гостиной");
        waitForText("Это устройство");
        waitForText("Свободное место для устройства");

        click("Приставка в гостиной");
        type(R.id.dialogChooserPrompt, "Кухня");
        click("Переименовать");
        waitForText("Кухня");

        RecyclerView devices = waitForView(R.id.dev_man_list);
        click(devices.getChildAt(0).findViewById(R.id.devManDeleteButton));
        assertFalse(isShown("Удаление устройства"));
        click(devices.getChildAt(1).findViewById(R.id.devManDeleteButton));
        click("Удалить");
        waitForRequest(server, "POST /er/multiscreen/device/unbind");

        click("Новое устройство");
        type(R.id.dialogChooserPrompt, "Мой телефон");
        click("Продолжить");
        waitForText("Мой телефон");
        waitForText("Это устройство");
        waitForText("Кухня");
    }
}
