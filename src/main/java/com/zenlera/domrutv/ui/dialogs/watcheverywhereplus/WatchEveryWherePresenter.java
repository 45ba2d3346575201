/*
 * Drives the purchase dialog through its view state. attachView shows the device count and the
 * price from the purchase bundle. pay starts the purchase and reports a checkout to analytics.
 * handlePurchaseResult turns the purchase screen's result into one of three outcomes.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import android.app.Activity;
import android.content.Intent;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseItemFactory;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;

public class WatchEveryWherePresenter extends BasePresenter<WatchEveryWhereView> {
  private final AnalyticsTracker analyticsTracker;
  private WatchEveryWhereBundle purchase;

  public WatchEveryWherePresenter(AnalyticsTracker analyticsTracker) {
    this.analyticsTracker = analyticsTracker;
  }

  /**
   * Must run before attachView, because showPrice reads purchase.status.
   */
  void setPurchase(WatchEveryWhereBundle purchase) {
    this.purchase = purchase;
  }

  @Override
  public void attachView(WatchEveryWhereView view) {
    super.attachView(view);
    showPrice();
  }

  private void showPrice() {
    getViewState().showDevicesAndPrice(purchase.status.maxSlotCount, purchase.status.price);
  }

  void pay() {
    // Interactions are disabled before the purchase starts, so the progress state shows while the
    // purchase runs.
    getViewState().disableInteractions();
    getViewState().startPurchase(PurchaseItemFactory.create(purchase, PaymentSource.ACCOUNT, PurchaseType.SVOD, null));
    analyticsTracker.trackBeginCheckout(ContentItemFactory.fromPricedItem(purchase, purchase.status.price, ""));
  }

  void handlePurchaseResult(int resultCode, Intent data) {
    // For example, RESULT_CANCELED with a null intent leads to onPaymentCancelled, while the same
    // code with an intent carrying purchase_fail_reason leads to showPaymentError.
    if (resultCode == Activity.RESULT_OK) {
      getViewState().showPaymentDone(true, data.getStringExtra("purchase_info"));
    } else if (data != null) {
      getViewState().showPaymentError(data.getStringExtra("purchase_fail_reason"), true);
    } else {
      getViewState().onPaymentCancelled();
    }
  }

  @Override protected String getTag() {
    return "WatchEveryWherePresenter";
  }
}
