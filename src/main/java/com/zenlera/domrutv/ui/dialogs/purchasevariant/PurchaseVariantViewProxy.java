/*
 * Wraps every PurchaseVariantView call in a command object that holds its arguments, so the base
 * MvpViewState can replay it to a view that attaches later. Each command's strategy and tag decide
 * what survives. showPrices and returnResult use AddToEndStrategy and stay queued, while the toast
 * and interaction commands use OneExecutionStateStrategy and are removed once applied. The direct
 * loop over mViews and a command's apply make the same call, so a replayed command behaves like
 * the live one.
 */
package com.zenlera.domrutv.ui.dialogs.purchasevariant;

// Records view commands and forwards them to the attached views
public class PurchaseVariantViewProxy
    extends com.arellomobile.mvp.viewstate.MvpViewState<PurchaseVariantView>
    implements PurchaseVariantView {
    /**
     * Every method here follows one order: give the command to mViewCommands.beforeApply, call each
     * view in mViews, then give
     * it to mViewCommands.afterApply. If mViews is null or empty it returns early, so only
     * mViewCommands.beforeApply has seen the command.
     */
    public @Override void showPrices(final double rentAmount,final double buyAmount) {
        ShowPricesCommand command = new ShowPricesCommand(rentAmount,buyAmount);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // The loop covers every attached view, so with two views attached both receive the same
        // rent and buy amounts.
        for(PurchaseVariantView view : mViews){
            view.showPrices(rentAmount,buyAmount);
        }
        // afterApply runs only after every view has been updated. Under AddToEndStrategy it leaves
        // the command queued, so a view attaching later still receives the prices.
        mViewCommands.afterApply(command);
	}

    /**
     * Holds the message string so replay shows the same text. OneExecutionStateStrategy drops the
     * command from the queue once it has been applied, so a later view does not show the toast
     * again.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseVariantView> {
        public final java.lang.String message;

        ShowToastCommand(java.lang.String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        public @Override void apply(final PurchaseVariantView viewState) {
            viewState.showToast(message);
        }
    }

    public @Override void showToast(final java.lang.String message) {
        ShowToastCommand command = new ShowToastCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : mViews){
            view.showToast(message);
        }
        mViewCommands.afterApply(command);
	}

    public class ShowToastIdCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseVariantView> {
        public final int messageResId;

        ShowToastIdCommand(int messageResId) {
            // Shares the tag 'showToast' with ShowToastCommand but calls showToastResource on
            // apply. Only the stored resource id differs.
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        public @Override void apply(final PurchaseVariantView viewState) {
            viewState.showToastResource(messageResId);
        }
    }

    public @Override void showToastResource(final int messageResId) {
        ShowToastIdCommand command = new ShowToastIdCommand(messageResId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : mViews){
            view.showToastResource(messageResId);
        }
        mViewCommands.afterApply(command);
	}

    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseVariantView> {
        /**
         * No arguments to store; the command only records that interactions were enabled.
         */
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public @Override void apply(final PurchaseVariantView viewState) {
            viewState.enableInteractions();
        }
    }

    public @Override void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : mViews){
            view.enableInteractions();
        }
        mViewCommands.afterApply(command);
	}

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseVariantView> {
        /**
         * Mirror of EnableInteractionsCommand, applied once and then dropped.
         */
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public @Override void apply(final PurchaseVariantView viewState) {
            viewState.disableInteractions();
        }
    }

    public @Override void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : mViews){
            view.disableInteractions();
        }
        mViewCommands.afterApply(command);
	}

    public class ReturnResultCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseVariantView> {
        public final com.zenlera.core.api.content.MediaItem asset;
        public final com.zenlera.core.api.models.PurchaseType offerType;

        ReturnResultCommand(com.zenlera.core.api.content.MediaItem asset,com.zenlera.core.api.models.PurchaseType offerType) {
            // Tag 'onPurchaseVariantSelected' under AddToEndStrategy. Unlike the toast commands,
            // this one stays in the queue after afterApply, so a view attaching later is handed
            // the same asset and offer type through apply.
            super("onPurchaseVariantSelected", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.asset = asset;
            this.offerType = offerType;
        }

        public @Override void apply(final PurchaseVariantView viewState) {
            viewState.returnResult(asset,offerType);
        }
    }

    public @Override void returnResult(final com.zenlera.core.api.content.MediaItem asset,final com.zenlera.core.api.models.PurchaseType offerType) {
        ReturnResultCommand command = new ReturnResultCommand(asset,offerType);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(PurchaseVariantView view : mViews){
            view.returnResult(asset,offerType);
        }
        mViewCommands.afterApply(command);
	}

    /**
     * showPrices passes the rent amount first. Replay passes the fields back in the same order,
     * so the view still receives rent first, as in the original call.
     */
    public class ShowPricesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PurchaseVariantView> {
        public final double rentAmount;
        public final double buyAmount;

        ShowPricesCommand(double rentAmount,double buyAmount) {
            // Tag 'prepareViews' under AddToEndStrategy, which appends each call. Two showPrices
            // calls leave two commands that replay in order, so the later prices end up on screen.
            super("prepareViews", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.rentAmount = rentAmount;
            this.buyAmount = buyAmount;
        }

        public @Override void apply(final PurchaseVariantView viewState) {
            viewState.showPrices(rentAmount,buyAmount);
        }
    }

}
