/*
 * Holds the static factory methods that build the app's shared objects: a disk logger, an
 * analytics tracker, the reload event bus, the content repository used as the playback gateway,
 * the region repository and the application context. It also builds the presenters for showcases,
 * subscriptions, favourites, purchases, the video player and its panels. Each method calls a
 * constructor directly and returns a new object per call, with no caching. The Factory classes in
 * this package call these methods and wrap each result in a non-null check.
 */
package com.zenlera.domrutv.di.providers;

import android.app.Application;
import android.content.Context;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.core.reload.ReloadEventBus;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter;
import com.zenlera.core.reload.filter.ItemTypeFilter;
import com.zenlera.core.reload.filter.PurchaseTypeFilter;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;
import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.business.impl.ContentRepository;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenter;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchasePresenter;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogPresenter;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerPresenter;
import com.zenlera.domrutv.player.playerpanels.PanelsPresenter;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfilePresenter;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionPresenter;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcasePresenter;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcasePresenter;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcasePresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.logging.BaseLogger;
import com.zenlera.domrutv.utils.logging.DiskLogger;

/**
 * The class is abstract and has only static methods, so it cannot be instantiated directly.
 * Package-private access limits callers to this package.
 */
@SuppressWarnings("unused")
public abstract class AppModule {

    /**
     * Builds a DiskLogger for the given context and returns it typed as BaseLogger, so callers
     * depend only on the base type.
     */
    static BaseLogger provideStorage(Context context) {
        return new DiskLogger(context);
    }

    /**
     * Creates a new AnalyticsTracker from the context; ImageLoaderFactory calls this with the
     * context its provider supplies.
     */
    static AnalyticsTracker provideImageLoader(Context context) {
        return new AnalyticsTracker(context);
    }

    /**
     * Returns a fresh ReloadEventBus on every call, so two get calls through CoreConfigFactory
     * yield two separate buses.
     */
    static ReloadEventBus provideCoreConfig() {
        return new ReloadEventBus();
    }

    /**
     * One of two overloads with this name; Java tells them apart by the fourth parameter type,
     * ItemTypeFilter here versus ClientGateway below. This one builds the ShowcaseCatalogPresenter
     * that FeatureCommandFactory asks for, passing all six arguments in order.
     */
    static ShowcaseCatalogPresenter provideFavouriteCommands(ScreenRouter router,
                                                             VideoPlayerRouter videoPlayerRouter,
                                                             ContentGateway contentGateway,
                                                             ItemTypeFilter filter,
                                                             ContentAccessChecker contentAccessChecker,
                                                             AnalyticsTracker analyticsTracker) {
        return new ShowcaseCatalogPresenter(router,
                                            videoPlayerRouter,
                                            contentGateway,
                                            filter,
                                            contentAccessChecker,
                                            analyticsTracker);
    }

    /**
     * Builds a SubscriptionPresenter whose filter is an AuthOrPackagePurchaseFilter, with the same
     * argument order as the catalog presenter above.
     */
    static SubscriptionPresenter provideFilterCommands(ScreenRouter router,
                                                       VideoPlayerRouter videoPlayerRouter,
                                                       ContentGateway contentGateway,
                                                       AuthOrPackagePurchaseFilter filter,
                                                       ContentAccessChecker contentAccessChecker,
                                                       AnalyticsTracker analyticsTracker) {
        return new SubscriptionPresenter(router,
                                            videoPlayerRouter,
                                            contentGateway,
                                            filter,
                                            contentAccessChecker,
                                            analyticsTracker);
    }

    /**
     * The ClientGateway overload; FavouriteCommandFactory calls it to get a FavouritePresenter.
     */
    static FavouritePresenter provideFavouriteCommands(ScreenRouter router,
                                                       VideoPlayerRouter videoPlayerRouter,
                                                       ContentGateway contentGateway,
                                                       ClientGateway clientGateway,
                                                       ContentAccessChecker contentAccessChecker,
                                                       AnalyticsTracker analyticsTracker) {
        return new FavouritePresenter(router, videoPlayerRouter, contentGateway, clientGateway, contentAccessChecker, analyticsTracker);
    }

    /**
     * Builds a SubscriptionProfilePresenter from eight dependencies. Besides the routers and
     * content gateway, it needs the device gateway, the purchase type filter and the resource
     * provider, passed in the order the constructor takes them.
     */
    static SubscriptionProfilePresenter provideSearchCommands(ScreenRouter router,
                                                      VideoPlayerRouter videoPlayerRouter,
                                                      ContentGateway contentGateway,
                                                      DeviceGateway deviceGateway,
                                                              PurchaseTypeFilter purchaseTypeFilter,
                                                              ResourceProvider resourceProvider,
                                                      ContentAccessChecker contentAccessChecker,
                                                      AnalyticsTracker analyticsTracker) {
        return new SubscriptionProfilePresenter(router, videoPlayerRouter, contentGateway, deviceGateway, purchaseTypeFilter, resourceProvider, contentAccessChecker, analyticsTracker);
    }

