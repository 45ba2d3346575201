package com.zenlera.domrutv.ui.dialogs.buyserial;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.idle;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Playing what the agreement hasn't bought asks to buy it: an episode still to come of a serial
 * offers the subscription that holds the serial, which is bought; a channel of an unbought package
 * offers the package, refused then for the balance that is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class NeedBuyDialogsJobTest extends JobTest {

    private static final String AGREEMENT = "590000000001";
    @Test
    public void playingWhatIsNotBoughtOffersToBuyIt() throws Exception {
        MainActivity main = startMain(server);
        waitForText("Фильмы");
        click("Профиль");
        logIn(main, AGREEMENT, "testpass1", "Пермь");
        waitForText("Родительский контроль");
        ArrayList<View> home = new ArrayList<>();
        main.findViewById(R.id.tab_bar).findViewsWithText(home, "Главная", View.FIND_VIEWS_WITH_TEXT);
        click(home.get(0));
        click("Дом у реки");

        // the second season, swiped to, and its episode still to come
        RecyclerView seasons = waitForView(R.id.season_list);
        seasons.scrollBy(seasons.getWidth(), 0);
        idle();
        click("2 сезон");
        RecyclerView episodes = (RecyclerView) waitForText(endingWith("Возвращение")).getParent().getParent();
        episodes.scrollBy(episodes.getWidth(), 0);
        idle();
        click(endingWith("Новая весна"));
        waitForText("Сериал «Дом у реки» доступен после покупки. Кинозал");
        click("Подключить");
        waitForText("Подписаться за 399.0 ₽ в месяц");
        click("Оформить");
        returnTo(main, startNextActivityOver(main));
        waitForText("Смотреть");
        assertEquals(500 - 399, server.balanceOf(AGREEMENT), 0);

        clickIn(R.id.tab_bar, "ТВ");
        click(waitForView(R.id.tv));
        waitForText("Сейчас в эфире");
        click("Показать все");
        click("Кинопоказ");
        waitForText("Канал входит в пакет «Кино и сериалы». Подключите пакет, чтобы смотреть.");
        click("Подключить");
        waitForText("Подписаться за 299.0 ₽ в месяц");
        click("Оформить");
        click("Подключить пакет");
        returnTo(main, startNextActivityOver(main));
        waitForText("Недостаточно средств на счёте");
        assertEquals(500 - 399, server.balanceOf(AGREEMENT), 0);
    }

    private static String endingWith(String title) {
        for (String text : shownTexts()) {
            if (text.endsWith(title)) {
                return text;
            }
        }
        throw new AssertionError(title + " is not shown; shown: " + shownTexts());
    }
}
