/*
 * Produces ShowcaseDetailsPresenter instances. The factory stores a ShowcaseDetailModule plus
 * eight providers, and each get() fetches one value from every provider and passes them to the
 * module's providePresenter. Control runs get() to getPresenter() to
 * providePresenterFromProviders() to providePresenterChecked(), and the two static methods can be
 * used directly with providers or with resolved values. The module builds a new presenter on every
 * call, so nothing here is cached. A null from the module raises an exception instead of reaching
 * the caller.
 */
package com.zenlera.domrutv.di.showcase;

import com.zenlera.core.reload.filter.IdAndTypeFilter;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowcaseDetailPresenterFactory implements Factory {
    private ShowcaseDetailModule module;

    /**
     * Holds the ScreenRouter provider, the constructor's first provider argument.
     */
    private javax.inject.Provider<ScreenRouter> repository;

    /**
     * Holds the VideoPlayerRouter provider.
     */
    private javax.inject.Provider<VideoPlayerRouter> filter;

    /**
     * Holds the ContentGateway provider.
     */
    private javax.inject.Provider<ContentGateway> interactor;

    /**
     * Holds the ClientGateway provider.
     */
    private javax.inject.Provider<ClientGateway> analytics;

    /**
     * Holds the IdAndTypeFilter provider.
     */
    private javax.inject.Provider<IdAndTypeFilter> cache;

    /**
     * Holds the ResourceProvider provider.
     */
    private javax.inject.Provider<ResourceProvider> utils;

    /**
     * Holds the ContentAccessChecker provider.
     */
    private javax.inject.Provider<ContentAccessChecker> config;

    /**
     * Holds the AnalyticsTracker provider, the last constructor argument.
     */
    private javax.inject.Provider<AnalyticsTracker> scheduler;

    public ShowcaseDetailPresenterFactory(ShowcaseDetailModule module, javax.inject.Provider<ScreenRouter> screenRouterProvider,
                                          javax.inject.Provider<VideoPlayerRouter> videoPlayerRouterProvider, javax.inject.Provider<ContentGateway> contentGatewayProvider,
                                          javax.inject.Provider<ClientGateway> clientGatewayProvider, javax.inject.Provider<IdAndTypeFilter> idAndTypeFilterProvider,
                                          javax.inject.Provider<ResourceProvider> resourceProviderProvider,
                                          javax.inject.Provider<ContentAccessChecker> contentAccessCheckerProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Only stores references. No provider is called until get(), so building the factory does
        // not create any dependency.
        this.module = module;
        this.repository = screenRouterProvider;
        this.filter = videoPlayerRouterProvider;
        this.interactor = contentGatewayProvider;
        this.analytics = clientGatewayProvider;
        this.cache = idAndTypeFilterProvider;
        this.utils = resourceProviderProvider;
        this.config = contentAccessCheckerProvider;
        this.scheduler = analyticsTrackerProvider;
    }

    @Override
    public Object get() {
        // Returns Object to meet the raw Factory interface; getPresenter() gives the typed result.
        return getPresenter();
    }

    public static ShowcaseDetailPresenterFactory create(ShowcaseDetailModule module, javax.inject.Provider<ScreenRouter> screenRouterProvider,
                                                        javax.inject.Provider<VideoPlayerRouter> videoPlayerRouterProvider, javax.inject.Provider<ContentGateway> contentGatewayProvider,
                                                        javax.inject.Provider<ClientGateway> clientGatewayProvider, javax.inject.Provider<IdAndTypeFilter> idAndTypeFilterProvider,
                                                        javax.inject.Provider<ResourceProvider> resourceProviderProvider,
                                                        javax.inject.Provider<ContentAccessChecker> contentAccessCheckerProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Static counterpart of the constructor with identical argument order; it adds no checks
        // or caching.
        return new ShowcaseDetailPresenterFactory(module, screenRouterProvider, videoPlayerRouterProvider, contentGatewayProvider, clientGatewayProvider, idAndTypeFilterProvider,
                resourceProviderProvider, contentAccessCheckerProvider, analyticsTrackerProvider);
    }

    public ShowcaseDetailsPresenter getPresenter() {
        // Passes the fields in constructor order, which matches the parameter order of
        // providePresenterFromProviders.
        return providePresenterFromProviders(module, repository, filter, interactor, analytics, cache, utils, config, scheduler);
    }

    public static ShowcaseDetailsPresenter providePresenterFromProviders(ShowcaseDetailModule module,
                                                                            javax.inject.Provider<ScreenRouter> screenRouterProvider,
                                                                            javax.inject.Provider<VideoPlayerRouter> videoPlayerRouterProvider,
                                                                            javax.inject.Provider<ContentGateway> contentGatewayProvider,
                                                                            javax.inject.Provider<ClientGateway> clientGatewayProvider,
                                                                            javax.inject.Provider<IdAndTypeFilter> idAndTypeFilterProvider,
                                                                            javax.inject.Provider<ResourceProvider> resourceProviderProvider,
                                                                            javax.inject.Provider<ContentAccessChecker> contentAccessCheckerProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // All eight providers are queried once, left to right, before the module runs; if any
        // get() throws, no presenter is built.
        return providePresenterChecked(module, screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), clientGatewayProvider.get(), idAndTypeFilterProvider.get(), resourceProviderProvider.get(), contentAccessCheckerProvider.get(), analyticsTrackerProvider.get());
    }

    public static ShowcaseDetailsPresenter providePresenterChecked(ShowcaseDetailModule module, ScreenRouter screenRouter, VideoPlayerRouter videoPlayerRouter, ContentGateway contentGateway, ClientGateway clientGateway, IdAndTypeFilter idAndTypeFilter, ResourceProvider resourceProvider, ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null; otherwise the presenter is returned as is.
        return Preconditions.checkNotNull(module.providePresenter(screenRouter, videoPlayerRouter, contentGateway, clientGateway, idAndTypeFilter, resourceProvider, contentAccessChecker, analyticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
