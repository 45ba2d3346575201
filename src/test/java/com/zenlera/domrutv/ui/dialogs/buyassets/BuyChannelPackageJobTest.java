package com.zenlera.domrutv.ui.dialogs.buyassets;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A channel package bought from the balance in the profile's subscriptions, for one of the
 * agreement's two set-top boxes, and switched off there again; backing out of the box choice buys
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BuyChannelPackageJobTest extends JobTest {

    private static final String AGREEMENT = "590000000001";
    @Test
    public void aChannelPackageIsBoughtForTheChosenBoxAndSwitchedOff() throws Exception {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, AGREEMENT, "testpass1", "Пермь");
        waitForText("Родительский контроль");
        // the profile's menu item, above the tab of that name
        click("Подписки");

        tap(packageSwitch());
        waitForText("Подписаться за 299.0 ₽ в месяц");
        click("Оформить");
        waitForText("STB-0001");
        pressBack();
        assertFalse(packageSwitch().isChecked());
        assertFalse(shownTexts().contains("Загрузка…"));

        tap(packageSwitch());
        click("Оформить");
        Spinner boxes = waitForView(R.id.packageSubscriptionStbSelector);
        assertEquals(2, boxes.getCount());
        boxes.setSelection(1);
        click("Подключить пакет");
        returnTo(main, startNextActivityOver(main));
        waitForText("Покупка подключена");
        assertEquals(500 - 299, server.balanceOf(AGREEMENT), 0);
        assertEquals(1, server.receivedRequests().stream().filter("POST /er/billing/activate_channel_package"::equals).count());
        assertTrue(packageSwitch().isChecked());

        tap(packageSwitch());
        waitForText("Отключить подписку");
        click("Отключить");
        waitForText("Отключить на этом устройстве");
        click("Отключить пакет");
        returnTo(main, startNextActivityOver(main));
        waitForText("Покупка отключена");
        assertTrue(server.receivedRequests().contains("POST /er/billing/deactivate_channel_package"));
        assertFalse(packageSwitch().isChecked());
    }

    private static Switch packageSwitch() {
        return ((View) waitForText("Кино и сериалы").getParent()).findViewById(R.id.connection_status);
    }
}
