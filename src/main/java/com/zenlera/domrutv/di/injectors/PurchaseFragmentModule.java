/*
 * Declares an AndroidInjector Factory for PurchaseFragment with a nested abstract Builder; neither
 * adds members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseFragment;

import dagger.android.AndroidInjector;

public abstract class PurchaseFragmentModule {
    public interface Factory extends AndroidInjector<PurchaseFragment> {
        abstract class Builder extends AndroidInjector.Builder<PurchaseFragment> {

        }
    }
}
