/*
 * Buys one movie, behind the PIN dialog when parental control is active. Unlike the subscription
 * purchase, the entered PIN is passed on to buyVod.
 */
package com.zenlera.domrutv.ui.commands;

import android.support.annotation.Nullable;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.utils.platform.Logger;

public class CommandBuyVod extends Command<CommandBuyVod.VODPurchaseExecutor> {

    private Movie vod;

    public CommandBuyVod(VODPurchaseExecutor aExecutor, Movie vod) {
        super(aExecutor);
        this.vod = vod;
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.buyVod(vod, pin);
    }

    @Override
    public void execute() {
        // take(1) reads the state once, so a later change cannot trigger another purchase. A
        // failed read is only logged, and nothing is bought.
        ErCore.repos().parentControl().getData().take(1)
                .subscribe(parentControl -> {
                    if(parentControl.isActive()) {
                        showPasswordDialog();
                    } else {
                        mContentExecutor.buyVod(vod, null);
                    }
                }, t -> Logger.w("CommandBuyVod", "execute", t));
    }

    public interface VODPurchaseExecutor extends ContentExecutor {
        /**
         * pin is null when parental control was inactive and no dialog was shown.
         */
        void buyVod(Movie vod, @Nullable String pin);
    }
}
