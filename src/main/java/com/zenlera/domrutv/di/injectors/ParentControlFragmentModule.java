/*
 * Declares an AndroidInjector Factory for ParentControlFragment with a nested abstract Builder;
 * neither adds any members of its own.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragment;

import dagger.android.AndroidInjector;

public abstract class ParentControlFragmentModule {

    public interface Factory extends AndroidInjector<ParentControlFragment> {
        abstract class Builder extends AndroidInjector.Builder<ParentControlFragment> {

        }
    }
}
