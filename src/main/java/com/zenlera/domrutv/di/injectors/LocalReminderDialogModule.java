/*
 * Declares an AndroidInjector Factory for LocalReminderDialog with a nested abstract Builder;
 * neither adds members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.dialogs.LocalReminderDialog;

import dagger.android.AndroidInjector;

public abstract class LocalReminderDialogModule {
    public interface Factory extends AndroidInjector<LocalReminderDialog> {
        abstract class Builder extends AndroidInjector.Builder<LocalReminderDialog> {

        }
    }
}
