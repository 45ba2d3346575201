/*
 * Declares an AndroidInjector Factory for ProfileInfoFragment with a nested abstract Builder;
 * neither adds any members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoFragment;

import dagger.android.AndroidInjector;

public abstract class ProfileInfoFragmentModule {
    public interface Factory extends AndroidInjector<ProfileInfoFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProfileInfoFragment> {

        }
    }
}
