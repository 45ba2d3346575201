/*
 * Binds the eleven view fields of a catalog card holder to views found by id in the given source,
 * and reset clears the same eleven. Each lookup is a required one: a missing id fails during
 * inject, and the quoted field name is what the failure message reports. castView converts each
 * found view to the type of the field it is assigned to.
 */
package com.zenlera.domrutv.features.catalog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class CompilationAssetsCatalogFragment$CompilationAssetsViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.catalog.CompilationAssetsCatalogFragment.CompilationAssetsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder's constructor runs this with a row inflated from list_item_stream_movie, so every
    // id looked up here must exist in that layout.
    view = finder.findRequiredView(source, R.id.stream_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.stream_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.vod_card_title, "field 'mVODTitle'");
    target.mVODTitle = finder.castView(view, R.id.vod_card_title, "field 'mVODTitle'");
    view = finder.findRequiredView(source, R.id.vod_card_title2, "field 'mVODTitle2'");
    target.mVODTitle2 = finder.castView(view, R.id.vod_card_title2, "field 'mVODTitle2'");
    view = finder.findRequiredView(source, R.id.vod_card_note, "field 'mVODNote'");
    target.mVODNote = finder.castView(view, R.id.vod_card_note, "field 'mVODNote'");
    view = finder.findRequiredView(source, R.id.vod_card_duration, "field 'mVODDuration'");
    target.mVODDuration = finder.castView(view, R.id.vod_card_duration, "field 'mVODDuration'");
    view = finder.findRequiredView(source, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
    target.mVODRatingImdb = finder.castView(view, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
    view = finder.findRequiredView(source, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
    target.mVODRatingKino = finder.castView(view, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
    view = finder.findRequiredView(source, R.id.vod_card_label_18, "field 'mVODLabel18'");
    target.mVODLabel18 = finder.castView(view, R.id.vod_card_label_18, "field 'mVODLabel18'");
    view = finder.findRequiredView(source, R.id.vod_card_label_hd, "field 'mVODLabelHD'");
    target.mVODLabelHD = finder.castView(view, R.id.vod_card_label_hd, "field 'mVODLabelHD'");
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mVODImage'");
    target.mVODImage = finder.castView(view, R.id.assetPosterImage, "field 'mVODImage'");
    view = finder.findRequiredView(source, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
    target.mVODPackageLabel = finder.castView(view, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
  }

  /**
   * After reset the holder's view fields are null, so binding data to it again would need a fresh
   * inject first.
   */
  @Override public void reset(T target) {
    target.mContainer = null;
    target.mVODTitle = null;
    target.mVODTitle2 = null;
    target.mVODNote = null;
    target.mVODDuration = null;
    target.mVODRatingImdb = null;
    target.mVODRatingKino = null;
    target.mVODLabel18 = null;
    target.mVODLabelHD = null;
    target.mVODImage = null;
    target.mVODPackageLabel = null;
  }
}