    /**
     * Builds a HorizontalListShowcasePresenter; HorizontalListViewFactory is the factory in this
     * package that calls it.
     */
    static HorizontalListShowcasePresenter provideHorizontalListPresenter(ScreenRouter router,
                                                                          VideoPlayerRouter videoPlayerRouter,
                                                                          ContentGateway contentGateway,
                                                                          ContentAccessChecker contentAccessChecker,
                                                                          AnalyticsTracker analyticsTracker) {
        return new HorizontalListShowcasePresenter(router,
                videoPlayerRouter,
                contentGateway,
                contentAccessChecker,
                analyticsTracker);
    }

    /**
     * Builds a PlayerSchedulesShowcasePresenter from the same five dependencies as the horizontal
     * list presenter; HorizontalListPresenterFactory calls it.
     */
    static PlayerSchedulesShowcasePresenter provideHorizontalListView(ScreenRouter router,
                                                                      VideoPlayerRouter videoPlayerRouter,
                                                                      ContentGateway contentGateway,
                                                                      ContentAccessChecker contentAccessChecker,
                                                                      AnalyticsTracker analyticsTracker) {
        return new PlayerSchedulesShowcasePresenter(router,
                videoPlayerRouter,
                contentGateway,
                contentAccessChecker,
                analyticsTracker);
    }

    /**
     * Builds a PurchasePresenter; unlike the favourites presenter, it takes no client gateway.
     */
    static PurchasePresenter providePurchaseCommands(ScreenRouter router,
                                                     VideoPlayerRouter videoPlayerRouter,
                                                     ContentGateway contentGateway,
                                                     ContentAccessChecker contentAccessChecker,
                                                     AnalyticsTracker analyticsTracker) {
        return new PurchasePresenter(router,
                                     videoPlayerRouter,
                                     contentGateway,
                                     contentAccessChecker,
                                     analyticsTracker);
    }

    /**
     * Builds a SeasonsShowcasePresenter with the five presenter dependencies shared above.
     */
    static SeasonsShowcasePresenter provideSeasonsView(ScreenRouter router,
                                                       VideoPlayerRouter videoPlayerRouter,
                                                       ContentGateway contentGateway,
                                                       ContentAccessChecker contentAccessChecker,
                                                       AnalyticsTracker analyticsTracker) {
        return new SeasonsShowcasePresenter(router,
                videoPlayerRouter,
                contentGateway,
                contentAccessChecker,
                analyticsTracker);
    }

    /**
     * Creates a ContentRepository from the four core services and returns it as the
     * PlaybackGateway; UseCaseFactory calls this.
     */
    static PlaybackGateway provideUseCase(MovieAssetService movieAssetService,
                                          ChannelService channelService,
                                          AuthService authService,
                                          CatalogService catalogService) {
        return new ContentRepository(movieAssetService, channelService, authService, catalogService);
    }

    /**
     * Builds the VideoPlayerPresenter, the only presenter here that receives the ReloadEventBus;
     * it also takes no VideoPlayerRouter, unlike the showcase presenters.
     */
    static VideoPlayerPresenter providePlayerFragmentCommands(ScreenRouter screenRouter,
                                                              PlaybackGateway playbackGateway,
                                                              ClientGateway clientGateway,
                                                              ContentGateway contentGateway,
                                                              ResourceProvider resourceProvider,
                                                              ContentAccessChecker contentAccessChecker,
                                                              ReloadEventBus reloadEventBus,
                                                              AnalyticsTracker analyticsTracker) {
        return new VideoPlayerPresenter(screenRouter,
                playbackGateway,
                clientGateway,
                contentGateway,
                resourceProvider,
                contentAccessChecker,
                reloadEventBus,
                analyticsTracker);
    }

    /**
     * Builds PanelsPresenter from just the playback gateway and the analytics tracker;
     * PlayerPanelsFactory calls it.
     */
    static PanelsPresenter providePlayerPanels(PlaybackGateway playbackGateway,
                                               AnalyticsTracker analyticsTracker) {
        return new PanelsPresenter(playbackGateway, analyticsTracker);
    }

    /**
     * The simple name RegionRepository is imported from the gateway package, so the implementation
     * class has to be written with its full name. The return type stays the gateway type.
     */
    static RegionRepository provideDataSource(RegionService regionService) {
        return new com.zenlera.domrutv.business.impl.RegionRepository(regionService);
    }

    /**
     * Application is itself a Context, so the application object is returned as is; ContextFactory
     * wraps this.
     */
    static Context provideAppContext(Application application) {
        return application;
    }
}
