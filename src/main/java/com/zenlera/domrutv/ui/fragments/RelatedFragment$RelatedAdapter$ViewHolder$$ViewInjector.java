/*
 * Fills a movie-card holder's fields from one inflated item view. Poster, badge, title and note
 * must be present. Duration and the two rating views are optional, so the phone and tablet item
 * layouts can share one holder, and the adapter checks the optional fields for null before using
 * them. The reset method clears all seven references.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class RelatedFragment$RelatedAdapter$ViewHolder$$ViewInjector<T extends RelatedFragment.RelatedAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'img'");
    target.img = finder.castView(view, R.id.assetPosterImage, "field 'img'");
    view = finder.findRequiredView(source, R.id.assetPosterPackageLabel, "field 'badge'");
    target.badge = finder.castView(view, R.id.assetPosterPackageLabel, "field 'badge'");
    view = finder.findRequiredView(source, R.id.vod_card_title, "field 'name'");
    target.name = finder.castView(view, R.id.vod_card_title, "field 'name'");
    view = finder.findRequiredView(source, R.id.vod_card_note, "field 'note'");
    target.note = finder.castView(view, R.id.vod_card_note, "field 'note'");
    // An optional view that is absent leaves the field null rather than failing, which is why the
    // adapter tests rateIMDB and reads duration only in tablet landscape.
    view = finder.findOptionalView(source, R.id.vod_card_duration, null);
    target.duration = finder.castView(view, R.id.vod_card_duration, "field 'duration'");
    view = finder.findOptionalView(source, R.id.vod_card_rating_imdb, null);
    target.rateIMDB = finder.castView(view, R.id.vod_card_rating_imdb, "field 'rateIMDB'");
    view = finder.findOptionalView(source, R.id.vod_card_rating_kino, null);
    target.rateKino = finder.castView(view, R.id.vod_card_rating_kino, "field 'rateKino'");
  }

  @Override public void reset(T target) {
    target.img = null;
    target.badge = null;
    target.name = null;
    target.note = null;
    target.duration = null;
    target.rateIMDB = null;
    target.rateKino = null;
  }
}
