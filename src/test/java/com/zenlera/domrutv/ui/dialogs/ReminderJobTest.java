package com.zenlera.domrutv.ui.dialogs;

import static com.zenlera.domrutv.player.playerfragment.CatchupJobTest.programme;
import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.deliverNextIntent;
import static com.zenlera.domrutv.UserClicks.idle;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.logIn;
import static com.zenlera.domrutv.UserClicks.logOutAndIn;
import static com.zenlera.domrutv.UserClicks.pressBack;
import static com.zenlera.domrutv.UserClicks.requests;
import static com.zenlera.domrutv.UserClicks.startMain;
import static com.zenlera.domrutv.UserClicks.tap;
import static com.zenlera.domrutv.UserClicks.waitForGone;
import static com.zenlera.domrutv.UserClicks.waitForText;
import static com.zenlera.domrutv.UserClicks.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A reminder set on a programme card of tomorrow's guide: when its alarm comes while the app is
 * open, back in the guide, the app asks whether to watch the programme, and Смотреть opens its
 * card. A reminder set and taken back shows nothing. Записать on a card sets a recording on the
 * agreement's recorder (the one on air, tomorrow's); one of another channel at the same time asks
 * whether to record it instead, naming the other's channel, and yes cancels the other. An
 * agreement without a recorder is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest extends JobTest {

    @Test
    public void aReminderDueWhileTheAppIsOpenIsShownAndRecordingsAreSet() throws Exception {
        Activity main = startMain(server);
        waitForText("Фильмы");
        clickIn(R.id.tab_bar, "ТВ");
        waitForText("Спорт");
        waitForGone(R.id.tv_trobber);
        click("Далее");
        waitForGone(R.id.tv_trobber);
        waitForText("Завтра");
        tap(programme(0));
        String programme = ((TextView) waitForView(R.id.program_title)).getText().toString();

        click("Напомнить");
        click("Не напоминать");
        waitForText("Напомнить");
        alarmComes(main);
        assertFalse(isShown("Смотреть"));

        click("Напомнить");
        pressBack();
        alarmComes(main);
        waitForText("Смотреть");
        assertTrue(isShown(programme));
        assertTrue(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        click("Смотреть");
        deliverNextIntent(main);
        assertEquals(programme, ((TextView) waitForView(R.id.program_title)).getText().toString());
        assertFalse(isShown("Смотреть"));

        click("Профиль");
        logIn(main, "590000000001", "testpass1", "Пермь");
        clickIn(R.id.tab_bar, "ТВ");
        waitForGone(R.id.tv_trobber);
        openOnAir();
        String onAir = record();
        assertEquals("Запись добавлена", toast());
        pressBack();
        waitForGone(R.id.tv_trobber);
        click("Далее");
        waitForGone(R.id.tv_trobber);
        tap(programme(0));
        String channel = ((TextView) waitForView(R.id.description)).getText().toString().replaceAll(".*«(.*)»$", "$1");
        String tomorrow = record();
        assertEquals("Запись добавлена", toast());
        assertEquals(List.of(onAir, tomorrow), held("590000000001"));
        pressBack();
        waitForGone(R.id.tv_trobber);
        tap(programme(1));
        String instead = record();
        recreate(main, ConflictRecordDialog.class);
        waitForText("Да, записывать \"" + instead.split("@")[0] + "\"");
        String conflict = ((TextView) waitForView(R.id.description)).getText().toString();
        assertTrue(conflict, conflict.endsWith(" у вас установлена запись передачи \"" + tomorrow.split("@")[0] + "\", на канале \"" + channel + "\"."));
        click("Да, записывать \"" + instead.split("@")[0] + "\"");
        assertEquals("Запись добавлена", toast());
        assertEquals(1, requests(server, "POST /rdvr/cancel").size());
        assertEquals(List.of(onAir, instead), held("590000000001"));

        pressBack();
        click("Профиль");
        logOutAndIn(main, "630000000002", "testpass2", "Самара");
        clickIn(R.id.tab_bar, "ТВ");
        waitForGone(R.id.tv_trobber);
        tap(programme(0));
        int sent = requests(server, "POST /rdvr").size();
        String none = record();
        assertEquals("Нет устройства для записи", toast());
        assertEquals(sent, requests(server, "POST /rdvr").size());
        recreate(main, RecordDialogFragment.class);
        assertEquals(none.split("@")[0], ((TextView) waitForView(R.id.notifyTitle)).getText().toString());
    }

    /**
     * Opens the card of the top row's programme on air: the guide begins a little before now, so
     * its leftmost programme may have just ended.
     */
    private static void openOnAir() {
        tap(programme(0));
        if (!((TextView) waitForView(R.id.time_state)).getText().toString().startsWith("В эфире")) {
            pressBack();
            waitForGone(R.id.tv_trobber);
            tap(programme(0, 1));
        }
        assertTrue(((TextView) waitForView(R.id.time_state)).getText().toString().startsWith("В эфире"));
    }

    /** Записать on the shown card, then the dialog's button; the card's title and the time that the dialog showed, "title@time". */
    private static String record() {
        String title = ((TextView) waitForView(R.id.program_title)).getText().toString();
        click("Записать");
        assertEquals(title, ((TextView) waitForView(R.id.notifyTitle)).getText().toString());
        String time = ((TextView) waitForView(R.id.notifyDescription)).getText().toString();
        ShadowToast.reset();
        click("Записать");
        return title + "@" + time;
    }

    /** The recordings that the stand-in holds for the agreement, "title@time" as the dialog shows them. */
    private static List<String> held(String agreement) {
        return server.recordingsOf(agreement).stream().map(r -> r.split("@")[0] + "@"
                + TimeUtils.timeToString(Long.parseLong(r.split("@")[1]))).collect(Collectors.toList());
    }

    /** The system recreates the shown dialog (say, after a change of locale): through the no-argument constructor, with its arguments. */
    private static void recreate(Activity main, Class<? extends DialogFragment> type) {
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        DialogFragment shown = (DialogFragment) fragments.getFragments().stream().filter(type::isInstance).findFirst().get();
        shown.dismiss();
        ((DialogFragment) Fragment.instantiate(main, type.getName(), shown.getArguments())).show(fragments, shown.getTag());
        idle();
    }

    /** The text of the toast that the app showed last, waiting up to ten seconds for one. */
    private static String toast() {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            letTimePass(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The system fires the alarm that the app set last, as it does once its time has come. */
    private static void alarmComes(Activity main) throws PendingIntent.CanceledException {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        alarm.operation.send();
        letTimePass(1000);
    }
}
