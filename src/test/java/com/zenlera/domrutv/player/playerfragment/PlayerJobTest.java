package com.zenlera.domrutv.player.playerfragment;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.idle;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static com.zenlera.domrutv.UserClicks.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.main.VideoPlayerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Live TV in the embedded player: a channel of the guide plays with its programme and position,
 * and from the programme's start when the user drags the progress bar back (start-over);
 * the player's own channel row changes the channel (and asks for the package of one not bought
 * instead of playing it); minimised, it plays the channel next picked in the guide; it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobTest extends JobTest {

    @Test
    public void liveTvPlaysInTheEmbeddedPlayer() {
        Activity main = startMain(server);
        waitForText("Фильмы");
        clickIn(R.id.tab_bar, "ТВ");
        click(waitForText("Первый тестовый"));
        logIn(main, "590000000001", "testpass1", "Пермь");
        letTimePass(2000);

        showControls();
        assertShowsChannel("Первый тестовый", "Новости", "Доброе утро", "Сериал «Дом у реки»", "Документальный фильм", "Вечернее шоу");
        assertEquals(1, requests(server, "GET /resource/get_url/1001/").size());
        // the playlist is read by the app for its qualities and by the player
        assertEquals(2, requests(server, "GET /stream/1001/").size());

        // the scale button changes the picture's scale, not the sound; the volume bar the sound
        click(waitForView(R.id.scale_button));
        assertEquals(1f, volume(), 0.001f);
        dragToMiddle(waitForView(R.id.volume_panel).findViewById(R.id.seek_bar));
        assertEquals(0.5f, volume(), 0.01f);

        // start-over: the user drags the progress bar's thumb back to the programme's start
        TextView time = waitForView(R.id.progress_panel).findViewById(R.id.time);
        letTimePass(Math.max(0, 15 - seconds(time)) * 1000L);
        showControls();
        String programme = ((TextView) waitForView(R.id.video_title)).getText().toString();
        dragToStart(waitForView(R.id.progress_panel).findViewById(R.id.seek_bar));
        letTimePass(2000);
        showControls();
        assertEquals(1, requests(server, "GET /catchup/stream/by_lcn?lcn=1").size());
        assertEquals(1, requests(server, "GET /stream/1001/index.m3u8?offset=").size());
        assertEquals(programme, ((TextView) waitForView(R.id.video_title)).getText().toString());
        assertTrue(seconds(time) < 10);

        click("Каналы");
        RecyclerView row = waitForView(R.id.channels_recycler);
        click(row.findViewHolderForAdapterPosition(3).itemView);
        waitForText("Канал входит в пакет «Кино и сериалы». Подключите пакет, чтобы смотреть.");
        assertFalse(isShown("ОК"));
        assertTrue(requests(server, "GET /resource/get_url/1004/").isEmpty());
        click(waitForView(R.id.cancel));

        showControls();
        click("Каналы");
        click(row.findViewHolderForAdapterPosition(1).itemView);
        letTimePass(2000);
        showControls();
        assertShowsChannel("Погода и город", "Прогноз погоды", "Городские новости", "Путешествия");
        assertEquals(1, requests(server, "GET /resource/get_url/1002/").size());
        // it plays live: the start-over of the channel left doesn't carry over
        assertTrue(requests(server, "GET /stream/1002/").stream().noneMatch(r -> r.contains("offset=")));

        VideoPlayerLayout player = waitForView(R.id.video_player_layout);
        click("Свернуть");
        watch(2000);
        assertFalse(player.isExpanded());
        assertEquals(0.5f, waitForView(R.id.video_player_container).getScaleX(), 0.01f);
        click("Детский");
        letTimePass(2000);
        showControls();
        assertShowsChannel("Детский", "Мультфильмы", "Сказка на ночь", "Весёлая наука");
        assertEquals(1, requests(server, "GET /resource/get_url/1003/").size());

        showControls();
        click("Закрыть");
        letTimePass(1000);
        assertEquals(View.GONE, player.getVisibility());
        assertFalse(isShown("Свернуть"));
    }

    /** The player's controls come up on a touch and go after a while, so the user touches it when they are gone. */
    static void showControls() {
        if (!isShown("Свернуть")) {
            tap(waitForView(R.id.panels_container));
            letTimePass(1000);
        }
    }

    static int seconds(TextView time) {
        String[] parts = time.getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /** Drags the seek bar's thumb to the bar's left end and lets it go. */
    static void dragToStart(SeekBar bar) {
        Rect shown = new Rect();
        bar.getGlobalVisibleRect(shown);
        float from = shown.left + bar.getPaddingLeft() + bar.getProgress() * (shown.width() - bar.getPaddingLeft() - bar.getPaddingRight()) / (float) bar.getMax();
        long now = SystemClock.uptimeMillis();
        float[] xs = {from, (from + shown.left) / 2, shown.left, shown.left};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100 * i, actions[i], xs[i], shown.exactCenterY(), 0));
        }
        idle();
    }

    /** Drags the volume bar (0 at its bottom, 100 at its top) to its middle and lets it go. */
    static void dragToMiddle(SeekBar bar) {
        Rect shown = new Rect();
        bar.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100 * i, actions[i], shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        idle();
    }

    /** The volume (0 to 1) that the player's ExoPlayer plays at. */
    private static float volume() {
        return (Float) field(field(field(waitForView(R.id.player_view), "engine"), "player"), "volume");
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertShowsChannel(String channel, String... programmes) {
        View player = waitForView(R.id.video_player_container);
        assertEquals(channel, ((TextView) player.findViewById(R.id.channel_name)).getText().toString());
        String programme = ((TextView) player.findViewById(R.id.video_title)).getText().toString();
        assertTrue(programme, Arrays.asList(programmes).contains(programme));
        String time = ((TextView) player.findViewById(R.id.time)).getText().toString();
        assertTrue(time, time.matches("\\d:\\d\\d:\\d\\d"));
    }
}
