/*
 * Plays a prepared video intent, first asking for the PIN when parental control blocks the given
 * age level. execute checks the state once, then either plays at once or waits for the dialog,
 * after which the same intent is played.
 */
package com.zenlera.domrutv.ui.commands;

import android.content.Intent;

import com.zenlera.core.ErCore;
import com.zenlera.core.utils.platform.Logger;

public class CommandPlayContent extends Command<CommandPlayContent.VodExecutor> {

    private Intent mIntent;
    /**
     * This age rating is passed to isContentBlocked, and the parental-control data decides whether
     * it blocks.
     */
    private int mAgeLevel;

    public CommandPlayContent(VodExecutor aExecutor, Intent aIntent, int aAgeLevel) {
        super(aExecutor);
        mIntent = aIntent;
        mAgeLevel = aAgeLevel;
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.playVideo(mIntent);
    }

    @Override
    public void execute() {
        // A failed read of the state is only logged, so the video does not start.
        ErCore.repos().parentControl().getData()
        .take(1)
        .subscribe(parentControl -> {
            if (parentControl.isContentBlocked(mAgeLevel)) {
                showPasswordDialog();
            } else {
                mContentExecutor.playVideo(mIntent);
            }
        }, t -> Logger.w("CommandPlayContent", "execute", t));
    }

    public interface VodExecutor extends ContentExecutor {
        void playVideo(Intent intent);
    }
}
