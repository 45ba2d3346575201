/*
 * Loads the schedule detail card's resources once, in the constructor: a bottom margin, several
 * strings and two colors, all kept in final fields behind getters so that binding does not look
 * them up again. The two formatting methods work differently. On each call they build hour or
 * minute countdown text from plural resources, using the Context passed in rather than the one
 * held by the base class, and they keep the latest result in a field.
 */
package com.zenlera.domrutv.features.showcase.detailcards.schedule;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.adapter.ContextHolder;

public class ScheduleDetailsResources extends ContextHolder {

    /**
     * Pixel size of the bottom margin, resolved once for the display of the Context given to the
     * constructor.
     */
    private final int bottomMargin;

    private final String doNotRemindText;
    private final String remindText;
    private final String programDateText;
    private final int grayColor;
    private final int rosyPinkColor;

    private final String etherTimeText;
    private final String finishedText;

    /**
     * Both hold the text that the last formatHoursLeft or formatMinutesLeft call built, null before
     * the first.
     */
    private String hoursLeftText = null;
    private String minutesLeftText = null;

    public ScheduleDetailsResources(Context context) {
        super(context);
        // getDimensionPixelOffset converts the dimension to pixels and drops the fraction, so 10.7
        // pixels becomes 10.
        this.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.showcase_details_roles_bottom_margin);
        this.doNotRemindText = context.getString(R.string.do_not_remind);
        this.remindText = context.getString(R.string.remind);
        this.programDateText = context.getString(R.string.program_date);
        // ContextCompat.getColor returns a packed ARGB int and also works on API levels that lack
        // Context.getColor.
        this.grayColor = ContextCompat.getColor(context, R.color.gray_background);
        this.rosyPinkColor = ContextCompat.getColor(context, R.color.rosy_pink);
        this.etherTimeText = context.getString(R.string.schedule_ether_time);
        this.finishedText = context.getString(R.string.schedule_finished);
    }


    public int getBottomMargin() {
        return bottomMargin;
    }

    public String getDoNotRemindText() {
        return doNotRemindText;
    }

    public String getRemindText() {
        return remindText;
    }

    public String getProgramDateText() {
        return programDateText;
    }

    public String getEtherTimeText() {
        return etherTimeText;
    }

    public String getFinishedText() {
        return finishedText;
    }

    // The text is built anew on every call.
    public String formatHoursLeft(Context context, int value) {
        // The value picks the plural form and fills the number.
        hoursLeftText = context.getResources().getQuantityString(R.plurals.schedule_left_time_hour, value, value);
        return hoursLeftText;
    }

    // The text is built anew on every call.
    public String formatMinutesLeft(Context context, int value) {
        // The same plural lookup as the hours text. In an English locale, 1 selects the "one" form
        // and 5 the "other" form, and the same 5 also fills the format placeholder.
        minutesLeftText = context.getResources().getQuantityString(R.plurals.schedule_left_time_min, value, value);
        return minutesLeftText;
    }

    public int getGrayColor() {
        return grayColor;
    }

    public int getRosyPinkColor() {
        return rosyPinkColor;
    }
}
