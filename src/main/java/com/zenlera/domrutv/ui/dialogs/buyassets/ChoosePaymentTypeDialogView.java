/*
 * Dialog view contract used by ChoosePaymentTypeDialogPresenter. On attach it receives the payment
 * list and then the selected source, and it receives closeDialog after a choice is saved.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import com.zenlera.core.utils.purchase.PaymentSelection;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

import java.util.List;

public interface ChoosePaymentTypeDialogView extends DialogView {
    void showPaymentTypes(List<PaymentSelection> list);

    void showSelectedPaymentType(PaymentSource paymentSource);

    void closeDialog();
}
