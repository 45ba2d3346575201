/*
 * Builds a ChoosePaymentTypeDialogPresenter from a BillingStbGateway. get() resolves the Provider
 * through proxyProvideBuyAssetState, and provideBuyAssetState builds the presenter through
 * BuyAssetModule.createBuyAssetState and rejects null.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.domrutv.business.gateway.BillingStbGateway;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyAssetStateFactory implements Factory
{
    private Provider<BillingStbGateway> billingStbGatewayProvider;

    @Override
    public ChoosePaymentTypeDialogPresenter get()
    {
        return BuyAssetStateFactory.proxyProvideBuyAssetState(this.billingStbGatewayProvider);
    }

    public static ChoosePaymentTypeDialogPresenter proxyProvideBuyAssetState(
            Provider<BillingStbGateway> billingStbGatewayProvider)
    {
        // One gateway lookup per call. Each call produces a new presenter.
        return provideBuyAssetState(billingStbGatewayProvider.get());
    }

    public static ChoosePaymentTypeDialogPresenter provideBuyAssetState(BillingStbGateway billingStbGateway)
    {
        // checkNotNull throws a NullPointerException with this message on a null presenter.
        return Preconditions.checkNotNull(BuyAssetModule.createBuyAssetState(billingStbGateway),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
