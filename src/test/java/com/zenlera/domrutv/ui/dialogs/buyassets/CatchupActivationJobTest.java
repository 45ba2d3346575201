package com.zenlera.domrutv.ui.dialogs.buyassets;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Catch-up in the profile's subscriptions: paid from the balance, refused while the balance is
 * short, taken after a top-up, then switched off. A channel package can't be had on this agreement,
 * which has no set-top box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class CatchupActivationJobTest extends JobTest {

    private static final String AGREEMENT = "630000000002";
    @Test
    public void catchupIsActivatedFromTheBalanceAndDeactivated() throws Exception {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, AGREEMENT, "testpass2", "Самара");
        waitForText("Родительский контроль");
        // the profile's menu item, above the tab of that name
        click("Подписки");
        waitForText("Просмотр архива");

        tap(((View) waitForText("Кино и сериалы").getParent()).findViewById(R.id.connection_status));
        click("Оформить");
        waitForText("Нет подключённых приставок");
        click("ОК");
        assertFalse(((Switch) ((View) waitForText("Кино и сериалы").getParent()).findViewById(R.id.connection_status)).isChecked());

        tap(waitForText("Включить"));
        waitForText("Подписаться за 70.0 ₽ в месяц");
        click("Оформить");
        returnTo(main, startNextActivityOver(main));
        waitForText("Недостаточно средств на счёте");
        assertEquals(50, server.balanceOf(AGREEMENT), 0);
        click("Отмена");

        topUp(150);
        tap(waitForText("Включить"));
        click("Оформить");
        returnTo(main, startNextActivityOver(main));
        waitForText("Покупка подключена");
        assertEquals(150 - 70, server.balanceOf(AGREEMENT), 0);
        assertTrue(((Switch) waitForText("Включить")).isChecked());

        tap(waitForText("Включить"));
        waitForText("Отключить подписку");
        click("Отключить");
        returnTo(main, startNextActivityOver(main));
        waitForText("Покупка отключена");
        assertFalse(((Switch) waitForText("Включить")).isChecked());
        assertEquals(80, server.balanceOf(AGREEMENT), 0);
        assertTrue(server.receivedRequests().contains("POST /er/catchup/deactivate"));
    }

    /** The operator sets the balance, as the test-agreement generator does. */
    private static void topUp(int sum) throws Exception {
        String parameters = URLEncoder.encode("{\"agreement_number\":\"" + AGREEMENT + "\",\"sum\":" + sum + "}", "UTF-8");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl()
                + "/cgi-bin/ppo/excells/list_agreements_web_pub.edit_balance?parameters$c=" + parameters
                + "&hash$c=0123456789abcdef0123456789abcdef").build()).execute()) {
            assertEquals(200, response.code());
        }
    }
}
