/*
 * Binds the five view fields of a search-tile view holder to views looked up by id, and clears
 * them again. inject finds each id in the source through the Finder and casts it to the field's
 * type. reset nulls the same fields.
 */
package com.zenlera.domrutv.features.tile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TileSearchFragment$TileSearchViewHolder$$ViewInjector<T extends TileSearchFragment.TileSearchViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here. The description
   * string names the target field, so a missing or wrongly typed view reports which field it was
   * meant for.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (RelativeLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    view = (View) finder.findRequiredView(source, R.id.vod_card_title, "field 'mVODTitle'");
    target.mVODTitle = (TextView) finder.castView(view, R.id.vod_card_title, "field 'mVODTitle'");
    view = (View) finder.findRequiredView(source, R.id.vod_card_note, "field 'mVODNote'");
    target.mVODNote = (TextView) finder.castView(view, R.id.vod_card_note, "field 'mVODNote'");
    view = (View) finder.findRequiredView(source, R.id.assetPosterImage, "field 'mVODImage'");
    target.mVODImage = (SimpleDraweeView) finder.castView(view, R.id.assetPosterImage, "field 'mVODImage'");
    view = (View) finder.findRequiredView(source, R.id.assetPosterPackageLabel, "field 'packageLabel'");
    target.packageLabel = (SimpleDraweeView) finder.castView(view, R.id.assetPosterPackageLabel, "field 'packageLabel'");
  }

  /**
   * Nulls every field that inject set, so the holder stops referring to the views.
   */
  @Override public void reset(T target) {
    target.mContainer = null;
    target.mVODTitle = null;
    target.mVODNote = null;
    target.mVODImage = null;
    target.packageLabel = null;
  }
}
