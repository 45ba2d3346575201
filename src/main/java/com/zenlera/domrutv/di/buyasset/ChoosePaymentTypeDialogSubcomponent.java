/*
 * Declares the dagger.android injector type, with its builder, for
 * ChoosePaymentTypeDialogFragment.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogFragment;

import dagger.android.AndroidInjector;

public abstract class ChoosePaymentTypeDialogSubcomponent
{
    public interface ChoosePaymentTypeDialogFragmentSubcomponent
            extends AndroidInjector<ChoosePaymentTypeDialogFragment> {
        /**
         * The inherited AndroidInjector.Builder takes the fragment instance before build.
         */
        abstract class Builder extends AndroidInjector.Builder<ChoosePaymentTypeDialogFragment> {}
    }
}
