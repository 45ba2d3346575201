/*
 * Declares the dagger.android injector type, with its builder, for PurchaseVariantDialogFragment.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantDialogFragment;

import dagger.android.AndroidInjector;

public abstract class PurchaseVariantDialogSubcomponent {
    public interface PurchaseVariantDialogFragmentSubcomponent
            extends AndroidInjector<PurchaseVariantDialogFragment> {
        /**
         * The inherited AndroidInjector.Builder takes the fragment instance before build.
         */
        abstract class Builder extends AndroidInjector.Builder<PurchaseVariantDialogFragment> {}
    }
}
