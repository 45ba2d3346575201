package com.zenlera.domrutv.ui.fragments.subscriptions;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The Подписки tab lists the compilations and channel packages; a compilation is subscribed to
 * from its card, and its films and serials are then the subscriber's, in Покупки too. Cancelling
 * the buy dialog buys nothing. Back from the card the tab shows its items again. Switched off in
 * the profile's subscriptions, it stays until its month ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SubscriptionsTabJobTest extends JobTest {

    private static final String AGREEMENT = "590000000001";
    @Test
    public void theTabListsItsItemsAndACompilationIsSubscribedFromItsCard() throws Exception {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, AGREEMENT, "testpass1", "Пермь");
        waitForText("Родительский контроль");
        // the tab, below the profile's menu item of that name
        ArrayList<View> tab = new ArrayList<>();
        main.findViewById(R.id.tab_bar).findViewsWithText(tab, "Подписки", View.FIND_VIEWS_WITH_TEXT);
        click(tab.get(0));
        waitForText("Кинозал");
        List<String> shown = shownTexts();
        assertTrue(shown.toString(), shown.containsAll(List.of("Кинозал", "399.0 ₽ / мес.", "Базовый", "Кино и сериалы", "299.0 ₽ / мес.")));

        click("Кинозал");
        click("Подключить");
        waitForText("Подписаться за 399.0 ₽ в месяц");
        click("Отмена");
        assertEquals(500, server.balanceOf(AGREEMENT), 0);

        click("Подключить");
        click("Оформить");
        returnTo(main, startNextActivityOver(main));
        waitForText("Покупка прошла успешно");
        assertEquals(500 - 399, server.balanceOf(AGREEMENT), 0);
        assertTrue(server.receivedRequests().contains("POST /er/billing/purchase"));
        waitForText("Доступно");
        assertFalse(shownTexts().contains("Подключить"));
        // back on the tab its items show again
        pressBack();
        waitForText("Кино и сериалы");
        assertFalse(shownTexts().contains("Загрузка…"));

        click("Профиль");
        click("Покупки");
        waitForText("Смешной случай");
        waitForText("Дом у реки");

        // switched off in the profile's subscriptions, it is not renewed: it stays till the month's end
        pressBack();
        clickIn(R.id.master_rv, "Подписки");
        tap(compilationSwitch());
        waitForText("Отключить подписку");
        click("Отключить");
        returnTo(main, startNextActivityOver(main));
        waitForText("Покупка отключена");
        assertEquals(1, requests(server, "GET /er/billing/cancel_purchase_svod?svod_id=301").size());
        assertTrue(shownTexts().stream().anyMatch(text -> text.startsWith("Доступно до ")));
        assertTrue(compilationSwitch().isChecked());
        assertFalse(compilationSwitch().isClickable());
    }

    private static Switch compilationSwitch() {
        return ((View) waitForText("Кинозал").getParent()).findViewById(R.id.connection_status);
    }
}
