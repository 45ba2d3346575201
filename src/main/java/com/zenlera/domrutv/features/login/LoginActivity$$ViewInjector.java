/*
 * Binds LoginActivity's view fields and click handlers to views found in a source by id, and
 * clears those fields again. inject looks up each id, casts the view to the field's type where
 * that field is narrower than View, and wires four debounced click listeners to activity methods.
 * reset nulls only the eleven fields and leaves the listeners on their views.
 */
package com.zenlera.domrutv.features.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * injection instead of leaving a null field. The label string only names the field or method in
   * that failure message. The single view variable is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginPasswordRecoveryHint, "field 'passwordRecoveryHint'");
    target.passwordRecoveryHint = finder.castView(view, R.id.loginPasswordRecoveryHint, "field 'passwordRecoveryHint'");
    view = finder.findRequiredView(source, R.id.loginLogin, "field 'login'");
    target.login = finder.castView(view, R.id.loginLogin, "field 'login'");
    view = finder.findRequiredView(source, R.id.loginPassword, "field 'password'");
    target.password = finder.castView(view, R.id.loginPassword, "field 'password'");
    view = finder.findRequiredView(source, R.id.loginRegionSpinner, "field 'regions'");
    target.regions = finder.castView(view, R.id.loginRegionSpinner, "field 'regions'");
    view = finder.findRequiredView(source, R.id.loginControlsContainer, "field 'controlsContainer'");
    // controlsContainer, layout and loginWelcomeText are declared as plain View, so they are
    // assigned without a cast.
    target.controlsContainer = view;
    view = finder.findRequiredView(source, R.id.progress_bar_wait, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar_wait, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loginProceedButton, "field 'submit' and method 'onProceedButtonClick'");
    target.submit = finder.castView(view, R.id.loginProceedButton, "field 'submit'");
    // The listener holds the final target, so clicks keep reaching the activity for as long as the
    // view keeps this listener. The debouncing base class swallows rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onProceedButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_scroll_login, "field 'layout'");
    target.layout = view;
    view = finder.findRequiredView(source, R.id.loginTermsOfUseAndPrivacyPolicyLink, "field 'termsOfUse'");
    target.termsOfUse = finder.castView(view, R.id.loginTermsOfUseAndPrivacyPolicyLink, "field 'termsOfUse'");
    view = finder.findRequiredView(source, R.id.loginLogo, "field 'logo'");
    target.logo = finder.castView(view, R.id.loginLogo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.loginWelcomeText, "field 'loginWelcomeText'");
    target.loginWelcomeText = view;
    // This id and the two after it are looked up only to attach a click handler, and no field
    // keeps them.
    view = finder.findRequiredView(source, R.id.region_click, "method 'onCityClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onCityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.loginForgotPasswordLink, "method 'requestPasswordSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.requestPasswordSend();
      }
    });
    view = finder.findRequiredView(source, R.id.loginSkipButton, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.passwordRecoveryHint = null;
    target.login = null;
    target.password = null;
    target.regions = null;
    target.controlsContainer = null;
    target.progressBar = null;
    target.submit = null;
    target.layout = null;
    target.termsOfUse = null;
    target.logo = null;
    target.loginWelcomeText = null;
  }
}
