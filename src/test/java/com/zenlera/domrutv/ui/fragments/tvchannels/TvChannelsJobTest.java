package com.zenlera.domrutv.ui.fragments.tvchannels;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.waitForGone;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The ТВ tab: the guide lists the live channels of the stand-in's channel menu with their
 * schedule; opening the channel lists and closing them again leaves it as it was. The bar's ТВ
 * shows the live page instead, Телепрограмма the guide again (tapped twice, still one guide); a
 * programme's card and back leave the guide with its programmes.
 */
@RunWith(RobolectricTestRunner.class)
public class TvChannelsJobTest extends JobTest {

    @Test
    public void theTvTabListsTheLiveChannels() {
        startMain(server);
        waitForText("Фильмы");

        clickIn(R.id.tab_bar, "ТВ");
        waitForText("Телепрограмма");
        for (String channel : new String[]{"Первый тестовый", "Погода и город", "Детский", "Кинопоказ", "Спорт"}) {
            waitForText(channel);
        }
        List<String> asked = server.receivedRequests();
        assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.startsWith("GET /api/v3/pages/channels-menu")));
        assertTrue(asked.toString(), asked.stream().anyMatch(r -> r.startsWith("GET /epg/get_schedule")));

        click("Все каналы");
        waitForText("Базовый");
        click("Закрыть");
        letTimePass(1000);
        assertFalse(isShown("Базовый"));
        assertTrue(isShown("Спорт"));
        assertFalse(server.receivedRequests().stream().anyMatch(r -> r.contains("channels-basic")));

        // Телепрограмма tapped on the guide keeps it; the bar's ТВ shows the channels on air in
        // place of the guide, and Телепрограмма the guide again
        click(waitForView(R.id.gid));
        assertTrue(isShown("Спорт"));
        click(waitForView(R.id.tv));
        waitForText("Сейчас в эфире");
        assertFalse(isShown("Кино вечером"));
        assertFalse(isShown("Спорт"));
        assertFalse(requests(server, "GET /api/v3/pages/live?offset=0").isEmpty());
        click(waitForView(R.id.gid));
        waitForText("Спорт");
        assertFalse(isShown("Сейчас в эфире"));

        // a programme's card, and back to the guide, which still shows its channels' programmes
        waitForGone(R.id.tv_trobber);
        tap(firstProgramme());
        String programme = ((TextView) waitForView(R.id.program_title)).getText().toString();
        pressBack();
        waitForGone(R.id.tv_trobber);
        tap(firstProgramme());
        assertEquals(programme, ((TextView) waitForView(R.id.program_title)).getText().toString());
    }

    /** The top-left programme that the guide's grid shows, once it shows one (up to ten seconds). */
    private static View firstProgramme() {
        View first = null;
        for (int i = 0; i < 100 && first == null; i++) {
            letTimePass(100);
            ViewGroup grid = waitForView(R.id.egp_container);
            for (int j = 0; j < grid.getChildCount(); j++) {
                View cell = grid.getChildAt(j);
                if (cell.getRight() > 0 && (first == null || cell.getTop() < first.getTop()
                        || cell.getTop() == first.getTop() && cell.getLeft() < first.getLeft())) {
                    first = cell;
                }
            }
        }
        assertNotNull("the guide shows no programme", first);
        return first;
    }
}
