/*
 * Binds the view with id tvChannelsGrid to the fragment's grid field on inject, failing with the
 * "field 'grid'" description if the view is absent, and sets the field back to null on reset.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class TVChannelsGridFragment$$ViewInjector<T extends TVChannelsGridFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChannelsGrid, "field 'grid'");
    target.grid = finder.castView(view, R.id.tvChannelsGrid, "field 'grid'");
  }

  @Override public void reset(T target) {
    target.grid = null;
  }
}
