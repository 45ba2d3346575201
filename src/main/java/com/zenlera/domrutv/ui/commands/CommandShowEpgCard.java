/*
 * Opens an EPG card unless its channel is on the parental control block list; in that case the
 * password dialog is shown, and continueExecute opens the card without using the pin.
 */
package com.zenlera.domrutv.ui.commands;

import com.zenlera.core.ErCore;
import com.zenlera.core.utils.platform.Logger;

public class CommandShowEpgCard extends Command<CommandShowEpgCard.EpgCardExecutor> {

    private static final String LOG_TAG = "CommandShowEpgCard";

    public interface EpgCardExecutor extends ContentExecutor {
        void showEpgCard(long aId);
    }

    private long mId;
    /**
     * The channel checked against the block list, separate from the card id in mId.
     */
    private long mChannelId;

    public CommandShowEpgCard(final EpgCardExecutor aExecutor, long aId, long aChannelId) {
        super(aExecutor);
        mId = aId;
        mChannelId = aChannelId;
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.showEpgCard(mId);
    }

    @Override
    public void execute() {
        // The control state is read once; an error is only logged, so no card opens.
        ErCore.repos().parentControl().getData()
                .take(1)
                .subscribe(parentControl -> {
                    if (parentControl.isChannelBlocked(mChannelId)) {
                        Logger.d(LOG_TAG, "channel (id " + mChannelId + ") in black list!");
                        showPasswordDialog();
                    } else {
                        Logger.d(LOG_TAG, "channel (id " + mChannelId + ") in white list!");
                        mContentExecutor.showEpgCard(mId);
                    }
                }, t -> Logger.w(LOG_TAG, "execute", t));
    }
}
