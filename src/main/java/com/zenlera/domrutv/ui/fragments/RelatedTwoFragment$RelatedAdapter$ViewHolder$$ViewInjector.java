/*
 * Fills a list-row holder from an inflated row view. Only the poster image and title are required.
 * The other eight views are looked up optionally, so each is null when the inflated layout lacks
 * it. This lets one holder class serve both the on-air row layout and the movie row layout. reset
 * nulls all ten fields.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class RelatedTwoFragment$RelatedAdapter$ViewHolder$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.RelatedTwoFragment.RelatedAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'img'");
    target.img = finder.castView(view, R.id.assetPosterImage, "field 'img'");
    // An optional lookup passes no description and may return null. castView then yields null, so
    // the field stays null instead of failing.
    view = finder.findOptionalView(source, R.id.assetPosterPackageLabel, null);
    target.badge = finder.castView(view, R.id.assetPosterPackageLabel, "field 'badge'");
    view = finder.findRequiredView(source, R.id.vod_card_title, "field 'name'");
    target.name = finder.castView(view, R.id.vod_card_title, "field 'name'");
    view = finder.findOptionalView(source, R.id.on_air_item_time_duration, null);
    target.time = finder.castView(view, R.id.on_air_item_time_duration, "field 'time'");
    view = finder.findOptionalView(source, R.id.on_air_item_time_schedule, null);
    target.schedule = finder.castView(view, R.id.on_air_item_time_schedule, "field 'schedule'");
    view = finder.findOptionalView(source, R.id.ester_item_channel, null);
    target.channel = finder.castView(view, R.id.ester_item_channel, "field 'channel'");
    view = finder.findOptionalView(source, R.id.vod_card_note, null);
    target.note = finder.castView(view, R.id.vod_card_note, "field 'note'");
    view = finder.findOptionalView(source, R.id.vod_card_duration, null);
    target.duration = finder.castView(view, R.id.vod_card_duration, "field 'duration'");
    view = finder.findOptionalView(source, R.id.vod_card_rating_imdb, null);
    target.rateIMDB = finder.castView(view, R.id.vod_card_rating_imdb, "field 'rateIMDB'");
    view = finder.findOptionalView(source, R.id.vod_card_rating_kino, null);
    target.rateKino = finder.castView(view, R.id.vod_card_rating_kino, "field 'rateKino'");
  }

  /**
   * Nulls every field set in inject, including the ones that were never found.
   */
  @Override public void reset(T target) {
    target.img = null;
    target.badge = null;
    target.name = null;
    target.time = null;
    target.schedule = null;
    target.channel = null;
    target.note = null;
    target.duration = null;
    target.rateIMDB = null;
    target.rateKino = null;
  }
}
