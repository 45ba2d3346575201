/*
 * Extends DialogView with the call that opens phone confirmation.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface AddPhoneView extends DialogView {
    void showConfirmDialog(String phone);
}
