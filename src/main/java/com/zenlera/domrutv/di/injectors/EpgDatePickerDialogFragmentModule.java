/*
 * Declares an AndroidInjector Factory for EpgDatePickerDialogFragment with a nested abstract
 * Builder; neither adds members beyond the dagger.android base types.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;

import dagger.android.AndroidInjector;

public abstract class EpgDatePickerDialogFragmentModule {
    public interface Factory extends AndroidInjector<EpgDatePickerDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<EpgDatePickerDialogFragment> {

        }
    }
}
