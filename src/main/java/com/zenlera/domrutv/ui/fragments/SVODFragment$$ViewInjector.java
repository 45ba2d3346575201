/*
 * Binds SVODFragment's two required views from a root view into its mContainer and mBanner fields,
 * and reset clears both. inject must run before the fragment reads either field.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SVODFragment$$ViewInjector<T extends SVODFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, citing the field description, when the id is missing from the
    // layout, so an incomplete layout cannot bind silently.
    view = finder.findRequiredView(source, R.id.svodContainer, "field 'mContainer'");
    target.mContainer = (LinearLayout) finder.castView(view, R.id.svodContainer, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.fragment_banner, "field 'mBanner'");
    target.mBanner = (FrameLayout) finder.castView(view, R.id.fragment_banner, "field 'mBanner'");
  }

  @Override public void reset(T target) {
    target.mContainer = null;
    target.mBanner = null;
  }
}
