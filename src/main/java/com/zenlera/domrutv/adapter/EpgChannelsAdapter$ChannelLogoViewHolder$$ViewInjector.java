/*
 * Binds the views of an EPG channel tile to EpgChannelsAdapter.ChannelLogoViewHolder. The logo,
 * overlay, background and lock view are required. The number, name, HD and present views are
 * optional, so one holder can serve layouts that include or omit them. reset nulls all eight
 * fields.
 */
package com.zenlera.domrutv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EpgChannelsAdapter$ChannelLogoViewHolder$$ViewInjector<T extends EpgChannelsAdapter.ChannelLogoViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.logo = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.channel_logo, "field 'logo'"), R.id.channel_logo, "field 'logo'");
    target.overlay = (ImageView) finder.castView(finder.findRequiredView(source, R.id.channel_overlay, "field 'overlay'"), R.id.channel_overlay, "field 'overlay'");
    target.background = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'");
    // channelLock is kept as a plain View, so no castView check is applied.
    target.channelLock = (View) finder.findRequiredView(source, R.id.channel_lock, "field 'channelLock'");
    // findOptionalView yields null when the layout lacks the id, and the field is then left null;
    // bindInfo checks each of these four before use.
    target.channelNumber = (TextView) finder.castView(finder.findOptionalView(source, R.id.channel_number, null), R.id.channel_number, "field 'channelNumber'");
    target.channelName = (TextView) finder.castView(finder.findOptionalView(source, R.id.channel_name, null), R.id.channel_name, "field 'channelName'");
    target.hd = (ImageView) finder.castView(finder.findOptionalView(source, R.id.hd, null), R.id.hd, "field 'hd'");
    target.present = (ImageView) finder.castView(finder.findOptionalView(source, R.id.present, null), R.id.present, "field 'present'");
  }

  @Override public void reset(T target) {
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
