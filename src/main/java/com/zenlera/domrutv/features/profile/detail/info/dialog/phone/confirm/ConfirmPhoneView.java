/*
 * Extends DialogView with the call made after a code is confirmed.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface ConfirmPhoneView extends DialogView {
    void showSuccess();
}
