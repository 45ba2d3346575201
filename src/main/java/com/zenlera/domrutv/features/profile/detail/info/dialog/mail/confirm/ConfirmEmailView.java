/*
 * Adds onConfirmSuccess, called once the code is accepted, to DialogView's methods.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm;

import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface ConfirmEmailView extends DialogView {
    void onConfirmSuccess();
}
