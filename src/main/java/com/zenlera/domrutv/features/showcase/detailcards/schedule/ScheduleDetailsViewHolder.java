/*
 * Binds a Broadcast into a schedule detail card: title, description, start-end time, background, a
 * time-state label, watch, record and remind buttons, and a nested list of actors and directors.
 * bindItem drives everything, and updateTimeState picks upcoming, on-air or finished from the
 * current time in the app's time zone. While a broadcast is on air, the CountDownTimer in
 * etherTimer refreshes the elapsed time each second. The earlier timer is cancelled before a new
 * one is stored, so the holder references at most one. Button taps go to the ScheduleListener with
 * the bound Broadcast.
 */
package com.zenlera.domrutv.features.showcase.detailcards.schedule;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.TimeZoneManager;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.VodOffer;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.ShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.detailcards.movie.ActorListAdapter;
import com.zenlera.domrutv.features.showcase.detailcards.movie.MovieRolesAdapter;
import com.zenlera.domrutv.ui.components.TitleTextView;
import com.zenlera.domrutv.ui.components.decoration.BottomSpacingDecoration;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;

class ScheduleDetailsViewHolder extends ShowcaseViewHolder<Broadcast> {

    @InjectView(R.id.bg_image)
    SimpleDraweeView bgImage;

    @InjectView(R.id.see)
    Button see;

    @InjectView(R.id.remind)
    Button remind;

    @InjectView(R.id.time_state)
    TextView timeState;

    @InjectView(R.id.program_time)
    TextView programTime;

    @InjectView(R.id.program_type)
    TextView programType;

    @InjectView(R.id.program_title)
    TitleTextView programTitle;

    @InjectView(R.id.channel_image)
    SimpleDraweeView channelImage;

    @InjectView(R.id.record)
    Button record;

    @InjectView(R.id.description)
    TextView description;

    @InjectView(R.id.producers_list)
    RecyclerView roleList;

    private ScheduleDetailsAdapter.ScheduleListener listener;
    private final ScheduleDetailsResources resources;
    private MovieRolesAdapter rolesAdapter;

    /**
     * One minute in milliseconds, used to turn the time left until the start into whole minutes.
     */
    private static int MINUTE_MILLIS = 60 * 1000;
    /**
     * Taken from itemView once and reused for reminder lookups and for the hours-left and
     * minutes-left text.
     */
    private Context context;
    private CountDownTimer etherTimer;

    public ScheduleDetailsViewHolder(View itemView, ScheduleDetailsAdapter.ScheduleListener listener,
                                     ScheduleDetailsResources resources) {
        super(itemView);
        this.listener = listener;
        this.resources = resources;
        // Injection fills the @InjectView fields, so it has to run before roleList is configured
        // below.
        ButterKnife.inject(this, itemView);

        int bottomSpacing = resources.getBottomMargin();

        rolesAdapter = new MovieRolesAdapter();
        context = itemView.getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        roleList.addItemDecoration(new BottomSpacingDecoration(bottomSpacing));
        roleList.setLayoutManager(layoutManager);
        roleList.setAdapter(rolesAdapter);
    }

    @Override
    public void bindItem(Broadcast model) {
        super.bindItem(model);

        programTitle.setAdult(model.payload != null && model.payload.isAdult());
        programTitle.setHd(false);
        programTitle.setText(model.payload != null ? model.payload.title : null);

        if (model.payload == null || model.payload.description == null || model.payload.description.isEmpty()) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(model.payload.description);
        }

        // Later steps dereference payload. With no payload, the label and all three buttons are
        // cleared, any timer is stopped, and the rest of binding is skipped.
        if (model.payload == null) {
            cancelEtherTimer();
            timeState.setText(null);
            see.setVisibility(View.GONE);
            remind.setVisibility(View.GONE);
            record.setVisibility(View.GONE);
            return;
        }

        updateTimeState(model);
        updateBackground(model);
        refreshSchedule(model);

        programTime.setText(formatTimeRange(model.startTime.getTime(), model.endTime.getTime()));

        // Watch is offered while the broadcast is on air, or after it ends if catch-up exists.
        // Otherwise the button becomes INVISIBLE and keeps its space in the row, while remind is
        // removed with GONE and shows only before the start.
        boolean canWatch = model.isOnAir() || (model.hasEnded() && model.hasCatchup());

        see.setVisibility(canWatch ? View.VISIBLE : View.INVISIBLE);
        record.setVisibility(View.VISIBLE);
        remind.setVisibility(model.isOnAir() || model.hasEnded() ? View.GONE : View.VISIBLE);

        // Listeners are replaced on every bind, so a recycled holder reports the Broadcast it now
        // shows.
        see.setOnClickListener((v) -> onWatchClick(model, v));
        record.setOnClickListener((v) -> onRecordClick(model, v));
        remind.setOnClickListener((v) -> onRemindClick(model, v));

        updateRemindButton(model);

