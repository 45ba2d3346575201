package com.zenlera.domrutv.ui.dialogs;

import static com.zenlera.domrutv.UserClicks.click;
import static com.zenlera.domrutv.UserClicks.clickIn;
import static com.zenlera.domrutv.UserClicks.deliverNextIntent;
import static com.zenlera.domrutv.UserClicks.isShown;
import static com.zenlera.domrutv.UserClicks.letTimePass;
import static com.zenlera.domrutv.UserClicks.pressBack;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlera.domrutv.JobTest;
import com.zenlera.domrutv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A reminder set on a programme card of tomorrow's guide: when its alarm comes while the app is
 * open, back in the guide, the app asks whether to watch the programme, and Смотреть opens its
 * card. A reminder set and taken back shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest extends JobTest {

    @Test
    public void aReminderDueWhileTheAppIsOpenIsShown() throws Exception {
        Activity main = startMain(server);
        waitForText("Фильмы");
        clickIn(R.id.tab_bar, "ТВ");
        waitForText("Спорт");
        waitForGone(R.id.tv_trobber);
        click("Далее");
        waitForGone(R.id.tv_trobber);
        waitForText("Завтра");
        tap(firstProgramme());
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
    }

    /** The top-left programme that the guide's grid shows. */
    private static View firstProgramme() {
        ViewGroup grid = waitForView(R.id.egp_container);
        View first = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.getRight() > 0 && (first == null || cell.getTop() < first.getTop()
                    || cell.getTop() == first.getTop() && cell.getLeft() < first.getLeft())) {
                first = cell;
            }
        }
        return first;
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
