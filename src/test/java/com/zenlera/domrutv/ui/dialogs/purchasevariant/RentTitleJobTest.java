package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A film offered both to buy and to rent: the choice shows both prices; closing it buys nothing,
 * renting pays the rent price from the account and the film can be watched, listed in Покупки with
 * the day its rent ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class RentTitleJobTest extends JobTest {

    private static final String AGREEMENT = "590000000001";
    @Test
    public void aFilmIsRentedFromTheBuyOrRentChoice() throws Exception {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, AGREEMENT, "testpass1", "Пермь");
        waitForText("Родительский контроль");
        click("Подборки");
        waitForText("Кино вечером");
        click("Северный ветер");

        waitForText("Напрокат за 79.0 ₽");
        click("Купить или напрокат");
        List<String> shown = shownTexts();
        assertTrue(shown.toString(), shown.containsAll(List.of("199.0 ₽", "79.0 ₽")));
        click("Закрыть");
        assertEquals(500, server.balanceOf(AGREEMENT), 0);

        click((View) waitForView(R.id.show_variants));
        click("Напрокат");
        waitForText("Взять напрокат за 79.0 ₽: фильм");
        click("Прокат");
        returnTo(main, startNextActivityOver(main));
        waitForText("Смотреть");
        assertEquals(500 - 79, server.balanceOf(AGREEMENT), 0);

        click("Профиль");
        click("Покупки");
        waitForText("Северный ветер");
        // the rent's price and the day it ends
        List<String> purchases = shownTexts();
        int film = purchases.indexOf("Северный ветер");
        assertEquals("79.0 ₽", purchases.get(film + 1));
        assertTrue(purchases.toString(), purchases.get(film + 2).matches("\\d\\d\\.\\d\\d\\.\\d\\d"));
    }
}
