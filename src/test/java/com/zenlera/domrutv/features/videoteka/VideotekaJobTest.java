package com.zenlera.domrutv.features.videoteka;

import com.zenlera.domrutv.JobTest;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Подборки tab shows the showcases of the stand-in's collections page (movies-compilation), not the live page of the ТВ tab, and shows them once when the user comes back to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideotekaJobTest extends JobTest {

    @Test
    public void collectionsTabShowsItsShowcases() {
        startMain(server);
        waitForText("Фильмы");

        click("Подборки");

        waitForText("Кино вечером");
        waitForText("Смешной случай");
        assertFalse(isShown("Сейчас в эфире"));
        assertFalse(requests(server, "GET /api/v3/pages/movies-compilation?offset=0").isEmpty());
        assertTrue(requests(server, "GET /api/v3/pages/live").isEmpty());

        // a film opened from the tab and left again, twice: the tab loads its page anew and shows it once
        for (int pass = 0; pass < 2; pass++) {
            click("Смешной случай");
            waitForText("Купить за 149.0 ₽");
            pressBack();
            waitForText("Кино вечером");
        }
        assertEquals(1, Collections.frequency(shownTexts(), "Кино вечером"));
    }
}
