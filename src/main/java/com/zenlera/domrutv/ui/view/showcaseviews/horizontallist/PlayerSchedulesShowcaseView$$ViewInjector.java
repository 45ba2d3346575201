/*
 * Binds the single itemsList field of PlayerSchedulesShowcaseView, throwing if showcaseItemsList
 * is missing, and nulls it on reset.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PlayerSchedulesShowcaseView$$ViewInjector<T extends PlayerSchedulesShowcaseView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.itemsList = finder.castView(finder.findRequiredView(source, R.id.showcaseItemsList, "field 'itemsList'"), R.id.showcaseItemsList, "field 'itemsList'");
  }

  @Override
  public void reset(T target) {
    target.itemsList = null;
  }
}
