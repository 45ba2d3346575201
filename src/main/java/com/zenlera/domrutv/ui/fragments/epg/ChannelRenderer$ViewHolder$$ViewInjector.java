/*
 * Binds the views of a ChannelRenderer row holder by id: inject looks each view up in the given
 * source and casts it to the field's type, and reset sets every field back to null.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ChannelRenderer$ViewHolder$$ViewInjector<T extends ChannelRenderer.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // logo, overlay and background are required, so findRequiredView fails, naming the quoted
        // field, when the row layout lacks the id.
        target.logo = finder.castView((View) finder.findRequiredView(source, R.id.channel_logo, "field 'logo'"), R.id.channel_logo, "field 'logo'");
        target.overlay = finder.castView((View) finder.findRequiredView(source, R.id.channel_overlay, "field 'overlay'"), R.id.channel_overlay, "field 'overlay'");
        target.background = finder.castView((View) finder.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'");
        // channelLock is a plain View, so it is assigned without a cast.
        target.channelLock = finder.findRequiredView(source, R.id.channel_lock, "field 'channelLock'");
        // These four are optional: findOptionalView yields null when the id is absent, leaving the
        // field null, which bindDetails checks before each use.
        target.channelNumber = finder.castView((View) finder.findOptionalView(source, R.id.channel_number, null), R.id.channel_number, "field 'channelNumber'");
        target.channelName = finder.castView((View) finder.findOptionalView(source, R.id.channel_name, null), R.id.channel_name, "field 'channelName'");
        target.hd = finder.castView((View) finder.findOptionalView(source, R.id.hd, null), R.id.hd, "field 'hd'");
        target.present = finder.castView((View) finder.findOptionalView(source, R.id.present, null), R.id.present, "field 'present'");
    }

    @Override
    public void reset(T target) {
        // Clearing drops the holder's references to its views.
        target.logo = null;
        target.overlay = null;
        target.background = null;
        target.channelLock = null;
        target.channelNumber = null;
        target.channelName = null;
        target.hd = null;
        target.present = null;
    }
}
