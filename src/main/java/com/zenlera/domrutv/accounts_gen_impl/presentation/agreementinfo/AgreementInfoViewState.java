package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import com.zenlera.domrutv.data.model.response.AgreementDetails;

/**
 * Each view call becomes a command object holding its arguments. The command's a(view) repeats
 * that call on a given view, so it can be applied again later. The call is also forwarded at once
 * to every attached view.
 */
public class AgreementInfoViewState extends com.b.a.b.a_2<AgreementInfoView> implements AgreementInfoView {
    @Override
    public void showAgreement(AgreementDetails value) {
        AgreementInfoViewState.OnDataReceivedCommand command = new AgreementInfoViewState.OnDataReceivedCommand(value);
        // a.a receives the command before the view list is checked, so it is handed over even when
        // no view is attached.
        a.a(command);
        // With no attached views the method returns here, and a.b is never called for this
        // command.
        if (b == null || b.isEmpty()) {
            return;
        }
        // Every attached view gets the same value. a.b follows only after all of them were called.
        for (final AgreementInfoView view : b) {
            view.showAgreement(value);
        }
        a.b(command);
    }

    @Override
    public void showErrorAndClose() {
        // Same order as showAgreement, with no arguments to store.
        AgreementInfoViewState.OnErrorInitCommand command = new AgreementInfoViewState.OnErrorInitCommand();
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : b) {
            view.showErrorAndClose();
        }
        a.b(command);
    }

    @Override
    public void showError() {
        AgreementInfoViewState.OnErrorCommand command = new AgreementInfoViewState.OnErrorCommand();
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : b) {
            view.showError();
        }
        a.b(command);
    }

    @Override
    public void setProgressVisible(boolean value) {
        AgreementInfoViewState.SetProgressCommand command = new AgreementInfoViewState.SetProgressCommand(value);
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : b) {
            view.setProgressVisible(value);
        }
        a.b(command);
    }

    @Override
    public void setBalanceProgressVisible(boolean value) {
        AgreementInfoViewState.SetBalanceProgressCommand command = new AgreementInfoViewState.SetBalanceProgressCommand(value);
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : b) {
            view.setBalanceProgressVisible(value);
        }
        a.b(command);
    }

    @Override
    public void setCatchupProgressVisible(boolean value) {
        AgreementInfoViewState.SetCatchupProgressCommand command = new AgreementInfoViewState.SetCatchupProgressCommand(value);
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : b) {
            view.setCatchupProgressVisible(value);
        }
        a.b(command);
    }

    @Override
    public void showBalance(double sum) {
        AgreementInfoViewState.OnBalanceChangedCommand command = new AgreementInfoViewState.OnBalanceChangedCommand(sum);
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : b) {
            view.showBalance(sum);
        }
        a.b(command);
    }

    @Override
    public void showCatchupActivated() {
        AgreementInfoViewState.SetCatchupActivatedCommand command = new AgreementInfoViewState.SetCatchupActivatedCommand();
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (final AgreementInfoView view : b) {
            view.showCatchupActivated();
        }
        a.b(command);
    }

    /**
     * Keeps the details from showAgreement so a(view) can show the same agreement again.
     */
    public class OnDataReceivedCommand extends com.b.a.b.b_2<AgreementInfoView> {
        public final AgreementDetails agreement;

        OnDataReceivedCommand(AgreementDetails agreement) {
            // The first argument is the command's tag. Every command in this class passes the same
            // class as the second argument.
            super("onDataReceived", com.b.a.b.a.a_2.class);
            this.agreement = agreement;
        }

        @Override
        public void a(final AgreementInfoView view) {
            view.showAgreement(agreement);
        }
    }

    /**
     * Applied to the activity, this shows the error toast and finishes the screen again.
     */
    public class OnErrorInitCommand extends com.b.a.b.b_2<AgreementInfoView> {
        OnErrorInitCommand() {
            super("onErrorInit", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final AgreementInfoView view) {
            view.showErrorAndClose();
        }
    }

    public class OnErrorCommand extends com.b.a.b.b_2<AgreementInfoView> {
        OnErrorCommand() {
            super("onError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final AgreementInfoView view) {
            view.showError();
        }
    }

    /**
     * Stores the flag so a re-applied command restores the same progress visibility.
     */
    public class SetProgressCommand extends com.b.a.b.b_2<AgreementInfoView> {
        public final boolean progress;

        SetProgressCommand(boolean progress) {
            super("setProgress", com.b.a.b.a.a_2.class);
            this.progress = progress;
        }

        @Override
        public void a(final AgreementInfoView view) {
            view.setProgressVisible(progress);
        }
    }

    public class SetBalanceProgressCommand extends com.b.a.b.b_2<AgreementInfoView> {
        public final boolean balanceProgress;

        SetBalanceProgressCommand(boolean balanceProgress) {
            super("setBalanceProgress", com.b.a.b.a.a_2.class);
            this.balanceProgress = balanceProgress;
        }

        @Override
        public void a(final AgreementInfoView view) {
            view.setBalanceProgressVisible(balanceProgress);
        }
    }

    public class SetCatchupProgressCommand extends com.b.a.b.b_2<AgreementInfoView> {
        public final boolean catchupProgress;

        SetCatchupProgressCommand(boolean catchupProgress) {
            super("setCatchupProgress", com.b.a.b.a.a_2.class);
            this.catchupProgress = catchupProgress;
        }

        @Override
        public void a(final AgreementInfoView view) {
            view.setCatchupProgressVisible(catchupProgress);
        }
    }

    /**
     * Stores the double so the same balance is shown when the command is applied again.
     */
    public class OnBalanceChangedCommand extends com.b.a.b.b_2<AgreementInfoView> {
        public final double balance;

        OnBalanceChangedCommand(double balance) {
            super("onBalanceChanged", com.b.a.b.a.a_2.class);
            this.balance = balance;
        }

        @Override
        public void a(final AgreementInfoView view) {
            view.showBalance(balance);
        }
    }

    public class SetCatchupActivatedCommand extends com.b.a.b.b_2<AgreementInfoView> {
        SetCatchupActivatedCommand() {
            super("setCatchupActivated", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(final AgreementInfoView view) {
            view.showCatchupActivated();
        }
    }
}
