/*
 * Declares an AndroidInjector Factory for OpenAdultContentDialog with a nested abstract Builder;
 * neither adds members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.OpenAdultContentDialog;

import dagger.android.AndroidInjector;

public abstract class OpenAdultContentDialogModule {
    public interface Factory extends AndroidInjector<OpenAdultContentDialog> {
        abstract class Builder extends AndroidInjector.Builder<OpenAdultContentDialog> {

        }
    }
}
