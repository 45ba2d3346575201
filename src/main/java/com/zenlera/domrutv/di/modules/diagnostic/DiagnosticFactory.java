package com.zenlera.domrutv.di.modules.diagnostic;

import android.content.Context;

import com.zenlera.domrutv.features.diagnostic.DiagnosticPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds DiagnosticPresenter through a DiagnosticModule instance. Slots are matched by Provider
 * type, so the VideoPlayerRouter goes to diagnosticConfig and the ScreenRouter to config.
 */
public final class DiagnosticFactory implements Factory<DiagnosticPresenter> {

    private DiagnosticModule module;

    private Provider<Context> context;
    private Provider<VideoPlayerRouter> diagnosticConfig;
    private Provider<ScreenRouter> config;
    private Provider<ResourceProvider> networkInfo;

    @Override
    public DiagnosticPresenter get() {
        return provideInstance(module, context, diagnosticConfig,
                config, networkInfo);
    }

    public static DiagnosticPresenter provideInstance(DiagnosticModule module, Provider<Context> context,
                                                      Provider<VideoPlayerRouter> diagnosticConfig, Provider<ScreenRouter> config,
                                                      Provider<ResourceProvider> networkInfo) {
        // Resolves Context, VideoPlayerRouter, ScreenRouter and ResourceProvider once each, in
        // that order, on every call.
        return proxyDiagnostic(module, context.get(), diagnosticConfig.get(), config.get(), networkInfo.get());
    }

    public static DiagnosticPresenter proxyDiagnostic(DiagnosticModule instance, Context context,
                                                      VideoPlayerRouter diagnosticConfig, ScreenRouter config,
                                                      ResourceProvider networkInfo) {
        // A null module and a null presenter both end in NullPointerException. Only the null
        // presenter carries this message.
        return Preconditions.checkNotNull(instance.createDiagnostic(context, diagnosticConfig, config, networkInfo),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
