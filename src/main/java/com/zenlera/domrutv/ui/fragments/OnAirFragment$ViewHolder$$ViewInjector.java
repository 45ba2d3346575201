/*
 * Binds the six views of one on-air list row onto the public fields of OnAirFragment.ViewHolder,
 * and reset sets those fields back to null. Every lookup uses findRequiredView, so a row layout
 * that lacks any of the ids fails during inject with an error naming the field, rather than
 * leaving a null that getView would later dereference.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OnAirFragment$ViewHolder$$ViewInjector<T extends OnAirFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (RelativeLayout) finder.castView(view, R.id.container, "field 'container'");
    // Ids and field names differ here (assetPosterImage to img, vod_card_title to name); the
    // string passed along is the field name used in the error message.
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'img'");
    target.img = (SimpleDraweeView) finder.castView(view, R.id.assetPosterImage, "field 'img'");
    view = finder.findRequiredView(source, R.id.vod_card_title, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.vod_card_title, "field 'name'");
    view = finder.findRequiredView(source, R.id.ester_item_channel, "field 'channel'");
    target.channel = (TextView) finder.castView(view, R.id.ester_item_channel, "field 'channel'");
    view = finder.findRequiredView(source, R.id.on_air_item_time_duration, "field 'timeDuration'");
    target.timeDuration = (TextView) finder.castView(view, R.id.on_air_item_time_duration, "field 'timeDuration'");
    view = finder.findRequiredView(source, R.id.on_air_item_time_schedule, "field 'timeSchedule'");
    target.timeSchedule = (TextView) finder.castView(view, R.id.on_air_item_time_schedule, "field 'timeSchedule'");
  }

  /**
   * Clearing all six fields drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.container = null;
    target.img = null;
    target.name = null;
    target.channel = null;
    target.timeDuration = null;
    target.timeSchedule = null;
  }
}
