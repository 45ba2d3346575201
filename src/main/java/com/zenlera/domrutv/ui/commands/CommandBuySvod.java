/*
 * Buys a subscription for one root asset, first asking for the PIN when parental control is
 * active. After the dialog, continueExecute buys the same asset and ignores the PIN.
 */
package com.zenlera.domrutv.ui.commands;

import com.zenlera.core.ErCore;
import com.zenlera.core.utils.platform.Logger;

public class CommandBuySvod extends Command<CommandBuySvod.SVODPurchaseExecutor> {

    private long rootAssetId;

    public CommandBuySvod(SVODPurchaseExecutor aExecutor, long rootAssetId) {
        super(aExecutor);
        this.rootAssetId = rootAssetId;
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.buySvod(rootAssetId);
    }

    @Override
    public void execute() {
        // take(1) reads the current state once, so a later change cannot start a second purchase.
        // A failed read is only logged, and nothing is bought.
        ErCore.repos().parentControl().getData().take(1)
                .subscribe(parentControl -> {
                    if(parentControl.isActive()) {
                        showPasswordDialog();
                    } else {
                        mContentExecutor.buySvod(rootAssetId);
                    }
                }, t -> Logger.w("CommandBuySvod", "execute", t));
    }

    public interface SVODPurchaseExecutor extends ContentExecutor {
        void buySvod(long assetId);
    }
}
