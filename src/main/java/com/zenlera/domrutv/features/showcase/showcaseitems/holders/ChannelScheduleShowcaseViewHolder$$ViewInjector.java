/*
 * Copies ten views from a ChannelScheduleShowcaseViewHolder's layout into its annotated fields,
 * and nulls them again on reset. The field name in each description string is what appears in the
 * failure message for that lookup. The progress id feeds the progressBar field.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.domrutv.R;

public class ChannelScheduleShowcaseViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.showcaseitems.holders.ChannelScheduleShowcaseViewHolder> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Each lookup uses the ButterKnife Finder. findRequiredView fails when the id is absent from
     * source, and castView fails when the found view does not match the field's type, so a layout
     * missing any of these ten ids cannot be bound.
     */
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = finder.castView(view, R.id.background, "field 'background'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.channel_name, "field 'channelName'");
        target.channelName = finder.castView(view, R.id.channel_name, "field 'channelName'");
        view = finder.findRequiredView(source, R.id.quality, "field 'quality'");
        target.quality = finder.castView(view, R.id.quality, "field 'quality'");
        view = finder.findRequiredView(source, R.id.gift, "field 'gift'");
        target.gift = finder.castView(view, R.id.gift, "field 'gift'");
        view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
        target.preview = finder.castView(view, R.id.preview, "field 'preview'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    }

    /**
     * Nulls every field set in inject so the holder no longer references the views.
     */
    @Override
    public void reset(T target) {
        target.image = null;
        target.background = null;
        target.number = null;
        target.channelName = null;
        target.quality = null;
        target.gift = null;
        target.preview = null;
        target.title = null;
        target.time = null;
        target.progressBar = null;
    }
}
