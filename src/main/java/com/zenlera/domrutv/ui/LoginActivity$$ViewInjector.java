/*
 * Binds LoginActivity's views and listeners. inject looks up each required view in the source by
 * resource id, casts it where the field has a narrower type, and stores it on the target. It also
 * attaches listeners that forward clicks and checked changes to the activity's methods. reset
 * later nulls the stored view fields. findRequiredView fails on a missing id, and each description
 * string names the field or method that needed that view in the failure message.
 */
package com.zenlera.domrutv.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class LoginActivity$$ViewInjector<T extends com.zenlera.domrutv.ui.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginPasswordRecoveryHint, "field 'mPasswordRecoveryHint'");
    target.mPasswordRecoveryHint = finder.castView(view, R.id.loginPasswordRecoveryHint, "field 'mPasswordRecoveryHint'");
    view = finder.findRequiredView(source, R.id.loginLogin, "field 'mEditTextLogin'");
    target.mEditTextLogin = finder.castView(view, R.id.loginLogin, "field 'mEditTextLogin'");
    view = finder.findRequiredView(source, R.id.loginControlsContainer, "field 'mControlsContainer'");
    // The container and the scroll layout are stored without a cast because their fields are
    // declared as plain View.
    target.mControlsContainer = view;
    view = finder.findRequiredView(source, R.id.progressBarWait, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBarWait, "field 'mProgressBar'");
    // One lookup serves both the button field and its click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.loginProceedButton, "field 'mButtonLogin' and method 'onProceedButtonClick'");
    target.mButtonLogin = finder.castView(view, R.id.loginProceedButton, "field 'mButtonLogin'");
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap runs
    // onProceedButtonClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onProceedButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.loginRegionSpinner, "field 'mSpinnerRegion'");
    target.mSpinnerRegion = finder.castView(view, R.id.loginRegionSpinner, "field 'mSpinnerRegion'");
    view = finder.findRequiredView(source, R.id.loginPassword, "field 'mEditTextPassword'");
    target.mEditTextPassword = finder.castView(view, R.id.loginPassword, "field 'mEditTextPassword'");
    view = finder.findRequiredView(source, R.id.layout_scroll_login, "field 'mLayout'");
    target.mLayout = view;
    // This view is not stored in a field, only cast to CompoundButton; the id must name a
    // checkable widget or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.hide_showPassword, "method 'changePasswordVisibility'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          // Every checked change is forwarded without debouncing, with the new checked state as
          // the argument.
          target.changePasswordVisibility(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.loginForgotPasswordLink, "method 'requestPasswordSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.requestPasswordSend();
        }
      });
  }

  /**
   * Only the eight view fields are cleared; the listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mPasswordRecoveryHint = null;
    target.mEditTextLogin = null;
    target.mControlsContainer = null;
    target.mProgressBar = null;
    target.mButtonLogin = null;
    target.mSpinnerRegion = null;
    target.mEditTextPassword = null;
    target.mLayout = null;
  }
}
