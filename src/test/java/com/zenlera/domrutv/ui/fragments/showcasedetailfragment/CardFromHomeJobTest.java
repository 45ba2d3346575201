package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.idle;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.scrollToEnd;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Cards from Главная: a paid film with its price (a guest who buys it logs in first), its trailer and
 * a person of it; a serial with its seasons and episodes, which stay when they scroll out of sight and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardFromHomeJobTest extends JobTest {

    @Test
    public void filmAndSerialCardsOpenFromHome() {
        MainActivity main = startMain(server);
        waitForText("Долгая дорога");
        scrollToEnd(R.id.recycler);
        click("Дом у реки");
        waitForText("Оформить подписку");
        scrollToEnd(R.id.recycler);
        waitForText("1. Приезд");
        // the seasons scroll out of sight and back: they keep their episodes
        RecyclerView card = waitForView(R.id.recycler);
        for (int pass = 0; pass < 2; pass++) {
            card.scrollBy(0, -700);
            idle();
            card.scrollBy(0, 700);
            idle();
        }
        waitForText("1. Приезд");
        click("2 сезон");
        waitForText("2. Возвращение");
        assertEquals(1, requests(server, "GET /api/v3/pages/serial/201?").size());

        pressBack();
        ((RecyclerView) waitForView(R.id.recycler)).scrollToPosition(0);
        click("Долгая дорога");
        click("Купить за 99.0 ₽");
        logIn(main, "590000000001", "testpass1", "Пермь");
        waitForText("Оплата с лицевого счёта");
        click("Отмена");
        click(waitForView(R.id.play));
        View player = waitForView(R.id.video_player_layout);
        // the player's controls come up once the trailer is ready to play
        TextView close = waitForText("Закрыть");
        assertEquals(1, requests(server, "GET /resource/get_url/101/1015").size());
        click(close);
        letTimePass(1000);
        assertEquals(View.GONE, player.getVisibility());

        click("Мария Орлова");
        waitForText("Фильмы");
        assertEquals(1, requests(server, "GET /api/v3/pages/person/").size());
    }
}
