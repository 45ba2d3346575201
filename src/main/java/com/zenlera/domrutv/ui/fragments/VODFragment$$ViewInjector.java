/*
 * Binds the banner container of a VODFragment's view to its mBanner field on inject and clears
 * that field again on reset.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zenlera.domrutv.R;

public class VODFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.VODFragment> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted field name appears in
    // that error.
    view = finder.findRequiredView(source, R.id.fragment_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.fragment_banner, "field 'mBanner'");
  }

  @Override public void reset(T target) {
    target.mBanner = null;
  }
}
