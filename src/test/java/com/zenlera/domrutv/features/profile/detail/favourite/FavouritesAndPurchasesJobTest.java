package com.zenlera.domrutv.features.profile.detail.favourite;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startMiddleware;
import static com.zenlera.domrutv.UserClicks.waitForText;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import middleware.MiddlewareServer;

/**
 * Избранное lists the agreement's favourite film and serial, Покупки its bought films.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndPurchasesJobTest {

    private static MiddlewareServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = startMiddleware();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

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
