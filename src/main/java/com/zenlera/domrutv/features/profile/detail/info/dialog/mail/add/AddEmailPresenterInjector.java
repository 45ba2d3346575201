/*
 * Writes a presenter straight into AddEmailDialog's package-private presenter field.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

final public class AddEmailPresenterInjector {
  public static void setPresenter(AddEmailDialog target, AddEmailPresenter presenter) {
    target.presenter = presenter;
  }
}
