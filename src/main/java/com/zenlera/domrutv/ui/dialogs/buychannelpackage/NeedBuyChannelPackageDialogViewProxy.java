/*
 * Stands between a presenter and the attached NeedBuyChannelPackageDialogView instances. Each call
 * on it is wrapped in a ViewCommand and passed to mViewCommands.beforeApply. The call is then
 * forwarded to every view in mViews, and the command is passed to afterApply. Instances come from
 * NeedBuyChannelPackageDialogPresenterProvider. The six nested command classes keep the call's
 * arguments and replay the call in apply. All of them except PurchaseShowcaseItemCommand use
 * OneExecutionStateStrategy.
 */
package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.content.MediaItem;

/**
 * View state for {@link NeedBuyChannelPackageDialogView}: every call is recorded as a command
 * (field {@code mViewCommands}) and forwarded to the attached views (field {@code mViews}).
 */
public class NeedBuyChannelPackageDialogViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<NeedBuyChannelPackageDialogView> implements NeedBuyChannelPackageDialogView {
    /**
     * Same order as every method here: mViewCommands.beforeApply, forward to each view in mViews,
     * then mViewCommands.afterApply. mViewCommands.afterApply is skipped
     * when mViews is null or empty.
     */
    @Override
    public void showPackageInfo(final long id, final String title, final ResourceRef imageSrc) {
        // The command is built before the view check, so even with no attached views a command
        // object is created and reaches beforeApply.
        SetPackageInfoCommand command = new SetPackageInfoCommand(id, title, imageSrc);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : mViews) {
                view.showPackageInfo(id, title, imageSrc);
            }
        } else {
            // With no attached views the method ends here, and mViewCommands.afterApply never sees
            // this command.
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The MediaItem is kept by reference in the command, so a later apply opens the purchase for
     * that same object.
     */
    @Override
    public void showPurchaseDialog(final MediaItem item) {
        PurchaseShowcaseItemCommand command = new PurchaseShowcaseItemCommand(item);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : mViews) {
                view.showPurchaseDialog(item);
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * There are no arguments to store; the command exists only so the call goes through
     * mViewCommands like the others.
     */
    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : mViews) {
                view.enableInteractions();
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : mViews) {
                view.disableInteractions();
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * This int resource id call and the String variant below both record under the tag showToast,
     * each with its own command class.
     */
    @Override
    public void showToastResource(final int messageResId) {
        ShowToastIntCommand command = new ShowToastIntCommand(messageResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : mViews) {
                view.showToastResource(messageResId);
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(final String message) {
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (NeedBuyChannelPackageDialogView view : mViews) {
                view.showToast(message);
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Fields are declared in a different order from the constructor parameters (id, title,
     * imageSrc); apply passes them back in the interface order, so a replay matches the original
     * call.
     */
    public class SetPackageInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NeedBuyChannelPackageDialogView> {
        public final long id;
        public final ResourceRef imageSrc;
        public final String title;

        SetPackageInfoCommand(long id, String title, ResourceRef imageSrc) {
            // The tag setPackageInfo differs from the method name showPackageInfo; the tag only
            // labels the command, and apply decides what is called.
            super("setPackageInfo", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.id = id;
            this.title = title;
            this.imageSrc = imageSrc;
        }

        @Override
        public void apply(NeedBuyChannelPackageDialogView view) {
            view.showPackageInfo(this.id, this.title, this.imageSrc);
        }
    }

    /**
     * Tagged purchaseShowcaseItem; it replays showPurchaseDialog, which in the dialog creates and
     * shows a new BuyAssetDialogFragment each time it runs.
     */
    public class PurchaseShowcaseItemCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NeedBuyChannelPackageDialogView> {
        public final MediaItem item;

        PurchaseShowcaseItemCommand(MediaItem item) {
            // This is the only command here that passes com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class. All the others pass
            // com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
            super("purchaseShowcaseItem", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(NeedBuyChannelPackageDialogView view) {
            view.showPurchaseDialog(this.item);
        }
    }

    /**
     * A new instance is built on every call, so repeated calls give separate command objects.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NeedBuyChannelPackageDialogView> {
        EnableInteractionsCommand() {
            // The enable and disable commands use distinct tags, enableInteractions and
            // disableInteractions, though neither carries data.
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NeedBuyChannelPackageDialogView view) {
            view.enableInteractions();
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NeedBuyChannelPackageDialogView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NeedBuyChannelPackageDialogView view) {
            view.disableInteractions();
        }
    }

    public class ShowToastIntCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NeedBuyChannelPackageDialogView> {
        public final int messageResId;

        ShowToastIntCommand(int messageResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(NeedBuyChannelPackageDialogView view) {
            view.showToastResource(this.messageResId);
        }
    }

    /**
     * Keeps the message string as given, null included, and replays it through showToast.
     */
    public class ShowToastStringCommand extends com.arellomobile.mvp.viewstate.ViewCommand<NeedBuyChannelPackageDialogView> {
        public final String message;

        ShowToastStringCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NeedBuyChannelPackageDialogView view) {
            view.showToast(this.message);
        }
    }
}
