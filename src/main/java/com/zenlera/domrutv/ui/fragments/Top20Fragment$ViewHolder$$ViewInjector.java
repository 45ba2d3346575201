/*
 * Fills the eleven view fields of a Top20Fragment.ViewHolder from one inflated list-item row. Each
 * field is looked up by id with findRequiredView, so a row layout that lacks any of these ids
 * fails at bind time rather than later in getView. reset nulls the same eleven fields.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class Top20Fragment$ViewHolder$$ViewInjector<T extends Top20Fragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string passed with each lookup names the target field, so a failed lookup
    // reports which field could not be bound.
    view = finder.findRequiredView(source, R.id.stream_container, "field 'mContainer'");
    target.mContainer = (RelativeLayout) finder.castView(view, R.id.stream_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.vod_card_title, "field 'mVODTitle'");
    target.mVODTitle = (TextView) finder.castView(view, R.id.vod_card_title, "field 'mVODTitle'");
    view = finder.findRequiredView(source, R.id.vod_card_title2, "field 'mVODTitle2'");
    target.mVODTitle2 = (TextView) finder.castView(view, R.id.vod_card_title2, "field 'mVODTitle2'");
    view = finder.findRequiredView(source, R.id.vod_card_note, "field 'mVODNote'");
    target.mVODNote = (TextView) finder.castView(view, R.id.vod_card_note, "field 'mVODNote'");
    view = finder.findRequiredView(source, R.id.vod_card_duration, "field 'mVODDuration'");
    target.mVODDuration = (TextView) finder.castView(view, R.id.vod_card_duration, "field 'mVODDuration'");
    view = finder.findRequiredView(source, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
    target.mVODRatingImdb = (TextView) finder.castView(view, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
    view = finder.findRequiredView(source, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
    target.mVODRatingKino = (TextView) finder.castView(view, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
    view = finder.findRequiredView(source, R.id.vod_card_label_18, "field 'mVODLabel18'");
    target.mVODLabel18 = (TextView) finder.castView(view, R.id.vod_card_label_18, "field 'mVODLabel18'");
    view = finder.findRequiredView(source, R.id.vod_card_label_hd, "field 'mVODLabelHD'");
    target.mVODLabelHD = (TextView) finder.castView(view, R.id.vod_card_label_hd, "field 'mVODLabelHD'");
    // The package badge and the poster are cast to SimpleDraweeView, so getView can load both from
    // a URI.
    view = finder.findRequiredView(source, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
    target.mVODPackageLabel = (SimpleDraweeView) finder.castView(view, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mVODImage'");
    target.mVODImage = (SimpleDraweeView) finder.castView(view, R.id.assetPosterImage, "field 'mVODImage'");
  }

  /**
   * Nothing calls reset on the holder inside Top20Fragment, so the holder keeps its views for as
   * long as the row's tag refers to it.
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
    target.mVODPackageLabel = null;
    target.mVODImage = null;
  }
}
