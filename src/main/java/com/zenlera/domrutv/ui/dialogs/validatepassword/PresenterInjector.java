/*
 * Assigns a given ValidatePasswordPresenter straight into the dialog's package-private presenter
 * field.
 */
package com.zenlera.domrutv.ui.dialogs.validatepassword;

public final class PresenterInjector {

  public static void assignPresenter(ValidatePasswordDialog target, ValidatePasswordPresenter object) {
    target.presenter = object;
    }

}
