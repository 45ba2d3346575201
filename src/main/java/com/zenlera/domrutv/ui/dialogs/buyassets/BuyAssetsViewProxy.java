/*
 * Mirrors every ChoosePaymentTypeDialogView call made on it onto each attached view, and records
 * it as a ViewCommand in mViewCommands so the command can later be replayed through its
 * apply(view). Each of the seven interface methods takes the same steps: wrap its arguments in a
 * command object, hand it to mViewCommands.beforeApply, call the same method on each view in
 * mViews, then hand it to mViewCommands.afterApply. Each nested command class holds only the
 * call's arguments and passes a string tag and a strategy class to the ViewCommand constructor.
 * Its apply method repeats the original call on whatever view it receives.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.core.utils.purchase.PaymentSelection;
import com.zenlera.core.utils.purchase.PaymentSource;

import java.util.List;

/**
 * View state for {@link ChoosePaymentTypeDialogView}: every call is recorded as a command
 * (field {@code mViewCommands}) and forwarded to the attached views (field {@code mViews}).
 */
public class BuyAssetsViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<ChoosePaymentTypeDialogView> implements ChoosePaymentTypeDialogView {
    /**
     * Order per call: build the command, pass it to mViewCommands.beforeApply, forward the call to
     * every view in mViews, then
     * pass the same command to mViewCommands.afterApply.
     */
    @Override
    public void showSelectedPaymentType(final PaymentSource paymentType) {
        // The argument is kept in the command so its apply(view) can issue the same call again
        // later.
        SetPaymentTypeCommand command = new SetPaymentTypeCommand(paymentType);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : mViews) {
                view.showSelectedPaymentType(paymentType);
            }
        } else {
            // With mViews null or empty only mViewCommands.beforeApply sees the command;
            // mViewCommands.afterApply is reached only after at least
            // one view got the call.
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Records the call under the tag onPaymentTypeSelected rather than closeDialog; the command's
     * apply still calls closeDialog, so the tag only labels the command inside mViewCommands.
     */
    @Override
    public void closeDialog() {
        OnPaymentTypeSelectedCommand command = new OnPaymentTypeSelectedCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : mViews) {
                view.closeDialog();
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The list reference itself goes into the command, so a replay through apply passes the same
     * List object the views received here; later changes to that list show up in a replay.
     */
    @Override
    public void showPaymentTypes(final List<PaymentSelection> options) {
        ShowPaymentOptionsCommand command = new ShowPaymentOptionsCommand(options);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : mViews) {
                view.showPaymentTypes(options);
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Carries no arguments, so replaying the command needs only the view; the same holds for
     * disableInteractions and closeDialog.
     */
    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : mViews) {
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
            for (ChoosePaymentTypeDialogView view : mViews) {
                view.disableInteractions();
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Takes an Android string resource id rather than text; its command is tagged showToast, the
     * same tag the String overload below uses.
     */
    @Override
    public void showToastResource(final int messageResId) {
        ShowToastIntCommand command = new ShowToastIntCommand(messageResId);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : mViews) {
                view.showToastResource(messageResId);
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The message is forwarded and stored exactly as given, null included; no formatting or checks
     * happen here.
     */
    @Override
    public void showToast(final String message) {
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : mViews) {
                view.showToast(message);
            }
        } else {
            return;
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the PaymentSource passed to showSelectedPaymentType under the tag setPaymentType; the
     * public final field lets the selection be read from a recorded command without applying it.
     */
    public class SetPaymentTypeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChoosePaymentTypeDialogView> {
        public final PaymentSource paymentType;

        SetPaymentTypeCommand(PaymentSource paymentType) {
            // Every command in this proxy passes com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class.
            super("setPaymentType", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.paymentType = paymentType;
        }

        @Override
        public void apply(ChoosePaymentTypeDialogView view) {
            view.showSelectedPaymentType(this.paymentType);
        }
    }

    public class OnPaymentTypeSelectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChoosePaymentTypeDialogView> {
        OnPaymentTypeSelectedCommand() {
            super("onPaymentTypeSelected", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(ChoosePaymentTypeDialogView view) {
            view.closeDialog();
        }
    }

    /**
     * Tagged showPaymentOptions though it replays showPaymentTypes; options may be any list the
     * caller passed, an empty one included, and is forwarded unchanged.
     */
    public class ShowPaymentOptionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChoosePaymentTypeDialogView> {
        public final List<PaymentSelection> options;

        ShowPaymentOptionsCommand(List<PaymentSelection> options) {
            super("showPaymentOptions", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(ChoosePaymentTypeDialogView view) {
            view.showPaymentTypes(this.options);
        }
    }

    /**
     * Like the other no-argument commands, a fresh instance is built on every call, so each
     * recorded command is a separate object.
     */
    public class EnableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChoosePaymentTypeDialogView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(ChoosePaymentTypeDialogView view) {
            view.enableInteractions();
        }
    }

    public class DisableInteractionsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChoosePaymentTypeDialogView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(ChoosePaymentTypeDialogView view) {
            view.disableInteractions();
        }
    }

    /**
     * Stores the resource id as a primitive int, so a recorded command always carries a value;
     * apply passes it to showToastResource unchanged.
     */
    public class ShowToastIntCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChoosePaymentTypeDialogView> {
        public final int messageResId;

        ShowToastIntCommand(int messageResId) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ChoosePaymentTypeDialogView view) {
            view.showToastResource(this.messageResId);
        }
    }

    /**
     * Counterpart of ShowToastIntCommand for literal text; both pass the tag showToast to
     * ViewCommand, while their apply methods call different view methods.
     */
    public class ShowToastStringCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ChoosePaymentTypeDialogView> {
        public final String message;

        ShowToastStringCommand(String message) {
            super("showToast", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChoosePaymentTypeDialogView view) {
            view.showToast(this.message);
        }
    }
}
