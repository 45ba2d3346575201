/*
 * Assigns ConfirmPhoneDialog's presenter field directly from code in this package.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

public final class ConfirmPhoneDialogBinder {
    public static void setPresenter(ConfirmPhoneDialog target, ConfirmPhonePresenter presenter) {
        target.presenter = presenter;
    }
}
