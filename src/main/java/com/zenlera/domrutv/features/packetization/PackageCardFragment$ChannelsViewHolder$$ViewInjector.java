/*
 * Fills a channel grid cell's holder with the poster view and the rouble overlay view found in the
 * cell, and nulls both fields on reset. If either id is missing from the cell layout, injection
 * fails, naming the field.
 */
package com.zenlera.domrutv.features.packetization;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageCardFragment$ChannelsViewHolder$$ViewInjector<T extends PackageCardFragment.ChannelsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChannelsPoster, "field 'poster'");
    target.poster = (SimpleDraweeView) finder.castView(view, R.id.tvChannelsPoster, "field 'poster'");
    view = finder.findRequiredView(source, R.id.tvChannelsRubleOverlay, "field 'roubleOverlay'");
    target.roubleOverlay = (ImageView) finder.castView(view, R.id.tvChannelsRubleOverlay, "field 'roubleOverlay'");
  }

  @Override public void reset(T target) {
    target.poster = null;
    target.roubleOverlay = null;
  }
}
