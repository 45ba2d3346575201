/*
 * Declares the dagger.android injector type for BuyAssetDialogFragment, together with its builder.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BuyAssetDialogSubcomponent
{
    public interface BuyAssetDialogFragmentSubcomponent extends AndroidInjector<BuyAssetDialogFragment> {
        /**
         * The inherited AndroidInjector.Builder receives the fragment instance before build.
         */
        abstract class Builder extends AndroidInjector.Builder<BuyAssetDialogFragment> {}
    }
}
