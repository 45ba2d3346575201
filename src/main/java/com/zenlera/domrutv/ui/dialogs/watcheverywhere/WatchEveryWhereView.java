/*
 * Calls the presenter makes on the dialog: fill both option rows, open the purchase screen, and
 * report the payment outcome.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface WatchEveryWhereView extends DialogView {

    void showPrices(int standartDevicesCount,
                    int standartPriceValue,
                    int plusDevicesCount,
                    int plusPriceValue);

    void startPurchase(PurchaseItem purchaseItem);

    /**
     * The presenter passes true for finished on every error it reports.
     */
    void onPaymentError(String reason, boolean finished);

    void onPaymentDone(boolean success, String info);

    void onPaymentCancel();

}
