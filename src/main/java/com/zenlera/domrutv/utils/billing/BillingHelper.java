package com.zenlera.domrutv.utils.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenlera.core.utils.purchase.TransactionInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Connects the purchase screen to the store's billing client: connection, prices, owned
 * purchases and the purchase flow. Results go to the BillingListener.
 */
public class BillingHelper implements PurchasesUpdatedListener {

    public interface BillingListener {
        void onBillingConnected();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onConsumeFinished(String token, int result);

        void onBillingError(int errorCode);
    }

    private final Activity activity;
    private BillingClient billingClient;
    private BillingListener listener;

    public BillingHelper(Activity activity) {
        this.activity = activity;
    }

    public void connect(final BillingListener listener) {
        this.listener = listener;
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    listener.onBillingConnected();
                } else {
                    listener.onBillingError(responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void disconnect() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Connects again after the user came back from adding a store account.
     */
    public void handleResult() {
        if (listener != null) {
            connect(listener);
        }
    }

    public void querySkuDetails(String skuType, List<String> skus, SkuDetailsResponseListener responseListener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(skuType)
                .build();
        billingClient.querySkuDetailsAsync(params, responseListener);
    }

    public void launchPurchase(String sku, String skuType, String developerPayload) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(sku)
                .setType(skuType)
                .build();
        int responseCode = billingClient.launchBillingFlow(activity, params);
        if (responseCode != BillingClient.BillingResponse.OK) {
            listener.onBillingError(responseCode);
        }
    }

    public boolean isOwned(String sku) {
        return findPurchase(sku) != null;
    }

    public TransactionInfo findTransaction(String sku) {
        Purchase purchase = findPurchase(sku);
        if (purchase == null) {
            return null;
        }
        return new TransactionInfo(purchase.getOrderId(), purchase.getSku(), purchase.getPurchaseToken(),
                extractPayload(purchase));
    }

    public String extractPayload(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson()).optString("developerPayload");
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (listener == null) {
            return;
        }
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            listener.onPurchasesUpdated(purchases);
            for (Purchase purchase : purchases) {
                listener.onConsumeFinished(purchase.getPurchaseToken(), BillingClient.BillingResponse.OK);
            }
        } else {
            listener.onBillingError(responseCode);
        }
    }

    private Purchase findPurchase(String sku) {
        if (billingClient == null) {
            return null;
        }
        for (String skuType : new String[]{BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP}) {
            Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
            if (result.getResponseCode() == BillingClient.BillingResponse.OK && result.getPurchasesList() != null) {
                for (Purchase purchase : result.getPurchasesList()) {
                    if (sku.equals(purchase.getSku())) {
                        return purchase;
                    }
                }
            }
        }
        return null;
    }
}
