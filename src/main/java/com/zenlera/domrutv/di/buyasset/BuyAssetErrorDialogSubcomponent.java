/*
 * Declares the dagger.android injector type, with its builder, for BuyAssetErrorDialogFragment.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetErrorDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BuyAssetErrorDialogSubcomponent
{
    public interface BuyAssetErrorDialogFragmentSubcomponent extends AndroidInjector<BuyAssetErrorDialogFragment> {
        /**
         * The inherited AndroidInjector.Builder receives the error dialog fragment before build.
         */
        abstract class Builder extends AndroidInjector.Builder<BuyAssetErrorDialogFragment> {}
    }
}
