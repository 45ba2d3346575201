/*
 * Connects the six views of a channel tile to the fields of AllChannelsAdapter.ChannelViewHolder:
 * a logo, a background, three icons and a buy overlay. reset sets all six back to null.
 */
package com.zenlera.domrutv.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AllChannelsAdapter$ChannelViewHolder$$ViewInjector<T extends AllChannelsAdapter.ChannelViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Every id is looked up with findRequiredView, so a layout missing any of them fails at
    // injection with the quoted field name, and castView checks each view's class.
    target.logo = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.image, "field 'logo'"), R.id.image, "field 'logo'");
    target.background = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'");
    target.iconBuy = (ImageView) finder.castView(finder.findRequiredView(source, R.id.icon_buy, "field 'iconBuy'"), R.id.icon_buy, "field 'iconBuy'");
    target.iconPlay = (ImageView) finder.castView(finder.findRequiredView(source, R.id.icon_play, "field 'iconPlay'"), R.id.icon_play, "field 'iconPlay'");
    target.iconAdult = (ImageView) finder.castView(finder.findRequiredView(source, R.id.icon_adult, "field 'iconAdult'"), R.id.icon_adult, "field 'iconAdult'");
    target.buyBackground = (ImageView) finder.castView(finder.findRequiredView(source, R.id.buy_background, "field 'buyBackground'"), R.id.buy_background, "field 'buyBackground'");
  }

  /**
   * Dropping the references means the holder no longer keeps the views.
   */
  @Override public void reset(T target) {
    target.logo = null;
    target.background = null;
    target.iconBuy = null;
    target.iconPlay = null;
    target.iconAdult = null;
    target.buyBackground = null;
  }
}
