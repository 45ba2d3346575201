/*
 * Assigns a given ChoosePaymentTypeDialogPresenter directly to the fragment's presenter field,
 * without any checks.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

public final class ChoosePaymentTypeDialogFragmentInjector {
    public static void injectPresenter(ChoosePaymentTypeDialogFragment target, ChoosePaymentTypeDialogPresenter presenter) {
        target.presenter = presenter;
    }
}
