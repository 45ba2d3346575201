/*
 * Sets AddPhoneDialog's presenter field directly from code in this package.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

public final class AddPhoneDialogBinder {
    public static void setPresenter(AddPhoneDialog target, AddPhonePresenter presenter) {
        target.presenter = presenter;
    }
}
