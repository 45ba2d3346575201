package com.zenlera.domrutv.ui.main;

import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startMiddleware;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.AppProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;

import middleware.MiddlewareServer;

/**
 * The program's start (README's start command runs this class): the middleware stand-in, App as
 * the manifest names it, the launcher activity; leaves the screen in target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartTest {

    private static MiddlewareServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = startMiddleware();
    }

    @AfterClass
    public static void stopMiddleware() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeShowsTheMiddlewaresShowcases() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        View root = startMain(server).getWindow().getDecorView();
        try {
            waitForText("Фильмы");
        } finally {
            System.out.println("The middleware stand-in received: " + server.receivedRequests());
            saveScreen(root, new File("target/home.png"));
        }
    }

    /** A device in Persian writes digits of its own; the requests' version header stays ASCII and home loads. */
    @Test
    @Config(qualifiers = "fa")
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void homeLoadsInAPersianLocale() throws Exception {
        AppProcess.forgetOnceOnlyState();
        try {
            startMain(server);
            waitForText("Фильмы");
        } finally {
            AppProcess.forgetOnceOnlyState();
        }
    }

    private static void saveScreen(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
