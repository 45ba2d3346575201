// Stand-in for the Play Billing Library (com.android.billingclient.api.SkuDetailsResponseListener):
// receives the store listings asked for with BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
