/*
 * Lets the com.arellomobile.mvp library obtain the password recovery view-state by handing it a
 * PasswordRecoveryViewDispatcher.
 */
package com.zenlera.domrutv.features.passwordrecovery;

/**
 * Returns a new PasswordRecoveryViewDispatcher on every call.
 */
public class PasswordRecoveryScreenFactory extends com.arellomobile.mvp.ViewStateProvider {

  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
    return new PasswordRecoveryViewDispatcher();
  }
}
