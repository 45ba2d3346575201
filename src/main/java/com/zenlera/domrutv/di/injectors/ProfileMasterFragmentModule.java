/*
 * Declares an AndroidInjector Factory for ProfileMasterFragment with a nested abstract Builder;
 * neither adds any members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.master.ProfileMasterFragment;

import dagger.android.AndroidInjector;

public abstract class ProfileMasterFragmentModule {
    public interface Factory extends AndroidInjector<ProfileMasterFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProfileMasterFragment> {

        }
    }
}
