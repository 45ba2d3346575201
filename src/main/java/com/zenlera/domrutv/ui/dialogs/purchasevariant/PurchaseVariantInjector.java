/*
 * Sets the fragment's package-private presenter field directly, replacing any presenter it already
 * held.
 */
package com.zenlera.domrutv.ui.dialogs.purchasevariant;

public final class PurchaseVariantInjector {
    public static void injectPresenter(PurchaseVariantDialogFragment fragment, PurchaseVariantPresenter presenter) {
        fragment.presenter = presenter;
    }
}
