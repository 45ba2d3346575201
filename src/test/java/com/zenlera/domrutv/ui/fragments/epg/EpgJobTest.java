package com.zenlera.domrutv.ui.fragments.epg;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.waitForGone;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The guide by channel list and day: another list of the menu (today's schedule, held for an
 * hour, is matched to its channels again), then yesterday from the day picker, where another list
 * takes the guide back to today's programmes of that list; then one day back with a second tap
 * while that day loads, which is dropped, and the first list again from there.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgJobTest extends JobTest {

    private static final long DAY = 24 * 3600;

    @Test
    public void theGuideShowsAChannelListOnTheChosenDay() {
        startMain(server);
        waitForText("Фильмы");
        clickIn(R.id.tab_bar, "ТВ");
        waitForText("Спорт");
        long today = dayStarts().get(0);

        chooseList("Все каналы", "Базовый", "Детский");
        assertFalse(isShown("Спорт"));
        assertTrue(server.receivedRequests().contains("GET /api/v3/pages/channels-basic?adult=not-adult"));

        int asked = dayStarts().size();
        clickInGuide("Сегодня");
        clickInGuide(shownTexts().stream().filter(t -> t.startsWith("Вчера, ")).findFirst().get());
        assertTrue(askedAfter(asked, today - DAY));
        waitForText("Вчера");

        chooseList("Базовый", "Все каналы", "Спорт");
        assertTrue(isShown("Сегодня") && programmesShown());

        clickInGuide("Назад");
        click("Назад");
        waitForGone(R.id.tv_trobber);
        assertTrue(isShown("Вчера") && programmesShown());
        assertFalse(dayStarts().contains(today - 2 * DAY));
        chooseList("Все каналы", "Базовый", "Детский");
        assertFalse(isShown("Спорт"));
        assertTrue(isShown("Сегодня") && programmesShown());
    }

    /** Picks the list from the guide's list menu and waits until the guide is drawn with the channel. */
    private static void chooseList(String shown, String list, String channel) {
        clickInGuide(shown);
        click(waitForText(list));
        waitForText(channel);
        letTimePass(1500); // the guide counts as drawn a second after its data
    }

    /**
     * Clicks the text once the guide is not loading: it drops taps meanwhile, and reloads its day
     * in the background now and then.
     */
    private static void clickInGuide(String text) {
        waitForGone(R.id.tv_trobber);
        click(text);
    }

    /** Whether the guide's grid shows programmes where it is scrolled to. */
    private static boolean programmesShown() {
        return ((ViewGroup) waitForView(R.id.egp_container)).getChildCount() > 0;
    }

    /** The days whose schedule the stand-in was asked for, in the order asked. */
    private static List<Long> dayStarts() {
        return server.receivedRequests().stream()
                .filter(r -> r.startsWith("GET /epg/get_schedule"))
                .map(r -> Long.parseLong(r.replaceAll(".*start_from=(\\d+).*", "$1")))
                .collect(Collectors.toList());
    }

    /**
     * Whether the guide has asked for the day after the given number of schedule requests, once it
     * has (up to ten seconds) and shows it; the app also refreshes today's schedule in the background.
     */
    private static boolean askedAfter(int asked, long day) {
        for (int i = 0; i < 100 && !dayStarts().subList(asked, dayStarts().size()).contains(day); i++) {
            letTimePass(100);
        }
        waitForGone(R.id.tv_trobber);
        return dayStarts().subList(asked, dayStarts().size()).contains(day);
    }
}
