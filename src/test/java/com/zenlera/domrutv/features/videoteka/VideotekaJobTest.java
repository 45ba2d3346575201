package com.zenlera.domrutv.features.videoteka;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startMiddleware;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import middleware.MiddlewareServer;

/** The Подборки tab shows the showcases of the stand-in's collections page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideotekaJobTest {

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
    public void collectionsTabShowsItsShowcases() {
        startMain(server);
        waitForText("Фильмы");

        click("Подборки");

        waitForText("Сейчас в эфире");
        waitForText("Первый тестовый");
        waitForText("Выбор редакции");
        waitForText("Смешной случай");
        assertEquals(1, requests(server, "GET /api/v3/pages/live?offset=0").size());
    }
}
