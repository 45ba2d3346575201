/*
 * Opens an SVOD card directly, or through the password dialog when the parental control state
 * blocks its age level; continueExecute opens it without using the pin.
 */
package com.zenlera.domrutv.ui.commands;

import com.zenlera.core.ErCore;
import com.zenlera.core.utils.platform.Logger;

public class CommandShowSvodCard extends Command<CommandShowSvodCard.SvodCardExecutor> {

    public interface SvodCardExecutor extends ContentExecutor {
        void showSvodCard(long aId);
    }

    private long mId;
    private int mAgeLevel;

    public CommandShowSvodCard(final SvodCardExecutor aExecutor, long aId, int level) {
        super(aExecutor);
        mId = aId;
        mAgeLevel = level;
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.showSvodCard(mId);
    }

    @Override
    public void execute() {
        // The control state is read once; on error only a warning is logged and nothing opens.
        ErCore.repos().parentControl().getData()
                .take(1)
                .subscribe(parentControl -> {
                    if (parentControl.isContentBlocked(mAgeLevel)) {
                        showPasswordDialog();
                    } else {
                        mContentExecutor.showSvodCard(mId);
                    }
                }, t -> Logger.w("CommandShowSvodCard", "execute", t));
    }
}
