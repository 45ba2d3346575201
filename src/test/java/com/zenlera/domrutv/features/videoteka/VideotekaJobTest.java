package com.zenlera.domrutv.features.videoteka;

import com.zenlera.domrutv.JobTest;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Подборки tab shows the showcases of the stand-in's collections page (movies-compilation), not the live page of the ТВ tab. */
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
    }
}
