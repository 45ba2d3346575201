/*
 * Declares the dagger.android injector type, with its builder, for NoStbDialogFragment.
 */
package com.zenlera.domrutv.di.buyasset;

import com.zenlera.domrutv.ui.dialogs.buyassets.NoStbDialogFragment;

import dagger.android.AndroidInjector;

public abstract class NoStbDialogSubcomponent {
    public interface NoStbDialogFragmentSubcomponent extends AndroidInjector<NoStbDialogFragment> {
        /**
         * The inherited AndroidInjector.Builder receives the fragment instance before build.
         */
        abstract class Builder extends AndroidInjector.Builder<NoStbDialogFragment> {}
    }
}
