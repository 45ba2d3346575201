/*
 * Builds the core client and the objects derived from it: buildCore configures a CoreClient,
 * provideCoreFacade and provideAuthService read the hub and the auth service through static
 * CoreClient accessors, and most other providers return one RepositoryHub getter as a service.
 * provideContentGateway then combines eleven of those services into a ShowcaseInteractor, and
 * createAppInfo builds the version-carrying AppInfo of the kind buildCore accepts. The providers
 * keep no state of their own; each call only reads from its arguments or constructs a new object.
 */
package com.zenlera.domrutv.di.providers2;

import android.content.Context;

import com.zenlera.core.CoreClient;
import com.zenlera.core.RepositoryHub;
import com.zenlera.core.api.repository.PreferencesStorage;
import com.zenlera.core.api.data.service.AccountInfoService;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.BillingStbService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.CatchupService;
import com.zenlera.core.api.data.service.ChannelInfoService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.ChannelStateService;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.data.service.CustomListService;
import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.core.api.data.service.EpgService;
import com.zenlera.core.api.data.service.FilterService;
import com.zenlera.core.api.data.service.KeyValueStore;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.core.api.data.service.PageService;
import com.zenlera.core.api.data.service.ParentControlLevelsService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.core.api.data.service.StatusService;
import com.zenlera.core.api.data.service.VodService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.core.api.entities.AdultFilterMode;
import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.domrutv.BuildConfig;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.impl.ShowcaseInteractor;

import java.util.Locale;

import okhttp3.Interceptor;

/**
 * Static providers that map each service interface onto a RepositoryHub getter. The getter names
 * do not line up with the service types (RegionService comes from getRegionsRepo, VodService from
 * getSerialRepo), so check this table, not the names, before changing a binding.
 */
public abstract class AppModule {

    /**
     * CompilationService comes from getCompilationRepo, while PageService comes from
     * getMoviesCompilationRepo; the two compilation-named getters should not be mixed up when
     * rebinding.
     */
    static CompilationService provideCompilationService(RepositoryHub component) {
        return component.getCompilationRepo();
    }

    static MovieAssetService provideMovieAssetService(RepositoryHub component) {
        return component.getMovieRepo();
    }

    // The passed client is not used; the service comes from a static accessor.
    static AuthService provideAuthService(CoreClient coreFacade) {
        return CoreClient.getSessionManager();
    }

    /**
     * The preferences service is served by the device-state repository, not by a getter named for
     * preferences.
     */
    static PreferencesService providePreferencesService(RepositoryHub component) {
        return component.getDeviceStateRepo();
    }

    static PurchaseService providePurchaseService(RepositoryHub component) {
        return component.getPurchaseRepo();
    }

    static NotificationService provideNotificationService(RepositoryHub component) {
        return component.getNotificationsRepo();
    }

    /**
     * Returns a new AppInfo on each call holding only the X-App-Version entry, taken from the
     * three BuildConfig version fields.
     */
    public static AppInfo createAppInfo() {
        AppInfo appInfo = new AppInfo();
        // The value is major.minor.patch: for example, 2, 15 and 3 give "2.15.3". Digits are
        // formatted with the root locale, so the header text is ASCII whatever the device locale.
        appInfo.put("X-App-Version", String.format(Locale.ROOT, "%d.%d.%d",
                BuildConfig.VERSION_MAJOR,
                BuildConfig.VERSION_MINOR,
                BuildConfig.VERSION_PATCH));
        return appInfo;
    }

    // The passed client is not used; the hub comes from a static accessor.
    static RepositoryHub provideCoreFacade(CoreClient coreComponent) {
        // CoreComponentFactory reaches this method through its proxy and rejects a null result, so
        // a null from the accessor surfaces there as a NullPointerException.
        return CoreClient.getSyncManager();
    }

    /**
     * Each call builds a new CoreClient from the chain: the given AppInfo, the discovery,
     * discovery v3 and recsys URLs from ApiEndpoints as base, secondary and tertiary addresses,
     * ALLOW_ALL as the first adult filter mode and ALLOW_NOT_ADULT as the second, and the given
     * interceptor. Nothing here keeps the client, so sharing one instance is left to whoever calls
     * this.
     */
    static CoreClient buildCore(Context context, AppInfo appInfo, Interceptor interceptor) {
        return new CoreClient.Builder(context)
                .setAppInfo(appInfo)
                .setBaseUrl(ApiEndpoints.getDiscoveryUrl())
                .setSecondaryUrl(ApiEndpoints.getDiscoveryV3Url())
                .setTertiaryUrl(ApiEndpoints.getRecsysUrl())
                .setFilterMode(AdultFilterMode.ALLOW_ALL)
                .setSecondFilterMode(AdultFilterMode.ALLOW_NOT_ADULT)
                .addInterceptors(interceptor, null)
                .build();
    }

