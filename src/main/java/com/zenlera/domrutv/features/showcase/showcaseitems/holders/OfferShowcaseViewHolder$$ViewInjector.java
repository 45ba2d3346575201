/*
 * Fills the five view fields of an OfferShowcaseViewHolder from its layout by id, and sets them
 * all back to null in reset so the holder no longer references the views.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OfferShowcaseViewHolder$$ViewInjector<T extends OfferShowcaseViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup throws when the id is missing or the view cannot be cast to the field's type, so
    // the layout must provide all five ids with matching view classes.
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.provider = finder.castView((View) finder.findRequiredView(source, R.id.provider, "field 'provider'"), R.id.provider, "field 'provider'");
    target.date = finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.price = null;
    target.provider = null;
    target.date = null;
  }
}
