/*
 * Declares an AndroidInjector Factory for NeedBuySerialDialog with a nested abstract Builder;
 * neither adds members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;

import dagger.android.AndroidInjector;

public abstract class NeedBuySerialDialogModule {
    public interface Factory extends AndroidInjector<NeedBuySerialDialog> {
        abstract class Builder extends AndroidInjector.Builder<NeedBuySerialDialog> {

        }
    }
}
