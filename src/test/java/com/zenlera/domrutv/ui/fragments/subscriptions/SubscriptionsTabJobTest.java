package com.zenlera.domrutv.ui.fragments.subscriptions;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
 * the buy dialog buys nothing. Back from the card the tab shows its items again.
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
    }
}