        // The payload must be a VodOffer here, or the cast throws ClassCastException.
        VodOffer vodOffer = (VodOffer) model.payload;
        rolesAdapter.setPersons(vodOffer.getPersonList());
    }

    private void onWatchClick(Broadcast model, View v) {
        listener.onWatch(model);
    }

    private void onRecordClick(Broadcast model, View v) {
        listener.onRecord(model);
    }

    private void onRemindClick(Broadcast model, View v) {
        listener.onRemind(model);
        // The label is read again after the listener returns, so it reflects whatever reminder
        // state AppPrefs holds by then.
        updateRemindButton(model);
    }

    public void setRolesListener(ActorListAdapter.OnActorClickListener listener) {
        rolesAdapter.setListener(listener);
    }

    private void cancelEtherTimer() {
        if (etherTimer != null) {
            etherTimer.cancel();
            etherTimer = null;
        }
    }


    private void updateRemindButton(Broadcast model) {
        // Picks the "don't remind" or the "remind" text, depending on whether a reminder is stored
        // for this broadcast's id.
        if (AppPrefs.hasReminder(context, model.id)) {
            remind.setText(resources.getDoNotRemindText());
        } else {
            remind.setText(resources.getRemindText());
        }
    }

    private void refreshSchedule(Broadcast model) {
        model.getGlobalInfo();
    }

    private void updateBackground(Broadcast model) {
        // Needs a non-null payload, which bindItem checks before calling. Without a URL, the
        // monitor tag is keyed by the broadcast id and the image is cleared.
        String url = AppUtils.ImageUrls.buildImageUrlForViewWidth(model.payload.getBackground(), bgImage);
        if (url != null) {
            ImageLoadingMonitor.putRequestTag(url, "ASSET_POSTER");
            bgImage.setImageURI(Uri.parse(url));
        } else {
            ImageLoadingMonitor.putRequestTag(model.id, "ASSET_POSTER");
            bgImage.setImageURI((Uri) null);
        }
    }

    protected String formatTimeRange(long timeFrom, long timeTo) {
        String tf = DateUtils2.formatTime(timeFrom);
        String tt = DateUtils2.formatTime(timeTo);
        // The resource string is a format that takes the start time and then the end time, each
        // already formatted by DateUtils2.formatTime.
        return String.format(resources.getProgramDateText(), tf, tt);
    }

    public void updateTimeState(Broadcast model) {
        // Cancelling first stops a timer from an earlier bind from overwriting the label.
        cancelEtherTimer();
        long timeFrom = model.startTime.getTime();
        long timeTo = model.endTime.getTime();
        long curMillis = Calendar.getInstance(TimeZoneManager.getTimeZone()).getTime().getTime();

        int backgroundColor;
        String timeText = "";

        if (timeFrom > curMillis) {
            // Whole minutes until the start, rounded down by integer division, so 30 seconds ahead
            // gives 0.
            final int ts = (int) (timeFrom - curMillis) / MINUTE_MILLIS;
            // From one hour up, the text switches to rounded hours: 90 minutes gives round(1.5) =
            // 2 hours, and 150 minutes gives round(2.5) = 3.
            if (ts >= 60) {
                int hours = (int) Math.round((double) ts / 60);
                timeText = resources.formatHoursLeft(context, hours);
            } else {
                timeText = resources.formatMinutesLeft(context, ts);
            }
            backgroundColor = resources.getGrayColor();
        } else if (curMillis > timeFrom && curMillis < timeTo) {
            timeText = String.format(resources.getEtherTimeText(), DateUtils2.formatDuration(curMillis - timeFrom));
            // A new timer is started on every bind of an on-air broadcast and runs until the
            // broadcast ends or the holder is rebound.
            etherTimer = new CountDownTimer(timeTo - curMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer stops itself once the injector's reset has nulled the label or the
                    // label is no longer shown.
                    if (timeState == null || !timeState.isShown()) {
                        cancel();
                        return;
                    }
                    // Elapsed time is rebuilt from the time remaining: a 60-minute broadcast that
                    // started 20 minutes ago gets a 40-minute timer, and a tick with 39:59 left
                    // shows 60:00 - 39:59 = 20:01.
                    long limit = timeTo - timeFrom;
                    long cur = limit - millisUntilFinished;
                    String text = String.format(resources.getEtherTimeText(), DateUtils2.formatDuration(cur));
                    timeState.setText(text);
                }

                @Override
                public void onFinish() {
                }
            };
            etherTimer.start().onFinish();

            backgroundColor = resources.getRosyPinkColor();
        } else {
            timeText = resources.getFinishedText();
            backgroundColor = resources.getGrayColor();
        }
        timeState.setText(timeText);
        timeState.setBackgroundColor(backgroundColor);

        // This reads payload.description, so the payload must be non-null; bindItem only calls
        // this method after its null check.
        if (!StringUtils.isEmpty(model.payload.description)) {
            Context ctx = itemView.getContext();
            PerformanceMonitor.stopTrace("screen.detailBlock.metric",
                    new ScreenLoadingTimeMonitoringEvent("block.scheduleDetails.metric", ctx));
        }
    }

}
