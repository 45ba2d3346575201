/*
 * Writes a presenter straight into ConfirmEmailDialog's package-private presenter field, the one
 * createPresenter returns.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

final public class ConfirmEmailPresenterInjector {
  public static void setPresenter(ConfirmEmailDialog target, ConfirmEmailPresenter presenter) {
    target.presenter = presenter;
  }
}
