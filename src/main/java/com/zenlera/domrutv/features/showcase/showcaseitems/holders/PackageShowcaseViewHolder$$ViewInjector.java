/*
 * Connects the image field of a PackageShowcaseViewHolder to the layout view with id image and
 * clears it in reset.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageShowcaseViewHolder$$ViewInjector<T extends PackageShowcaseViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Fails with an exception if the view is missing or is not a SimpleDraweeView.
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
