/*
 * Binds the five view fields of a VODAdapter.ViewHolder from an item layout, and clears them in
 * reset. Poster, title and note are required. The two rating views are looked up as optional, so a
 * layout without them leaves those fields null instead of failing.
 */
package com.zenlera.domrutv.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class VODAdapter$ViewHolder$$ViewInjector<T extends VODAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'img'");
    target.img = finder.castView(view, R.id.assetPosterImage, "field 'img'");
    view = finder.findRequiredView(source, R.id.vod_card_title, "field 'name'");
    target.name = finder.castView(view, R.id.vod_card_title, "field 'name'");
    view = finder.findRequiredView(source, R.id.vod_card_note, "field 'note'");
    target.note = finder.castView(view, R.id.vod_card_note, "field 'note'");
    // VODAdapter.getView checks rateIMDB for null before it touches either rating view.
    view = finder.findOptionalView(source, R.id.vod_card_rating_imdb, null);
    target.rateIMDB = finder.castView(view, R.id.vod_card_rating_imdb, "field 'rateIMDB'");
    view = finder.findOptionalView(source, R.id.vod_card_rating_kino, null);
    target.rateKino = finder.castView(view, R.id.vod_card_rating_kino, "field 'rateKino'");
  }

  @Override public void reset(T target) {
    target.img = null;
    target.name = null;
    target.note = null;
    target.rateIMDB = null;
    target.rateKino = null;
  }
}
