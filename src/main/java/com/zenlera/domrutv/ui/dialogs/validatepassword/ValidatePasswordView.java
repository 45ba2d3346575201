/*
 * Pin dialog calls the presenter makes, on top of DialogView's; ValidatePasswordViewProxy
 * implements each one.
 */
package com.zenlera.domrutv.ui.dialogs.validatepassword;

import com.zenlera.core.api.entities.Result;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface ValidatePasswordView extends DialogView {

  void onValidated(Result result);

  void onValidationError(Throwable error);

  void setApplyEnabled(boolean enabled);
}
