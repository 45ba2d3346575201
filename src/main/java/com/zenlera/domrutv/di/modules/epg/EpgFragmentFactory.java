/*
 * Supplies an EpgFragmentReloadedPresenter through the held EpgModule. The constructor, or the
 * static create with identical arguments, only stores the module and eight providers. Each get()
 * then calls provideInstance, which resolves Context, ScreenRouter, VideoPlayerRouter,
 * ProgramGateway, ContentGateway, ResourceProvider, ContentAccessChecker and AnalyticsTracker in
 * that order. It then calls proxyEpgFragment, which calls createEpgFragment and rejects a null
 * result with NullPointerException. The ProgramGateway is the type BusinessFactory produces, and
 * the ContentAccessChecker is the type AppServicesFactory produces.
 */
package com.zenlera.domrutv.di.modules.epg;

import android.content.Context;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.ProgramGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloadedPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgFragmentFactory implements Factory<EpgFragmentReloadedPresenter> {

    /**
     * Used on every get(). Its createEpgFragment method is package-private, so this factory has to
     * stay in the module's package to reach it.
     */
    private EpgModule module;

    private Provider<Context> contextProvider;
    private Provider<ScreenRouter> screenRouterProvider;
    private Provider<VideoPlayerRouter> videoPlayerRouterProvider;
    /**
     * Supplies the gateway that createEpgFragment receives under the parameter name epgService.
     */
    private Provider<ProgramGateway> programGatewayProvider;
    /**
     * Separate from programGatewayProvider; the presenter receives both a ProgramGateway and a
     * ContentGateway.
     */
    private Provider<ContentGateway> contentGatewayProvider;
    private Provider<ResourceProvider> resourceProviderProvider;
    private Provider<ContentAccessChecker> contentAccessCheckerProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Assigns the nine arguments as given, with no null checks, so a null provider or module fails
     * only later, inside get().
     */
    public EpgFragmentFactory(EpgModule module, Provider<Context> contextProvider, Provider<ScreenRouter> screenRouterProvider,
                              Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ProgramGateway> programGatewayProvider,
                              Provider<ContentGateway> contentGatewayProvider, Provider<ResourceProvider> resourceProviderProvider,
                              Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.screenRouterProvider = screenRouterProvider;
        this.videoPlayerRouterProvider = videoPlayerRouterProvider;
        this.programGatewayProvider = programGatewayProvider;
        this.contentGatewayProvider = contentGatewayProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.contentAccessCheckerProvider = contentAccessCheckerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public EpgFragmentReloadedPresenter get() {
        // Nothing is cached between calls. Each provider is asked again, and
        // EpgModule.createEpgFragment as shown builds a new presenter every time.
        return provideInstance(module, contextProvider, screenRouterProvider,
                videoPlayerRouterProvider, programGatewayProvider, contentGatewayProvider,
                resourceProviderProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
    }

    /**
     * Static equivalent of the constructor, for callers that want a factory method. The arguments
     * keep the same order.
     */
    public static EpgFragmentFactory create(EpgModule module, Provider<Context> contextProvider, Provider<ScreenRouter> screenRouterProvider,
                                            Provider<VideoPlayerRouter> videoPlayerRouterProvider, Provider<ProgramGateway> programGatewayProvider,
                                            Provider<ContentGateway> contentGatewayProvider, Provider<ResourceProvider> resourceProviderProvider,
                                            Provider<ContentAccessChecker> contentAccessCheckerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new EpgFragmentFactory(module, contextProvider, screenRouterProvider, videoPlayerRouterProvider, programGatewayProvider,
                contentGatewayProvider, resourceProviderProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
    }

    public static EpgFragmentReloadedPresenter provideInstance(EpgModule module, Provider<Context> contextProvider,
                                                               Provider<ScreenRouter> screenRouterProvider, Provider<VideoPlayerRouter> videoPlayerRouterProvider,
                                                               Provider<ProgramGateway> programGatewayProvider, Provider<ContentGateway> contentGatewayProvider,
                                                               Provider<ResourceProvider> resourceProviderProvider, Provider<ContentAccessChecker> contentAccessCheckerProvider,
                                                               Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Java evaluates these get() calls left to right, so the Context is resolved first and the
        // AnalyticsTracker last. If one throws, the rest are not resolved and no presenter is
        // built.
        return proxyEpgFragment(module, contextProvider.get(), screenRouterProvider.get(), videoPlayerRouterProvider.get(), programGatewayProvider.get(),
                contentGatewayProvider.get(), resourceProviderProvider.get(),
                contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
    }

    /**
     * Works from resolved values, so a caller that already holds all eight objects can build the
     * presenter without providers. The message below is what the NullPointerException carries if
     * createEpgFragment returns null.
     */
    public static EpgFragmentReloadedPresenter proxyEpgFragment(EpgModule instance, Context context,
                                                                ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter,
                                                                ProgramGateway programGateway, ContentGateway contentGateway,
                                                                ResourceProvider resourceProvider, ContentAccessChecker contentAccessChecker,
                                                                AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNull(instance.createEpgFragment(context, screenRouter, videoPlayerRouter, programGateway, contentGateway, resourceProvider, contentAccessChecker, analyticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
