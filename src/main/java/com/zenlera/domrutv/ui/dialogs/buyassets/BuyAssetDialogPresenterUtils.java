/*
 * Assigns the presenter straight into the fragment's field, with no cast or check.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

public final class BuyAssetDialogPresenterUtils {
    public static void setPresenter(BuyAssetDialogFragment target, BuyAssetDialogPresenter presenter) {
        target.presenter = presenter;
    }
}
