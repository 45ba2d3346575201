package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.type;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;
import android.widget.EditText;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.detailcards.schedule.ScheduleDetailsResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Search results open their cards, a film's and a programme's; the search first asks whether adult
 * titles may show (here: no).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchResultCardJobTest extends JobTest {

    @Test
    public void searchResultsOpenTheirCards() {
        startMain(server);
        click("Подборки");
        waitForText("Кино вечером");
        click(waitForView(R.id.search));
        waitForText("Фильм для взрослых");
        click("Отмена");
        assertFalse(isShown("Фильм для взрослых"));

        type(R.id.search, "доро");
        click("Долгая дорога");
        clickIn(R.id.search_recycler, "Долгая дорога");

        waitForText("Купить за 99.0 ₽");
        assertEquals(1, requests(server, "GET /api/v3/pages/movie/101?").size());

        pressBack();
        EditText field = waitForView(R.id.search);
        field.setText("Новости");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        clickIn(R.id.search_recycler, "Новости");
        waitForText("Новости на канале «Первый тестовый»");
        assertEquals(1, requests(server, "GET /api/v3/pages/schedule/").size());

        // a card bound again later counts its own time left
        ScheduleDetailsResources texts = new ScheduleDetailsResources(field.getContext());
        texts.formatHoursLeft(field.getContext(), 1);
        texts.formatMinutesLeft(field.getContext(), 1);
        assertEquals("3 часа, 3 минуты", texts.formatHoursLeft(field.getContext(), 3) + ", " + texts.formatMinutesLeft(field.getContext(), 3));
    }
}
