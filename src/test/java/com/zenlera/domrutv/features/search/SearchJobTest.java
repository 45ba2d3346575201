package com.zenlera.domrutv.features.search;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.idle;
import static com.zenlera.domrutv.UserClicks.isShown;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Search from the Подборки tab: typed letters bring suggestions, a chosen suggestion its results,
 * and a text that matches nothing says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobTest extends JobTest {

    @Test
    public void suggestionsResultsAndNothingFound() throws Exception {
        startMain(server);
        click("Подборки");
        waitForText("Кино вечером");
        click(waitForView(R.id.search));

        // two letters are too few to ask for suggestions
        type(R.id.search, "до");
        Thread.sleep(1000);
        idle();
        type(R.id.search, "доро");
        click("Долгая дорога");

        waitForText("Фильмы");
        waitForText("Долгая дорога");
        assertEquals(Arrays.asList("GET /api/v3/suggests/search?title=доро&groupBy=title&limit=10&adult=not-adult"),
                requests(server, "GET /api/v3/suggests/search"));
        assertEquals(1, requests(server, "GET /api/v3/pages/search?text=Долгая дорога&").size());

        EditText field = waitForView(R.id.search);
        field.setText("щщщщ");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        waitForText("Ничего не найдено");
        assertFalse(isShown("Долгая дорога"));
        assertEquals(1, requests(server, "GET /api/v3/pages/search?text=щщщщ&").size());
    }
}
