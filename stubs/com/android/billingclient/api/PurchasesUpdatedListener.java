// Stand-in for the Play Billing Library (com.android.billingclient.api.PurchasesUpdatedListener):
// told the outcome of a purchase flow (and of purchases made elsewhere).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
