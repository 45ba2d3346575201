/*
 * Declares the dagger.android injector type, with its builder, for ChooseStbDialogFragment.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.domrutv.ui.dialogs.buyassets.ChooseStbDialogFragment;

import dagger.android.AndroidInjector;

public abstract class ChooseStbDialogSubcomponent {
    public interface ChooseStbDialogFragmentSubcomponent extends AndroidInjector<ChooseStbDialogFragment> {
        /**
         * The inherited AndroidInjector.Builder receives the fragment instance before build.
         */
        abstract class Builder extends AndroidInjector.Builder<ChooseStbDialogFragment> {}
    }
}
