package com.zenlera.domrutv.features.profile.detail.favourite;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.logOutAndIn;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Избранное lists the agreement's favourite film and serial, Покупки its bought films; an empty
 * Избранное offers the way to Главная.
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

        // the second agreement has none: the empty list's button goes to Главная
        main.onBackPressed();
        logOutAndIn(main, "630000000002", "testpass2", "Самара");
        click("Избранное");
        Button toMain = waitForView(R.id.empty_button);
        assertEquals("Главная", toMain.getText().toString());
        click(toMain);
        waitForText("Долгая дорога");
    }
}
