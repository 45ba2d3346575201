/*
 * Binds the analytics checkbox: inject finds profileCheckGA in the source and stores it in
 * mGaStateCheckbox, and reset sets that field back to null.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class GaSettingsFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.GaSettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profileCheckGA, "field 'mGaStateCheckbox'");
    // castView converts the found View to the CheckBox field type, naming the field if that
    // conversion fails.
    target.mGaStateCheckbox = finder.castView(view, R.id.profileCheckGA, "field 'mGaStateCheckbox'");
  }

  @Override public void reset(T target) {
    target.mGaStateCheckbox = null;
  }
}
