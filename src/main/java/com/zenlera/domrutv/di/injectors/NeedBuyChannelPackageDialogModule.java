/*
 * Declares an AndroidInjector Factory for NeedBuyChannelPackageDialog with a nested abstract
 * Builder; neither adds members beyond the dagger.android base types.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialog;

import dagger.android.AndroidInjector;

public abstract class NeedBuyChannelPackageDialogModule {
    public interface Factory extends AndroidInjector<NeedBuyChannelPackageDialog> {
        abstract class Builder extends AndroidInjector.Builder<NeedBuyChannelPackageDialog> {

        }
    }
}
