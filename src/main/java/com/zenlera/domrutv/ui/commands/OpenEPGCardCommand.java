/*
 * Opens the programme-guide card for a channel only after a parental control check. The first
 * ParentControl value from the repository decides whether the channel or the content's age level
 * is blocked, and a blocked case leads to the password dialog instead of the card.
 */
package com.zenlera.domrutv.ui.commands;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.utils.platform.Logger;

public class OpenEPGCardCommand extends Command<CommandShowEpgCard.EpgCardExecutor> {

    private long mChannelId;
    private int mAgeLevel;

    public OpenEPGCardCommand(CommandShowEpgCard.EpgCardExecutor executor, long channel_id, int age_level) {
        super(executor);
        mChannelId = channel_id;
        mAgeLevel = age_level;
    }

    @Override
    public void continueExecute(String pin) {
        // The pin is not read here; the card opens for the stored channel id.
        mContentExecutor.showEpgCard(mChannelId);
    }

    @Override
    public void execute() {
        // take(1) reacts only to the first emitted settings, so each execute call makes a single
        // decision.
        ErCore.repos().parentControl().getData().take(1).subscribe((ParentControl parentControl) -> {
            boolean isContentBlocked = parentControl.isContentBlocked(mAgeLevel);
            boolean result = parentControl.isChannelBlocked(mChannelId);

            if (result || isContentBlocked) {
                showPasswordDialog();
            } else {
                continueExecute();
            }
        }, throwable -> {
            Logger.w("OpenEPGCardCommand", "execute", throwable);
        });
    }
}
