/*
 * Adds showConfirmDialog, given the sent address, to DialogView's methods.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add;

import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface AddEmailView extends DialogView {
    void showConfirmDialog(String description);
}
