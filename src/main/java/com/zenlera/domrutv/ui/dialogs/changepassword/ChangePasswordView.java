/*
 * Declares the two callbacks a PIN change screen receives: an outcome with its PIN, or a failure.
 */
package com.zenlera.domrutv.ui.dialogs.changepassword;

import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface ChangePasswordView extends DialogView {

    void showPinChangeResult(Result result, String pin);

    void showPinChangeError();
}
