/*
 * Finds the five views of one compilation card in the item layout and assigns them to the holder's
 * fields. findRequiredView fails if the layout lacks any of these ids. reset nulls all five so the
 * holder no longer references the card's views.
 */
package com.zenlera.domrutv.features.tile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zenlera.domrutv.R;

public class TileCompilationFragment$TileCompilationViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.tile.TileCompilationFragment.TileCompilationViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // Lookups start from the holder's item view, so ids resolve within this one card only.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.vod_card_title, "field 'mVODTitle'");
    target.mVODTitle = finder.castView(view, R.id.vod_card_title, "field 'mVODTitle'");
    view = finder.findRequiredView(source, R.id.vod_card_note, "field 'mVODNote'");
    target.mVODNote = finder.castView(view, R.id.vod_card_note, "field 'mVODNote'");
    view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mVODImage'");
    target.mVODImage = finder.castView(view, R.id.assetPosterImage, "field 'mVODImage'");
    // The package label is bound even though the compilation adapter hides it on every bind.
    view = finder.findRequiredView(source, R.id.assetPosterPackageLabel, "field 'packageLabel'");
    target.packageLabel = finder.castView(view, R.id.assetPosterPackageLabel, "field 'packageLabel'");
  }

  @Override public void reset(T target) {
    target.mContainer = null;
    target.mVODTitle = null;
    target.mVODNote = null;
    target.mVODImage = null;
    target.packageLabel = null;
  }
}
