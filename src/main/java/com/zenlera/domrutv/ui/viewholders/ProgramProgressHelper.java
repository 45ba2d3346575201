/*
 * Static helpers that fill a program's time label and progress bar. bindProgram compares the
 * broadcast's start and end with the current time. Past programs show an availability message and
 * watched progress, live ones show how much of the broadcast has elapsed, and future ones get a
 * today or tomorrow prefix with the bar hidden. bindProgress shows saved progress for content that
 * carries a playback position.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.catalog.VodOffer;
import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.domrutv.R;

import java.util.concurrent.TimeUnit;

public final class ProgramProgressHelper {

    /**
     * isTomorrow uses this to shift a time back by 24 hours.
     */
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    /**
     * Биндит программу
     *
     * @param program        телепередача
     * @param resources      ресурсы
     * @param elapsedTime    текстовое поле для времени передачи
     * @param programPreview полоса прогресса просмотра
     */
    public static void bindProgram(Broadcast program, Resources resources, TextView elapsedTime, ProgressBar programPreview) {
        long now = DateUtils2.nowMillis();
        long startTime = program.startTime.getTime();
        long endTime = program.endTime.getTime();

        String formattedTime = formatTimeRange(resources, startTime, endTime);

        // For a past program the time range is replaced by the availability text. program.payload
        // must be a VodOffer, or the cast below throws ClassCastException.
        if (endTime < now) {
            int hoursFromStart = DateUtils2.hoursFromThreeDaysAgo(startTime);
            formattedTime = resources.getString(R.string.program_available, resources.getQuantityString(R.plurals.hours_count_to_watch, hoursFromStart, hoursFromStart));
            VodOffer vodOffer = (VodOffer) program.payload;
            // The percentage is rounded to the nearest whole number: position 1800 of duration
            // 3600 gives 1800*100/3600 = 50.0, plus 0.5 is 50.5, which casts to 50. A result of 0
            // hides the bar.
            int progress = (int) ((float) (program.position * 100L) / vodOffer.duration + 0.5f);
            if (progress == 0) {
                programPreview.setProgress(0);
                programPreview.setVisibility(View.GONE);
            } else {
                programPreview.setProgress(progress);
                programPreview.setVisibility(View.VISIBLE);
            }
        } else if (startTime <= now && now <= endTime) {
            // Truncated share of the broadcast already elapsed: start 20:00, end 21:00 and now
            // 20:15 give 15*100/60 = 25.
            int progress = (int) ((now - startTime) * 100.0f / (endTime - startTime));
            programPreview.setProgress(progress);
            programPreview.setVisibility(View.VISIBLE);
            formattedTime = resources.getString(R.string.program_now, formattedTime);
        } else {
            if (isToday(startTime)) {
                formattedTime = resources.getString(R.string.program_today, formattedTime);
                programPreview.setVisibility(View.GONE);
            } else if (isTomorrow(startTime)) {
                formattedTime = resources.getString(R.string.program_tomorrow, formattedTime);
                programPreview.setVisibility(View.GONE);
            } else {
                // Programs later than tomorrow keep the plain time range with no prefix.
                programPreview.setVisibility(View.GONE);
            }
        }
        elapsedTime.setText(formattedTime);
    }

    private static String formatTimeRange(Resources resources, long startTime, long endTime) {
        return resources.getString(R.string.program_date, DateUtils2.formatTime(startTime), DateUtils2.formatTime(endTime));
    }

    public static void bindProgress(DetailedContent programContent, ProgressBar resumeViewHolder) {
        int progress = 0;
        if (programContent instanceof PlaybackProgress) {
            PlaybackProgress vodProgress = (PlaybackProgress) programContent;
            // Uses the same half-up rounding as bindProgram. Other content types hide the bar, and
            // setProgress still runs with 0 so a recycled bar does not keep an old value.
            progress = (int) ((float) (vodProgress.position * 100L) / vodProgress.duration + 0.5f);
            resumeViewHolder.setVisibility(View.VISIBLE);
        } else {
            resumeViewHolder.setVisibility(View.GONE);
        }
        resumeViewHolder.setProgress(progress);
    }

    public static boolean isToday(long time) {
        return DateUtils.isToday(time);
    }

    public static boolean isTomorrow(long time) {
        // Shifting back one day turns "tomorrow" into "today": a time tomorrow at 10:00 minus 24
        // hours is today at 10:00, which DateUtils.isToday accepts.
        return DateUtils.isToday(time - ONE_DAY_MILLIS);
    }
}
