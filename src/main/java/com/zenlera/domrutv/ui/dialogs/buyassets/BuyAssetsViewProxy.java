package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.core.utils.purchase.PaymentSelection;
import com.zenlera.core.utils.purchase.PaymentSource;

import java.util.List;

/**
 * View state for {@link ChoosePaymentTypeDialogView}: every call is recorded as a command
 * (field {@code a}) and forwarded to the attached views (field {@code b}).
 */
public class BuyAssetsViewProxy extends com.b.a.b.a_2<ChoosePaymentTypeDialogView> implements ChoosePaymentTypeDialogView {
    /**
     * Order per call: build the command, pass it to a.a, forward the call to every view in b, then
     * pass the same command to a.b.
     */
    @Override
    public void showSelectedPaymentType(final PaymentSource paymentType) {
        // The argument is kept in the command so its a(view) can issue the same call again later.
        SetPaymentTypeCommand command = new SetPaymentTypeCommand(paymentType);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : b) {
                view.showSelectedPaymentType(paymentType);
            }
        } else {
            // With b null or empty only a.a sees the command; a.b is reached only after at least
            // one view got the call.
            return;
        }
        a.b(command);
    }

    /**
     * Same order as showSelectedPaymentType; the command carries no data.
     */
    @Override
    public void onPaymentTypeSelected() {
        OnPaymentTypeSelectedCommand command = new OnPaymentTypeSelectedCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : b) {
                view.onPaymentTypeSelected();
            }
        } else {
            return;
        }
        a.b(command);
    }

    @Override
    public void showPaymentTypes(final List<PaymentSelection> options) {
        // The list is stored as passed, not copied, so later changes to it show up when the
        // command runs.
        ShowPaymentOptionsCommand command = new ShowPaymentOptionsCommand(options);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : b) {
                view.showPaymentTypes(options);
            }
        } else {
            return;
        }
        // Reached only after every attached view has received showPaymentTypes.
        a.b(command);
    }

    @Override
    public void enableInteractions() {
        EnableInteractionsCommand command = new EnableInteractionsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : b) {
                view.enableInteractions();
            }
        } else {
            return;
        }
        a.b(command);
    }

    @Override
    public void disableInteractions() {
        DisableInteractionsCommand command = new DisableInteractionsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : b) {
                view.disableInteractions();
            }
        } else {
            return;
        }
        a.b(command);
    }

    @Override
    public void showToastResource(final int messageResId) {
        ShowToastIntCommand command = new ShowToastIntCommand(messageResId);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : b) {
                view.showToastResource(messageResId);
            }
        } else {
            return;
        }
        a.b(command);
    }

    @Override
    public void showToast(final String message) {
        ShowToastStringCommand command = new ShowToastStringCommand(message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (ChoosePaymentTypeDialogView view : b) {
                view.showToast(message);
            }
        } else {
            return;
        }
        a.b(command);
    }

    /**
     * The tag "setPaymentType" differs from the view method it calls, showSelectedPaymentType.
     */
    public class SetPaymentTypeCommand extends com.b.a.b.b_2<ChoosePaymentTypeDialogView> {
        public final PaymentSource paymentType;

        SetPaymentTypeCommand(PaymentSource paymentType) {
            // Every command in this proxy passes com.b.a.b.a.d.class.
            super("setPaymentType", com.b.a.b.a.d.class);
            this.paymentType = paymentType;
        }

        @Override
        public void a(ChoosePaymentTypeDialogView view) {
            view.showSelectedPaymentType(this.paymentType);
        }
    }

    public class OnPaymentTypeSelectedCommand extends com.b.a.b.b_2<ChoosePaymentTypeDialogView> {
        OnPaymentTypeSelectedCommand() {
            super("onPaymentTypeSelected", com.b.a.b.a.d.class);
        }

        @Override
        public void a(ChoosePaymentTypeDialogView view) {
            view.onPaymentTypeSelected();
        }
    }

    public class ShowPaymentOptionsCommand extends com.b.a.b.b_2<ChoosePaymentTypeDialogView> {
        public final List<PaymentSelection> options;

        ShowPaymentOptionsCommand(List<PaymentSelection> options) {
            super("showPaymentOptions", com.b.a.b.a.d.class);
            this.options = options;
        }

        @Override
        public void a(ChoosePaymentTypeDialogView view) {
            view.showPaymentTypes(this.options);
        }
    }

    public class EnableInteractionsCommand extends com.b.a.b.b_2<ChoosePaymentTypeDialogView> {
        EnableInteractionsCommand() {
            super("enableInteractions", com.b.a.b.a.d.class);
        }

        @Override
        public void a(ChoosePaymentTypeDialogView view) {
            view.enableInteractions();
        }
    }

    public class DisableInteractionsCommand extends com.b.a.b.b_2<ChoosePaymentTypeDialogView> {
        DisableInteractionsCommand() {
            super("disableInteractions", com.b.a.b.a.d.class);
        }

        @Override
        public void a(ChoosePaymentTypeDialogView view) {
            view.disableInteractions();
        }
    }

    /**
     * Shares the tag "showToast" with ShowToastStringCommand, though the two call different view
     * methods.
     */
    public class ShowToastIntCommand extends com.b.a.b.b_2<ChoosePaymentTypeDialogView> {
        public final int messageResId;

        ShowToastIntCommand(int messageResId) {
            super("showToast", com.b.a.b.a.d.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(ChoosePaymentTypeDialogView view) {
            view.showToastResource(this.messageResId);
        }
    }

    /**
     * Same tag as ShowToastIntCommand; only the view method and the argument type differ.
     */
    public class ShowToastStringCommand extends com.b.a.b.b_2<ChoosePaymentTypeDialogView> {
        public final String message;

        ShowToastStringCommand(String message) {
            super("showToast", com.b.a.b.a.d.class);
            this.message = message;
        }

        @Override
        public void a(ChoosePaymentTypeDialogView view) {
            view.showToast(this.message);
        }
    }
}
