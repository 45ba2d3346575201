/*
 * Static builders for the purchase flow: the billing gateway, the payment-type and purchase-dialog
 * presenters, and the purchase-variant presenter. Each builder creates a new object on every call.
 * The factories in this package reach them, for example BuyAssetRepositoryFactory reaches
 * createBuyAssetRepository.
 */
package com.zenlera.domrutv.di.buyasset;

import android.content.Context;

import com.zenlera.core.api.data.service.BillingStbService;
import com.zenlera.core.api.data.service.KeyValueStore;
import com.zenlera.domrutv.business.gateway.BillingStbGateway;
import com.zenlera.domrutv.business.impl.PaymentGatewayImpl;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

public abstract class BuyAssetModule
{
    /**
     * The BillingStbGateway handed out is a PaymentGatewayImpl over the key-value store and the
     * billing service.
     */
    static BillingStbGateway createBuyAssetRepository(KeyValueStore keyValue,
                                                      BillingStbService service)
    {
        return new PaymentGatewayImpl(keyValue, service);
    }

    /**
     * The payment-type presenter depends only on the billing gateway.
     */
    static ChoosePaymentTypeDialogPresenter createBuyAssetState(BillingStbGateway repository)
    {
        return new ChoosePaymentTypeDialogPresenter(repository);
    }

    static BuyAssetDialogPresenter createBuyAssetDialog(Context context,
                                                        BillingStbGateway repository,
                                                        AnalyticsTracker analyticsTracker)
    {

        return new BuyAssetDialogPresenter(context, repository, analyticsTracker);
    }

    /**
     * Takes no inputs, so PurchaseVariantFactory needs no Providers.
     */
    static PurchaseVariantPresenter createPurchaseVariant()
    {

        return new PurchaseVariantPresenter();
    }
}
