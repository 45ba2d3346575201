/*
 * Sits between AgreementInfoPresenter and any attached AgreementInfoActivity: each
 * AgreementInfoView call goes first to mViewCommands, then to every attached view. Each command
 * class uses AddToEndSingleStrategy, so the stored list keeps only the newest command of each
 * class. A newly attached view is replayed that reduced list in order. The eight methods and eight
 * command classes pair up, so adding a view method needs both a forwarding method here and a
 * command class.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import com.zenlera.domrutv.data.model.response.AgreementDetails;

/**
 * Each view call becomes a command object holding its arguments. The command's apply(view) repeats
 * that call on a given view, so it can be applied again later. The call is also forwarded at once
 * to every attached view.
 */
public class AgreementInfoViewState extends com.arellomobile.mvp.viewstate.MvpViewState<AgreementInfoView> implements AgreementInfoView {
    @Override
    public void showAgreement(AgreementDetails value) {
        AgreementInfoViewState.OnDataReceivedCommand command = new AgreementInfoViewState.OnDataReceivedCommand(value);
        // mViewCommands.beforeApply receives the command before the view list is checked, so it is
        // handed over even when
        // no view is attached.
        mViewCommands.beforeApply(command);
        // With no attached views the method returns here, and mViewCommands.afterApply is never
        // called for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // Every attached view gets the same value. mViewCommands.afterApply follows only after all
        // of them were called.
        for (final AgreementInfoView view : mViews) {
            view.showAgreement(value);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorAndClose() {
        // This command is kept like the others, so a view attached later gets showErrorAndClose
        // replayed and closes as well.
        AgreementInfoViewState.OnErrorInitCommand command = new AgreementInfoViewState.OnErrorInitCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : mViews) {
            view.showErrorAndClose();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        AgreementInfoViewState.OnErrorCommand command = new AgreementInfoViewState.OnErrorCommand();
        // A view attached later is replayed the last error and shows the toast again.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : mViews) {
            view.showError();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean value) {
        // Only the newest progress command is kept. For example, true then false leaves just
        // false, so a reattached view sees the progress hidden.
        AgreementInfoViewState.SetProgressCommand command = new AgreementInfoViewState.SetProgressCommand(value);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : mViews) {
            view.setProgressVisible(value);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setBalanceProgressVisible(boolean value) {
        // Same rule for the payment progress: only the last value passed survives for replay.
        AgreementInfoViewState.SetBalanceProgressCommand command = new AgreementInfoViewState.SetBalanceProgressCommand(value);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : mViews) {
            view.setBalanceProgressVisible(value);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setCatchupProgressVisible(boolean value) {
        // Same rule for the catchup progress: only the last value passed survives for replay.
        AgreementInfoViewState.SetCatchupProgressCommand command = new AgreementInfoViewState.SetCatchupProgressCommand(value);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : mViews) {
            view.setCatchupProgressVisible(value);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showBalance(double sum) {
        // The kept command holds the last sum. After paying 150 and then 200, a new view is
        // replayed 200 only. Because the data command was added earlier, replay shows the loaded
        // balance first and then this sum.
        AgreementInfoViewState.OnBalanceChangedCommand command = new AgreementInfoViewState.OnBalanceChangedCommand(sum);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : mViews) {
            view.showBalance(sum);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showCatchupActivated() {
        // Once stored, this state is replayed on each later attach, so a recreated screen still
        // hides the catchup button.
        AgreementInfoViewState.SetCatchupActivatedCommand command = new AgreementInfoViewState.SetCatchupActivatedCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : mViews) {
            view.showCatchupActivated();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Keeps the details from showAgreement so apply(view) can show the same agreement again.
     */
    public class OnDataReceivedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AgreementInfoView> {
        /**
         * Holds the reference given to showAgreement, the same object the view displayed.
         */
        public final AgreementDetails agreement;

        OnDataReceivedCommand(AgreementDetails agreement) {
            // The tag is only a label. AddToEndSingleStrategy matches commands by class, so a
            // second showAgreement replaces this one in the list.
            super("onDataReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.agreement = agreement;
        }

        @Override
        public void apply(final AgreementInfoView view) {
            view.showAgreement(agreement);
        }
    }

    public class OnErrorInitCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AgreementInfoView> {
        OnErrorInitCommand() {
            // A separate class from OnErrorCommand, so a closing error and a plain error are kept
            // side by side.
            super("onErrorInit", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final AgreementInfoView view) {
            view.showErrorAndClose();
        }
    }

    public class OnErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AgreementInfoView> {
        OnErrorCommand() {
            super("onError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final AgreementInfoView view) {
            view.showError();
        }
    }

    public class SetProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AgreementInfoView> {
        /**
         * Flag to reapply on replay. Only the newest SetProgressCommand remains stored.
         */
        public final boolean progress;

        SetProgressCommand(boolean progress) {
            super("setProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(final AgreementInfoView view) {
            view.setProgressVisible(progress);
        }
    }

    public class SetBalanceProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AgreementInfoView> {
        /**
         * Payment progress flag for replay, replaced by each newer call.
         */
        public final boolean balanceProgress;

        SetBalanceProgressCommand(boolean balanceProgress) {
            super("setBalanceProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.balanceProgress = balanceProgress;
        }

        @Override
        public void apply(final AgreementInfoView view) {
            view.setBalanceProgressVisible(balanceProgress);
        }
    }

    public class SetCatchupProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AgreementInfoView> {
        /**
         * Catchup progress flag for replay, replaced by each newer call.
         */
        public final boolean catchupProgress;

        SetCatchupProgressCommand(boolean catchupProgress) {
            super("setCatchupProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.catchupProgress = catchupProgress;
        }

        @Override
        public void apply(final AgreementInfoView view) {
            view.setCatchupProgressVisible(catchupProgress);
        }
    }

    public class OnBalanceChangedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AgreementInfoView> {
        /**
         * Balance value replayed to a newly attached view.
         */
        public final double balance;

        OnBalanceChangedCommand(double balance) {
            super("onBalanceChanged", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(final AgreementInfoView view) {
            view.showBalance(balance);
        }
    }

    public class SetCatchupActivatedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AgreementInfoView> {
        /**
         * Carries no data, since showing the activated state needs no arguments.
         */
        SetCatchupActivatedCommand() {
            super("setCatchupActivated", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final AgreementInfoView view) {
            view.showCatchupActivated();
        }
    }
}
