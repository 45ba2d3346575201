/*
 * Reveals adult content only after the PIN dialog. The dialog is shown with its adult-content
 * title on every execute, whatever the parental-control state, and the PIN is not passed on.
 */
package com.zenlera.domrutv.ui.commands;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;

public class CommandExpandAdultContent extends Command<CommandExpandAdultContent.AdultContentExpandExecutor> {
    public CommandExpandAdultContent(AdultContentExpandExecutor aExecutor) {
        super(aExecutor);
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.expandAdultContent();
    }

    @Override
    public void execute() {
        showPasswordDialog(App.getInstance().getString(R.string.dialog_password_validation_adult_content_title));
    }

    public interface AdultContentExpandExecutor extends ContentExecutor {
        void expandAdultContent();
    }
}
