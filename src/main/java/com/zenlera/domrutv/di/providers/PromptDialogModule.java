/*
 * Declares an AndroidInjector type for GenericChooserDialog.PromptDialog, with a nested
 * AndroidInjector.Builder subclass for that dialog.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;

import dagger.android.AndroidInjector;

public abstract class PromptDialogModule {
    public interface PromptDialogSubcomponent extends AndroidInjector<GenericChooserDialog.PromptDialog> {
        abstract class Builder extends AndroidInjector.Builder<GenericChooserDialog.PromptDialog> {}
    }
}
