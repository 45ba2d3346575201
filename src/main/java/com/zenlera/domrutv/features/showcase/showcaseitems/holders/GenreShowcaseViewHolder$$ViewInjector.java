/*
 * Wires the single image field of a GenreShowcaseViewHolder to the layout view with id image, and
 * clears that field on reset.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GenreShowcaseViewHolder$$ViewInjector<T extends GenreShowcaseViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Throws if the source has no view with this id or it is not a SimpleDraweeView, so the layout
    // must contain it.
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
