/*
 * Builds a PurchaseVariantPresenter with no dependencies. get() runs through
 * proxyProvidePurchaseVariant to providePurchaseVariant, which calls
 * BuyAssetModule.createPurchaseVariant and rejects a null result. Each call yields a new
 * presenter.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseVariantFactory implements Factory
{
    private static final PurchaseVariantFactory INSTANCE = new PurchaseVariantFactory();

    @Override
    public PurchaseVariantPresenter get()
    {
        return PurchaseVariantFactory.proxyProvidePurchaseVariant();
    }

    public static PurchaseVariantPresenter proxyProvidePurchaseVariant()
    {
        return providePurchaseVariant();
    }

    public static PurchaseVariantPresenter providePurchaseVariant()
    {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(BuyAssetModule.createPurchaseVariant(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
