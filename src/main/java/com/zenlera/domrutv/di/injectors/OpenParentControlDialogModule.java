/*
 * Declares an AndroidInjector Factory for OpenParentControlDialog with a nested abstract Builder;
 * neither adds any members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialog;

import dagger.android.AndroidInjector;

public abstract class OpenParentControlDialogModule {
    public interface Factory extends AndroidInjector<OpenParentControlDialog> {
        abstract class Builder extends AndroidInjector.Builder<OpenParentControlDialog> {

        }
    }
}
