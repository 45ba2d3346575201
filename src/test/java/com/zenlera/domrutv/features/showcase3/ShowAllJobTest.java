package com.zenlera.domrutv.features.showcase3;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startMiddleware;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.zenlera.domrutv.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import middleware.MiddlewareServer;

/** "Показать все" on a home row opens the catalogue of that showcase with its items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowAllJobTest {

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
