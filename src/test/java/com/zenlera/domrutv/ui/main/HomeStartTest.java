package com.zenlera.domrutv.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.zenlera.domrutv.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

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
    public static void startMiddleware() throws Exception {
        ShadowLog.stream = System.out;
        // Robolectric's application has no native library folder for Fresco's SoLoader to scan
        SoLoader.setInTestMode();
        server = new MiddlewareServer();
        server.startAndSetUrlProperty();
    }

    @AfterClass
    public static void stopMiddleware() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeShowsTheMiddlewaresShowcases() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // a device has an id; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();

        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = hasText(root, "Фильмы");
            if (!shown) {
                Thread.sleep(100);
            }
        }
        System.out.println("The middleware stand-in received: " + server.receivedRequests());
        saveScreen(root, new File("target/home.png"));
        assertTrue("home shows the stand-in's showcase", shown);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
