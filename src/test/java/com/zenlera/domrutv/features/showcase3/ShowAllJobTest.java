package com.zenlera.domrutv.features.showcase3;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** "Показать все" on a home row opens the catalogue of that showcase with its items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowAllJobTest extends JobTest {

    @Test
    public void showAllOpensTheCatalogueOfTheRow() {
        startMain(server);
        waitForText("Долгая дорога");
        assertFalse(isShown("Зелёный сад"));

        click("Показать все");

        waitForText("Фильмы");
        waitForText("Смешной случай");
        waitForText("Северный ветер");
        RecyclerView grid = waitForView(R.id.showcaseItemsList);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitForText("Зелёный сад");
        assertEquals(1, requests(server, "GET /api/v3/showcases/page/library/1?").size());
    }
}
