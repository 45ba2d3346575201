/*
 * Binds the five views of one on-air row to a ViewHolder's fields. Every lookup is required, so a
 * row layout missing any of these ids fails inside inject rather than leaving a null field. reset
 * clears the same five fields.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class RelatedOnAirFragment$ViewHolder$$ViewInjector<T extends RelatedOnAirFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'img'");
    target.img = finder.castView(view, R.id.assetPosterImage, "field 'img'");
    view = finder.findRequiredView(source, R.id.vod_card_title, "field 'name'");
    target.name = finder.castView(view, R.id.vod_card_title, "field 'name'");
    view = finder.findRequiredView(source, R.id.ester_item_channel, "field 'channel'");
    target.channel = finder.castView(view, R.id.ester_item_channel, "field 'channel'");
    view = finder.findRequiredView(source, R.id.on_air_item_time_schedule, "field 'time'");
    target.time = finder.castView(view, R.id.on_air_item_time_schedule, "field 'time'");
    view = finder.findRequiredView(source, R.id.on_air_item_time_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.on_air_item_time_duration, "field 'duration'");
  }

  /**
   * Drops the references to all five row views that inject set.
   */
  @Override public void reset(T target) {
    target.img = null;
    target.name = null;
    target.channel = null;
    target.time = null;
    target.duration = null;
  }
}
