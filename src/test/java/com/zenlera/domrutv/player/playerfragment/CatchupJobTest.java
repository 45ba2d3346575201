package com.zenlera.domrutv.player.playerfragment;

import static com.zenlera.domrutv.player.playerfragment.PlayerJobTest.dragToStart;
import static com.zenlera.domrutv.player.playerfragment.PlayerJobTest.seconds;
import static com.zenlera.domrutv.player.playerfragment.PlayerJobTest.showControls;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.returnTo;
import static com.zenlera.domrutv.UserClicks.shownTexts;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.startNextActivityOver;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.waitForGone;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Catch-up for the agreement whose catch-up is off: a live channel dragged back to its programme's
 * start (start-over) and yesterday's programme from its card offer its activation; declined,
 * nothing plays; taken, the programme plays from the archive, from its start and as long as the
 * programme. A channel without an archive offers no watching of its past programme.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchupJobTest extends JobTest {

    @Test
    public void aPastProgrammePlaysOnceCatchupIsOn() throws Exception {
        Activity main = startMain(server);
        waitForText("Фильмы");
        clickIn(R.id.tab_bar, "ТВ");
        click(waitForText("Первый тестовый"));
        logIn(main, "630000000002", "testpass2", "Самара");
        letTimePass(2000);
        // start-over: the live programme's start is in the archive, which is off
        showControls();
        TextView time = waitForView(R.id.progress_panel).findViewById(R.id.time);
        letTimePass(Math.max(0, 15 - seconds(time)) * 1000L);
        showControls();
        dragToStart(waitForView(R.id.progress_panel).findViewById(R.id.seek_bar));
        waitForText("Просмотр архива");
        // the live stream was refused while this device was not attached; the app attached it into the free slot
        assertEquals(1, requests(server, "POST /er/multiscreen/device/bind").size());
        click("Отмена");
        showControls();
        click("Закрыть");
        letTimePass(1000);

        // the guide, open since before the login, starts again from today once the agreement's
        // multiscreen status reaches it: yesterday is chosen again then
        for (int i = 0; i < 3 && !isShown("Вчера"); i++) {
            waitForGone(R.id.tv_trobber);
            click("Сегодня");
            click(shownTexts().stream().filter(t -> t.startsWith("Вчера, ")).findFirst().get());
            waitForGone(R.id.tv_trobber);
            letTimePass(3000);
        }
        // Детский keeps no archive
        tap(programme(2));
        waitForText("Передача закончилась");
        assertFalse(isShown("Смотреть"));
        pressBack();
        waitForGone(R.id.tv_trobber);
        tap(programme(0));
        waitForText("Передача закончилась");
        String programme = ((TextView) waitForView(R.id.program_title)).getText().toString();
        String[] times = ((TextView) waitForView(R.id.program_time)).getText().toString().split(" – ");
        Duration length = Duration.between(LocalTime.parse(times[0]), LocalTime.parse(times[1]));
        length = length.isNegative() ? length.plusDays(1) : length;

        click("Смотреть");
        waitForText("Просмотр архива");
        click("Отмена");
        letTimePass(1000);
        assertTrue(requests(server, "GET /catchup/stream").isEmpty());

        topUp(100);
        click(waitForView(R.id.see));
        click(waitForText("Оформить"));
        returnTo(main, startNextActivityOver(main));
        letTimePass(3000);
        assertEquals(1, requests(server, "POST /er/catchup/activate").size());
        assertEquals(1, requests(server, "GET /catchup/stream?epg_schedule_item_id=").size());
        showControls();
        assertEquals(programme, ((TextView) waitForView(R.id.video_title)).getText().toString());
        // the archive plays from the programme's start and lasts as long as the programme
        View panel = waitForView(R.id.progress_panel);
        assertTrue(((TextView) panel.findViewById(R.id.time)).getText().toString().matches("0:00:\\d\\d"));
        assertEquals(String.format("%d:%02d:00", length.toHours(), length.toMinutes() % 60),
                ((TextView) panel.findViewById(R.id.full_time)).getText().toString());
    }

    /** The leftmost programme that the guide's grid shows in the row of the channel at that place (0 the top one). */
    public static View programme(int row) {
        return programme(row, 0);
    }

    /** The programme at that place from the left (0 the leftmost) in the row of the channel at that place. */
    public static View programme(int row, int place) {
        ViewGroup grid = waitForView(R.id.egp_container);
        TreeMap<Integer, TreeMap<Integer, View>> rows = new TreeMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.getRight() > 0) {
                rows.computeIfAbsent(cell.getTop(), top -> new TreeMap<>()).put(cell.getLeft(), cell);
            }
        }
        return new ArrayList<>(new ArrayList<>(rows.values()).get(row).values()).get(place);
    }

    /** The operator tops the balance up, as the test-agreement generator does. */
    public static void topUp(int sum) throws Exception {
        String parameters = URLEncoder.encode("{\"agreement_number\":\"630000000002\",\"sum\":" + sum + "}", "UTF-8");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl()
                + "/cgi-bin/ppo/excells/list_agreements_web_pub.edit_balance?parameters$c=" + parameters
                + "&hash$c=0123456789abcdef0123456789abcdef").build()).execute()) {
            assertEquals(200, response.code());
        }
    }
}
