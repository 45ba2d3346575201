package com.zenlera.domrutv.ui.fragments.tvchannels;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The ТВ tab: the guide lists the live channels of the stand-in's channel menu with their
 * schedule; opening the channel lists and closing them again leaves it as it was.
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
    }
}
