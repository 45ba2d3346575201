/*
 * Binds the six views of a schedule card into a ScheduleMainShowcaseViewHolder: title, image,
 * channel name, channel number, time and progress bar. inject resolves each view by id, fails with
 * the quoted field description when a required view is missing, and casts the view to the field's
 * type. reset sets all six fields back to null.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ScheduleMainShowcaseViewHolder$$ViewInjector<T extends ScheduleMainShowcaseViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Field names differ from the ids. The number view feeds scheduleChannelId, and the image
        // view feeds scheduleImage.
        view = finder.findRequiredView(source, R.id.title, "field 'scheduleTitle'");
        target.scheduleTitle = finder.castView(view, R.id.title, "field 'scheduleTitle'");
        view = finder.findRequiredView(source, R.id.image, "field 'scheduleImage'");
        target.scheduleImage = finder.castView(view, R.id.image, "field 'scheduleImage'");
        view = finder.findRequiredView(source, R.id.channel_name, "field 'scheduleChannel'");
        target.scheduleChannel = finder.castView(view, R.id.channel_name, "field 'scheduleChannel'");
        view = finder.findRequiredView(source, R.id.number, "field 'scheduleChannelId'");
        target.scheduleChannelId = finder.castView(view, R.id.number, "field 'scheduleChannelId'");
        view = finder.findRequiredView(source, R.id.time, "field 'scheduleTime'");
        target.scheduleTime = finder.castView(view, R.id.time, "field 'scheduleTime'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    }

    @Override public void reset(T target) {
        target.scheduleTitle = null;
        target.scheduleImage = null;
        target.scheduleChannel = null;
        target.scheduleChannelId = null;
        target.scheduleTime = null;
        target.progressBar = null;
    }
}
