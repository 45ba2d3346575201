/*
 * Binds the landingImage view from the inflated layout to the fragment's image field, with Butter
 * Knife failing if that view is absent, and sets the field back to null on reset.
 */
package com.zenlera.domrutv.ui.components;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

// Generated code from Butter Knife. Do not modify!
public class SimpleLandingElementFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.components.SimpleLandingElementFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.landingImage, "field 'image'");
    target.image = finder.castView(view, R.id.landingImage, "field 'image'");
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