    static CustomListService provideCustomListService(RepositoryHub component) {
        return component.getCustomListsRepo();
    }

    static ChannelService provideChannelService(RepositoryHub component) {
        return component.getChannelRepo();
    }

    /**
     * Multiscreen is served by the multiscreen status repository.
     */
    static MultiscreenService provideMultiscreenService(RepositoryHub component) {
        return component.getMultiscreenStatusRepo();
    }

    static RegionService provideRegionService(RepositoryHub component) {
        return component.getRegionsRepo();
    }

    static PackageService providePackageService(RepositoryHub component) {
        return component.getPackagesRepo();
    }

    static ParentControlService provideParentControlService(RepositoryHub component) {
        return component.getParentControlRepo();
    }

    static ParentControlLevelsService provideParentControlLevelsService(RepositoryHub component) {
        return component.getParentControlLevelsRepo();
    }

    static ContactService provideContactService(RepositoryHub component) {
        return component.getContactRepo();
    }

    static EpgService provideEpgService(RepositoryHub component) {
        return component.getEpgRepo();
    }

    /**
     * Catch-up is served by the catch-up status repository rather than by the EPG or channel
     * getters.
     */
    static CatchupService provideCatchupService(RepositoryHub component) {
        return component.getCatchupStatusRepo();
    }

    static BalanceService provideBalanceService(RepositoryHub component) {
        return component.getBalanceRepo();
    }

    static BillingStbService provideBillingStbService(RepositoryHub component) {
        return component.getBillingStbRepo();
    }

    static DeviceService provideDeviceService(RepositoryHub component) {
        return component.getDeviceRepo();
    }

    static FilterService provideFilterService(RepositoryHub component) {
        return component.getFilterRepo();
    }

    /**
     * CatalogService is the content repository; BusinessContentGatewayFactory passes it as the
     * gateway's first service.
     */
    static CatalogService provideCatalogService(RepositoryHub component) {
        return component.getContentRepo();
    }

    /**
     * PageService is the movies-compilation repository, not the plain compilation one.
     */
    static PageService providePageService(RepositoryHub component) {
        return component.getMoviesCompilationRepo();
    }

    static ChannelStateService provideChannelStateService(RepositoryHub component) {
        return component.getChannelStateRepo();
    }

    /**
     * Builds a new ShowcaseInteractor on every call, passing the eleven services in the order they
     * arrive. BusinessContentGatewayFactory resolves each from its own provider before calling
     * here, so adding a service means changing this list, that factory's fields and its argument
     * lists together.
     */
    static ContentGateway provideContentGateway(
            CatalogService catalogService,
            MovieAssetService movieAssetService,
            ChannelService channelService,
            PageService pageService,
            CatchupService catchupService,
            ChannelStateService channelStateService,
            PurchaseService purchaseService,
            VodService vodService,
            StatusService statusService,
            AccountInfoService accountInfoService,
            ChannelInfoService channelInfoService
    ) {
        return new ShowcaseInteractor(catalogService, movieAssetService, channelService,
                pageService, catchupService, channelStateService, purchaseService, vodService, statusService,
                accountInfoService, channelInfoService);
    }

    /**
     * Builds a new PreferencesStorage over the context on every call; the context is the only
     * input, so any sharing of the store depends on how the caller scopes it.
     */
    static KeyValueStore provideApiContext(Context context) {
        return new PreferencesStorage(context);
    }

    /**
     * AccountInfoService and ChannelInfoService use getters with the same two words in opposite
     * order (ShowcaseLibrary versus LibraryShowcase), so the two bindings are easy to swap by
     * mistake when editing.
     */
    static AccountInfoService provideAccountInfoService(RepositoryHub component) {
        return component.getShowcaseLibraryRepo();
    }

    static ChannelInfoService provideChannelInfoService(RepositoryHub component) {
        return component.getLibraryShowcaseRepo();
    }

    /**
     * Watch-everywhere is served by the tariff status repository.
     */
    static WatchEverywhereService provideWatchEverywhereService(RepositoryHub component) {
        return component.getTariffStatusRepo();
    }

    /**
     * RecordService here comes from the favourites repository.
     */
    static RecordService provideRecordService(RepositoryHub component) {
        return component.getFavouritesRepo();
    }

    /**
     * VodService comes from the serial repository; ApiVodServiceFactory calls this and rejects a
     * null result.
     */
    static VodService provideVodService(RepositoryHub component) {
        return component.getSerialRepo();
    }

    static StatusService provideStatusService(RepositoryHub component) {
        return component.getStatusRepo();
    }
}
