/*
 * Binds the password recovery fragment's login field, region spinner and proceed button from a
 * view hierarchy, and routes clicks on the proceed button to the fragment's proceedRecovery. Each
 * view is located by id, then cast to the field's type, with a description string that names the
 * field if the lookup fails; reset clears all three fields.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class PasswordRecoveryFirstStepFragment$$ViewInjector<T extends PasswordRecoveryFirstStepFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passwordRecoveryLogin, "field 'login'");
    target.login = finder.castView(view, R.id.passwordRecoveryLogin, "field 'login'");
    view = finder.findRequiredView(source, R.id.passwordRecoveryRegionSpinner, "field 'region'");
    target.region = finder.castView(view, R.id.passwordRecoveryRegionSpinner, "field 'region'");
    view = finder.findRequiredView(source, R.id.passwordRecoveryProceed, "field 'proceed' and method 'proceedRecovery'");
    target.proceed = finder.castView(view, R.id.passwordRecoveryProceed, "field 'proceed'");
    // The debouncing listener filters rapid repeated clicks, so one burst of taps starts the
    // recovery step once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.proceedRecovery();
        }
      });
  }

  /**
   * Nulling the fields drops the fragment's references to views from the old hierarchy.
   */
  @Override public void reset(T target) {
    target.login = null;
    target.region = null;
    target.proceed = null;
  }
}
