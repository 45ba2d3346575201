/*
 * Supplies a DiagnosticPresenter on each get() by resolving a Context, a VideoPlayerRouter, a
 * ScreenRouter and a ResourceProvider. These values and the held module pass through
 * provideInstance and proxyDiagnostic to createDiagnostic. Nothing is cached, and a null from the
 * module is rejected with NullPointerException.
 */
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
 * type, so the VideoPlayerRouter goes to videoPlayerRouterProvider and the ScreenRouter to screenRouterProvider.
 */
public final class DiagnosticFactory implements Factory<DiagnosticPresenter> {

    /**
     * Held directly, so every get() uses this same module object. A null module fails with
     * NullPointerException when proxyDiagnostic calls createDiagnostic on it.
     */
    private DiagnosticModule module;

    private Provider<Context> context;
    private Provider<VideoPlayerRouter> videoPlayerRouterProvider;
    private Provider<ScreenRouter> screenRouterProvider;
    private Provider<ResourceProvider> resourceProviderProvider;

    @Override
    public DiagnosticPresenter get() {
        return provideInstance(module, context, videoPlayerRouterProvider,
                screenRouterProvider, resourceProviderProvider);
    }

    public static DiagnosticPresenter provideInstance(DiagnosticModule module, Provider<Context> context,
                                                      Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ScreenRouter> screenRouterProvider,
                                                      Provider<ResourceProvider> resourceProviderProvider) {
        // Arguments are evaluated left to right, so context is resolved first and
        // resourceProviderProvider last. If one provider throws, the rest are not called.
        return proxyDiagnostic(module, context.get(), videoPlayerRouterProvider.get(), screenRouterProvider.get(), resourceProviderProvider.get());
    }

    /**
     * Takes resolved values, so callers that already hold them can bypass the providers.
     */
    public static DiagnosticPresenter proxyDiagnostic(DiagnosticModule instance, Context context,
                                                      VideoPlayerRouter videoPlayerRouter, ScreenRouter screenRouter,
                                                      ResourceProvider resourceProvider) {
        return Preconditions.checkNotNull(instance.createDiagnostic(context, videoPlayerRouter, screenRouter, resourceProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
