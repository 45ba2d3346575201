/*
 * Declares an AndroidInjector type for DiagnosticActivity, with a nested builder that extends
 * AndroidInjector.Builder for that activity.
 */
package com.zenlera.domrutv.di.providers;

import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;

import dagger.android.AndroidInjector;

public abstract class DiagnosticActivityModule {
    public interface DiagnosticActivitySubcomponent extends AndroidInjector<DiagnosticActivity> {
        abstract class Builder extends AndroidInjector.Builder<DiagnosticActivity> {
        }
    }
}
