/*
 * Finds the title text view in a list row and stores it on the row holder; reset nulls it again.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PasswordRecoverySecondStepFragment$ViewHolder$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.PasswordRecoverySecondStepFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field description when the row layout has no textViewTitle.
    view = (View) finder.findRequiredView(source, R.id.textViewTitle, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.textViewTitle, "field 'mTitle'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
  }
}
