/*
 * Copies seven views from a ChannelShowcaseViewHolder's layout into its annotated fields, and
 * nulls them on reset.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.domrutv.R;

public class ChannelShowcaseViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.showcaseitems.holders.ChannelShowcaseViewHolder> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Each id is looked up through the Finder, which fails with the quoted field description when
     * the view is absent. castView then fits the view to the field's type.
     */
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The channel_name id feeds the name field; the description string uses the field name,
        // not the id.
        view = finder.findRequiredView(source, R.id.channel_name, "field 'name'");
        target.name = finder.castView(view, R.id.channel_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.quality, "field 'quality'");
        target.quality = finder.castView(view, R.id.quality, "field 'quality'");
        view = finder.findRequiredView(source, R.id.channel_bg, "field 'channelBg'");
        target.channelBg = finder.castView(view, R.id.channel_bg, "field 'channelBg'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.channel_overlay, "field 'channel_overlay'");
        target.channel_overlay = finder.castView(view, R.id.channel_overlay, "field 'channel_overlay'");
        // channelLock is a plain View, so the found view is assigned with no cast.
        view = finder.findRequiredView(source, R.id.channel_lock, "field 'channelLock'");
        target.channelLock = view;
    }

    /**
     * Nulls all seven fields, in the order inject set them.
     */
    @Override
    public void reset(T target) {
        target.name = null;
        target.number = null;
        target.quality = null;
        target.channelBg = null;
        target.image = null;
        target.channel_overlay = null;
        target.channelLock = null;
    }
}
