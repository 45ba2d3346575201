/*
 * Stores the given presenter straight into the dialog's package-visible presenter field.
 */
package com.zenlera.domrutv.ui.dialogs.changepassword;

public final class ChangePasswordBindings {
    public static void setPresenter(DialogChangePassword target, ChangePasswordPresenter presenter) {
        target.presenter = presenter;
    }
}
