/*
 * Holds the asset for the purchase-variant dialog and pushes its lowest rent and buy prices to the
 * view state on each attach. When a purchase type is chosen, it echoes that type back together
 * with the asset.
 */
package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class PurchaseVariantPresenter extends BasePresenter<PurchaseVariantView> {
    private PurchasableContent asset;

    @Override
    protected String getTag() {
        return "PurchaseVariantDialogPresenter";
    }

    @Override
    public void attachView(PurchaseVariantView view) {
        super.attachView(view);
        // setAsset must run before the first attach, since loadOffers reads asset here on every
        // attach.
        loadOffers();
    }

    void setAsset(PurchasableContent asset) {
        this.asset = asset;
    }

    private void loadOffers() {
        // Rent is the minimum TVOD offer price and buy is the minimum EST price. Rent is passed
        // first to showPrices.
        double rentValue = Offer.getMinPriceOfType(asset, PurchaseType.TVOD);
        double buyValue = Offer.getMinPriceOfType(asset, PurchaseType.EST);

        getViewState().showPrices(rentValue, buyValue);
    }

    void purchaseWithOffer(PurchaseType offerType) {
        getViewState().returnResult(asset, offerType);
    }
}
