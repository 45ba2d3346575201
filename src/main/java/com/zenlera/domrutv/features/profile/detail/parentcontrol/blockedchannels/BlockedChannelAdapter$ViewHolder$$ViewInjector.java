/*
 * Fills the four view fields of BlockedChannelAdapter.ViewHolder from a row view and clears them
 * again. inject looks up each id with findRequiredView, which fails with the quoted field
 * description when the id is absent, then casts the view to the field's type.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BlockedChannelAdapter$ViewHolder$$ViewInjector<T extends BlockedChannelAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.container = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        target.logo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.channel_image, "field 'logo'"), R.id.channel_image, "field 'logo'");
        target.logoBackground = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_bg, "field 'logoBackground'"), R.id.image_bg, "field 'logoBackground'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    }

    /**
     * reset nulls exactly the fields that inject sets, so a field added to one method must be
     * added to the other.
     */
    @Override
    public void reset(T target) {
        target.container = null;
        target.logo = null;
        target.logoBackground = null;
        target.title = null;
    }
}
