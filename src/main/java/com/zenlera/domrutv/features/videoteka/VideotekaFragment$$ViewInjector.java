package com.zenlera.domrutv.features.videoteka;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

/**
 * Binds recycler. findRequiredView fails if the layout has no R.id.recycler view.
 */
public class VideotekaFragment$$ViewInjector<T extends VideotekaFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void reset(T target) {
    target.recycler = null;
  }
}
