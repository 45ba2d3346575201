/*
 * Declares an AndroidInjector type for TrobberDialog, together with a nested
 * AndroidInjector.Builder subclass for the same dialog.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog;

import dagger.android.AndroidInjector;

public abstract class ChooserDialogModule {
    public interface ChooserDialogSubcomponent extends AndroidInjector<TrobberDialog> {
        abstract class Builder extends AndroidInjector.Builder<TrobberDialog> {}
    }
}
