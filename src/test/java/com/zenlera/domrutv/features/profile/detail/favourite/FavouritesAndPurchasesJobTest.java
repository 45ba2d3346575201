package com.zenlera.domrutv.features.profile.detail.favourite;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Избранное lists the agreement's favourite film and serial, Покупки its bought films.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndPurchasesJobTest extends JobTest {

    @Test
    public void favouritesAndPurchasesListTheirItems() {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        click("Избранное");
        waitForText("Долгая дорога");
        scrollToEnd(R.id.list);
        waitForText("Дом у реки");

        main.onBackPressed();
        click("Покупки");
        waitForText("Тихий город");
        scrollToEnd(R.id.list);
        waitForText("Зелёный сад");
    }
}
