package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A bought film plays from its card. The first start offers parental control once; declining it
 * cancels that start, the next one plays. Closed after a while, the player saves the position
 * reached, and the film opened again from its card goes on from there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VodPlaybackJobTest extends JobTest {

    @Test
    public void aBoughtFilmPlaysFromItsCard() {
        MainActivity main = startMain(server);
        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        click("Покупки");
        click("Тихий город");
        click("OK");

        click("Смотреть");
        click("Отмена");
        assertFalse(isShown("Отмена"));
        assertTrue(requests(server, "GET /resource/get_url/").isEmpty());

        click("Смотреть");
        waitForView(R.id.video_player_layout);
        assertEquals(1, requests(server, "GET /resource/get_url/105/1052").size());
        letTimePass(15000);
        assertEquals("1:40:00", shownTime(R.id.full_time));
        int watched = seconds(shownTime(R.id.time));
        assertTrue(watched >= 15);
        click("Закрыть");
        assertFalse(isShown("Закрыть"));

        click("Смотреть");
        letTimePass(1000);
        assertEquals(2, requests(server, "GET /resource/get_url/105/1052").size());
        assertTrue(seconds(shownTime(R.id.time)) >= watched);
        assertEquals("1:40:00", shownTime(R.id.full_time));
    }

    /** The player panel's time; the user touches the player when its controls have gone. */
    private static String shownTime(int id) {
        if (!isShown("Свернуть")) {
            tap(waitForView(R.id.panels_container));
            letTimePass(1000);
        }
        View panel = waitForView(R.id.progress_panel);
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private static int seconds(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }
}
