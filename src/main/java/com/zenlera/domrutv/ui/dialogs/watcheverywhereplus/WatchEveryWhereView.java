/*
 * The calls the presenter makes on the dialog: the price text, the purchase start and the three
 * purchase outcomes, added to those of DialogView.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public interface WatchEveryWhereView extends DialogView {

  void showDevicesAndPrice(int devices, int price);

  void startPurchase(PurchaseItem purchaseItem);

  void showPaymentDone(boolean isActivation, String info);

  void showPaymentError(String reason, boolean showManual);

  void onPaymentCancelled();

}
