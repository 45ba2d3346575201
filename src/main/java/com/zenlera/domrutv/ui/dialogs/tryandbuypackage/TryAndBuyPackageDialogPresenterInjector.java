/*
 * Writes the given presenter straight into the dialog's presenter field, with no checks or other
 * steps.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

public final class TryAndBuyPackageDialogPresenterInjector {
    public static void injectPresenter(final TryAndBuyPackageDialog activity, final TryAndBuyPackagePresenter presenter) {
        activity.presenter = presenter;
    }
}
