/*
 * Builds a BuyAssetDialogPresenter from a Context, a BillingStbGateway and an AnalyticsTracker.
 * get() forwards the stored Providers to proxyProvideBuyAsset, which resolves them, and
 * provideBuyAsset builds the presenter through the static BuyAssetModule.createBuyAssetDialog and
 * rejects null.
 */
package com.zenlera.domrutv.di.buyasset;

import android.content.Context;

import com.zenlera.domrutv.business.gateway.BillingStbGateway;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyAssetDialogFactory implements Factory
{
    private Provider<Context> contextProvider;
    private Provider<BillingStbGateway> billingStbGatewayProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    @Override
    public BuyAssetDialogPresenter get()
    {
        // Provider order is context, billing gateway, tracker, matching createBuyAssetDialog.
        return proxyProvideBuyAsset(contextProvider, billingStbGatewayProvider, analyticsTrackerProvider);
    }

    public static BuyAssetDialogPresenter proxyProvideBuyAsset(Provider<Context> contextProvider,
                                                               Provider<BillingStbGateway> buyAssetRepositoryProvider,
                                                               Provider<AnalyticsTracker> analyticsTrackerProvider)
    {
        // The BillingStbGateway arrives under the name buyAssetRepository here and in
        // provideBuyAsset. It is resolved once per call.
        return provideBuyAsset(contextProvider.get(),
                buyAssetRepositoryProvider.get(),
                analyticsTrackerProvider.get());
    }

    public static BuyAssetDialogPresenter provideBuyAsset(Context context,
                                                          BillingStbGateway buyAssetRepository,
                                                          AnalyticsTracker analyticsTracker)
    {
        // checkNotNull throws a NullPointerException with this message if createBuyAssetDialog
        // returns null.
        return Preconditions.checkNotNull(
                BuyAssetModule.createBuyAssetDialog(context, buyAssetRepository, analyticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
