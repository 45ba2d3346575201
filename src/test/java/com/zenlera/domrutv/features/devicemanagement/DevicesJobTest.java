package com.zenlera.domrutv.features.devicemanagement;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.keepUncaughtErrors;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.logOutAndIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.restoredAfterProcessEnds;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForRequest;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Мои устройства lists the agreement's set-top box, this device and a free slot: the box is
 * renamed (its delete button is off, as it can't be unbound), this device is deleted and then
 * added into the free slot under a new name. On an agreement whose one slot a tablet holds, this
 * device shows no place of its own, and the offer of the bigger plan shows its prices, also when
 * the app comes back from its saved state; a channel then asks for it to be attached, in the
 * tablet's place, and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesJobTest extends JobTest {

    @Test
    public void renameDeleteAndAddADevice() throws Exception {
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

        // a tablet takes the one slot of 630000000002, then this device logs in there for the first time
        bindTablet();
        pressBack();
        ((RecyclerView) waitForView(R.id.master_rv)).scrollToPosition(0);
        logOutAndIn(main, "630000000002", "testpass2", "Самара");
        scrollToEnd(R.id.master_rv);
        click("Мои устройства");
        waitForText("Планшет");
        assertFalse(isShown("Это устройство"));
        assertFalse(isShown("Свободное место для устройства"));

        // the offer of the bigger plan still shows its prices when the app comes back from its saved state
        click(waitForView(R.id.watch_everywhere_binding_item_control));
        waitForText("199 ₽ в месяц");
        main = restoredAfterProcessEnds(main);
        waitForText("199 ₽ в месяц");
        click(waitForView(R.id.standart_price));
        assertFalse(isShown("199 ₽ в месяц"));
        waitForText("Планшет");

        // a channel asks for this device to be attached: the tablet is replaced, and the channel plays
        List<Throwable> uncaught = keepUncaughtErrors();
        clickIn(R.id.tab_bar, "ТВ");
        click("Первый тестовый");
        click("Заменить");
        click("Заменить");
        waitForRequest(server, "GET /stream/1001/10012.m3u8");
        assertEquals("Устройство добавлено", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<>(), uncaught);
    }

    /** The tablet logs in to 630000000002, switches its multiscreen on and takes its slot, with the stand-in's own requests. */
    private static void bindTablet() throws Exception {
        String token = field(new Request.Builder().url(server.getBaseUrl() + "/token/device?client_id=er_android_device&device_id=tablet-0002&timestamp=" + System.currentTimeMillis() / 1000), "token");
        String sso = field(new Request.Builder().url(server.getBaseUrl() + "/er/ssoauth/auth").header("X-Auth-Token", token)
                .post(new FormBody.Builder().add("username", "630000000002").add("password", "testpass2").add("region", "samara").build()), "sso");
        token = field(new Request.Builder().url(server.getBaseUrl() + "/token/subscriber_device/by_sso?sso_system=er&sso_key=" + sso).header("X-Auth-Token", token), "token");
        field(new Request.Builder().url(server.getBaseUrl() + "/er/multiscreen/activate").header("X-Auth-Token", token).post(new FormBody.Builder().build()), "result");
        assertEquals("1", field(new Request.Builder().url(server.getBaseUrl() + "/er/multiscreen/device/bind").header("X-Auth-Token", token)
                .post(new FormBody.Builder().add("title", "Планшет").build()), "result"));
    }

    private static String field(Request.Builder request, String name) throws Exception {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get(name).getAsString();
        }
    }
}
