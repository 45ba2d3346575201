package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import com.zenlera.domrutv.JobTest;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.closed;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the profile a favourite and a purchase open their cards (the adult purchase after the age is
 * confirmed; declined first), whose «Смотреть» offers Родительский контроль and opens it; leaving the
 * app sends the cards' views to the recommendation system.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileCardsJobTest extends JobTest {

    @Test
    public void favouriteAndPurchaseOpenTheirCards() {
        MainActivity main = startMain(server);
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");

        click("Избранное");
        click("Долгая дорога");
        waitForText("Купить за 99.0 ₽");
        pressBack();
        pressBack();

        click("Покупки");
        click("Тихий город");
        waitForText("Фильм для взрослых");
        click("Отмена");
        assertFalse(isShown("Смотреть"));
        assertTrue(requests(server, "GET /api/v3/pages/movie/105?").isEmpty());
        click("Тихий город");
        click("OK");
        // parental control is off: watching offers it once, its button opens it
        click("Смотреть");
        assertTrue(isShown("Отмена"));
        click("Родительский контроль");
        waitForView(R.id.parental_control_switch);
        waitForText("16+");

        pressBack();
        pressBack();
        pressBack();
        pressBack();
        closed(main);
        for (int i = 0; i < 50 && server.recommendationEvents().isEmpty(); i++) {
            letTimePass(100);
        }
        String events = server.recommendationEvents().toString();
        assertTrue(events, events.contains("{\"type\":6,") && events.contains("\"assetId\":101,")
                && events.contains("\"assetId\":105,"));
        assertEquals(1, requests(server, "POST /api/v3/events").size());
    }
}
