/*
 * Caches the user's purchases from the API and answers per-asset questions against them. It
 * reports whether an active, unexpired right exists, how much time is left, and which asset ids
 * were bought. synchronizedData replaces the cached list and notifies observers by posting through
 * the shared handler.
 */
package com.zenlera.domrutv.api.managers;

import com.android.volley.Response;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.entity.Purchase;
import com.zenlera.domrutv.api.entity.Rights;
import com.zenlera.domrutv.utils.TimeUtils;

public class PurchaseManager extends AbstractObservableManager {

    private static final String LOG_TAG = "PurchaseManager";

    private Purchase.PurchaseList mPurchaseAssets = new Purchase.PurchaseList();

    public PurchaseManager(ApiAccessor apiAccessor) {
        super(apiAccessor);
    }

    public boolean isPurchase(long asset_id) {
        long currentTime = TimeUtils.getCurrentTime();
        boolean result = false;
        for (Purchase p : mPurchaseAssets) {
            Rights rights = p.getRights();
            if (rights != null) {
                // An expiration_time of 0 counts as never expiring here. Null rights are skipped,
                // and the first active matching right ends the search.
                if (rights.asset_id == asset_id
                        && (rights.expiration_time > currentTime || rights.expiration_time == 0)) {
                    if (rights.is_active) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Collect current time and time of rights and show difference
     *
     * @return time left until expiration_time
     */
    public long expirationTime(long asset_id) {
        long currentTime = TimeUtils.getCurrentTime();
        long result = 0;
        for (Purchase p : mPurchaseAssets) {
            Rights rights = p.getRights();
            if (rights != null) {
                // Unlike isPurchase, a right with expiration_time 0 does not match here, so it
                // yields 0, the same as no purchase. Example: an expiration_time of 1000 and a
                // current time of 400 give 600.
                if (rights.asset_id == asset_id && (rights.expiration_time > currentTime)) {
                    if (rights.is_active) {
                        result = rights.expiration_time - currentTime;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void synchronizedData() {
        // The list is cleared at once, so until the response arrives isPurchase returns false and
        // assetsArray is empty. The response then supplies a new list object.
        mPurchaseAssets.clear();
        mApiAccessor.requestPurchase(new Response.Listener<Purchase.Purchases>() {
            @Override
            public void onResponse(Purchase.Purchases response) {
                mPurchaseAssets = response.collection;
                handleNotifyObservers();
            }
        });
    }

    public long[] assetsArray() {
        long[] assets = new long[mPurchaseAssets.size()];
        for (int i = 0; i < mPurchaseAssets.size(); i++) {
            // Reads asset_id from the Purchase itself, not from its Rights, and includes every
            // purchase whether or not it is active.
            assets[i] = mPurchaseAssets.get(i).asset_id;
        }
        return assets;
    }

}
