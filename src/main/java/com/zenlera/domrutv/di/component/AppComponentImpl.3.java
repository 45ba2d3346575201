package com.zenlera.domrutv.di.component;

import android.app.Application;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.BillingStbService;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.core.api.data.service.KeyValueStore;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.core.reload.ReloadEventBus;
import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.domrutv.di.buyasset.BuyAssetDialogModule;
import com.zenlera.domrutv.di.buyasset.BuyAssetErrorDialogModule;
import com.zenlera.domrutv.di.buyasset.ChoosePaymentTypeDialogModule;
import com.zenlera.domrutv.di.buyasset.ChooseStbDialogModule;
import com.zenlera.domrutv.di.buyasset.NoStbDialogModule;
import com.zenlera.domrutv.di.buyasset.PurchaseVariantDialogModule;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.ChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.ConfirmEmailDialogModule;
import com.zenlera.domrutv.di.injectors.ConfirmPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.DevManFragmentModule;
import com.zenlera.domrutv.di.injectors.DialogChangePasswordModule;
import com.zenlera.domrutv.di.injectors.EpgDatePickerDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.FavouriteFragmentModule;
import com.zenlera.domrutv.di.injectors.FeatureModule;
import com.zenlera.domrutv.di.injectors.FiltersFragmentModule;
import com.zenlera.domrutv.di.injectors.HistoryFragmentModule;
import com.zenlera.domrutv.di.injectors.LocalReminderDialogModule;
import com.zenlera.domrutv.di.injectors.MainscreenFragmentModule;
import com.zenlera.domrutv.di.injectors.NeedBuyChannelPackageDialogModule;
import com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule;
import com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule;
import com.zenlera.domrutv.di.injectors.OpenParentControlDialogModule;
import com.zenlera.domrutv.di.injectors.ParentControlFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileInfoFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileMasterFragmentModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.injectors.SearchFragmentModule;
import com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule;
import com.zenlera.domrutv.di.injectors.SupportFragmentModule;
import com.zenlera.domrutv.di.injectors.TelevisionFragmentModule;
import com.zenlera.domrutv.di.injectors.TimeZonesDialogModule;
import com.zenlera.domrutv.di.injectors.TryAndBuyFilmItemDialogModule;
import com.zenlera.domrutv.di.injectors.TryAndBuyPackageDialogModule;
import com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule;
import com.zenlera.domrutv.di.injectors.ValidatePasswordDialogModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule;
import com.zenlera.domrutv.di.injectors.VideotekaFragmentModule;
import com.zenlera.domrutv.di.injectors.WatchEveryWhereDialogModule;
import com.zenlera.domrutv.di.injectors.WatchEveryWherePlusDialogModule;
import com.zenlera.domrutv.di.main.AppModule_ProvideAppConfigFactory;
import com.zenlera.domrutv.di.main.AppModule_ProvideAppInfoFactory;
import com.zenlera.domrutv.di.main.AppModule_ProvideBuildConfigFactory;
import com.zenlera.domrutv.di.main.AppModule_ProvideRouterFactory;
import com.zenlera.domrutv.di.main.AppModule_ProvideRouterHolderFactory;
import com.zenlera.domrutv.di.providers.AnalyticsTrackerFactory;
import com.zenlera.domrutv.di.providers.ApplicationsActivityModule;
import com.zenlera.domrutv.di.providers.BaseLoggerFactory;
import com.zenlera.domrutv.di.providers.ChooserDialogModule;
import com.zenlera.domrutv.di.providers.ContextFactory;
import com.zenlera.domrutv.di.providers.DiagnosticActivityModule;
import com.zenlera.domrutv.di.providers.FiltersActivityModule;
import com.zenlera.domrutv.di.providers.InAppActivityModule;
import com.zenlera.domrutv.di.providers.LoginActivityModule;
import com.zenlera.domrutv.di.providers.MainActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule;
import com.zenlera.domrutv.di.providers.PromptDialogModule;
import com.zenlera.domrutv.di.providers.ReloadEventBusFactory;
import com.zenlera.domrutv.di.providers.WelcomeActivityModule;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideApiFactoryFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideApiSettingsFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideAuthServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideBillingStbServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideChannelServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideCompilationServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideContentServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideDeviceServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideEpgServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideFavoritesServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideHistoryServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideHttpClientFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideKeyValueStoreFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideMultiscreenServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideNotificationServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideParentControlServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvidePreferencesServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideProfileServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvidePurchaseServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideRecordServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideSearchServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideServiceLocatorFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideSessionServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideSettingsServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideShowcaseServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideVodServiceFactory;
import com.zenlera.domrutv.di.providers.api.ApiModule_ProvideWatchEverywhereServiceFactory;
import com.zenlera.domrutv.di.providers.app.ApplicationModule_ProvideSharedPreferencesFactory;
import com.zenlera.domrutv.di.providers.network.NetworkModule_ProvideNetworkSettingsFactory;
import com.zenlera.domrutv.di.providers.reload.ReloadModule_ProvideReloadEventSourceFactory;
import com.zenlera.domrutv.di.providers.storage.StorageModule;
import com.zenlera.domrutv.di.providers.utils.UtilsModule_ProvideResourceProviderFactory;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.logging.BaseLogger;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Holds one provider per injectable type for the whole application. Service providers are scoped
 * to this component, while screen and dialog subcomponent builders are created anew on each
 * request.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Each provider field stays null until initialize assigns it, and none is reassigned
     * afterwards. Calling get() on one before initialize has run would fail.
     */
    private Provider<AuthService> authServiceProvider;
    private Provider<DeviceService> deviceServiceProvider;
    private Provider<MultiscreenService> multiscreenServiceProvider;
    private Provider<WatchEverywhereService> watchEverywhereServiceProvider;
    private Provider<ParentControlService> parentControlServiceProvider;
    private Provider<ResourceProvider> resourceProviderProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<PromptDialogModule.PromptDialogSubcomponent.Builder> promptDialogSubcomponentBuilderProvider;
    private Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder> passwordRecoveryActivitySubcomponentBuilderProvider;
    private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;
    private Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder> filtersActivitySubcomponentBuilderProvider;
    private Provider<InAppActivityModule.InAppActivitySubcomponent.Builder> inAppActivitySubcomponentBuilderProvider;
    private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
    private Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder> applicationsActivitySubcomponentBuilderProvider;
    private Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder> chooserDialogSubcomponentBuilderProvider;
    private Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder> diagnosticActivitySubcomponentBuilderProvider;
    private Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder> welcomeActivitySubcomponentBuilderProvider;
    private Provider<ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder> choosePaymentTypeDialogSubcomponentBuilderProvider;
    private Provider<BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder> buyAssetErrorDialogSubcomponentBuilderProvider;
    private Provider<BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder> buyAssetDialogSubcomponentBuilderProvider;
    private Provider<ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder> chooseStbDialogSubcomponentBuilderProvider;
    private Provider<NoStbDialogModule.NoStbDialogSubcomponent.Builder> noStbDialogSubcomponentBuilderProvider;
    private Provider<PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder> purchaseVariantDialogSubcomponentBuilderProvider;
    private Provider<FeatureModule.FeatureSubcomponent.Builder> featureSubcomponentBuilderProvider;
    private Provider<ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent.Builder> profileInfoFragmentSubcomponentBuilderProvider;
    private Provider<ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.Builder> showcaseDetailsFragmentSubcomponentBuilderProvider;
    /**
     * A module object, not a provider. Its methods are called on this instance directly instead of
     * through a factory.
     */
    private StorageModule storageModule;
    private Provider<FiltersFragmentModule.FiltersFragmentSubcomponent.Builder> filtersFragmentSubcomponentBuilderProvider;
    private Provider<BaseDialogModule.BaseDialogSubcomponent.Builder> baseDialogSubcomponentBuilderProvider;
    private Provider<NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder> needBuySerialDialogSubcomponentBuilderProvider;
    private Provider<NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent.Builder> needBuyChannelPackageDialogSubcomponentBuilderProvider;
    private Provider<BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder> blockedChannelsDialogSubcomponentBuilderProvider;
    private Provider<WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.Builder> watchEveryWherePlusDialogSubcomponentBuilderProvider;
    private Provider<HistoryFragmentModule.HistoryFragmentSubcomponent.Builder> historyFragmentSubcomponentBuilderProvider;
    private Provider<ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder> validatePasswordDialogSubcomponentBuilderProvider;
    private Provider<ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.Builder> channelListDialogFragmentSubcomponentBuilderProvider;
    private Provider<DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder> dialogChangePasswordSubcomponentBuilderProvider;
    private Provider<TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder> tvChannelsFragmentSubcomponentBuilderProvider;
    private Provider<WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder> watchEveryWhereDialogSubcomponentBuilderProvider;
    private Provider<BaseLogger> baseLoggerProvider;
    private Provider<BillingStbService> billingStbServiceProvider;
    private Provider<RecordService> recordServiceProvider;
    private Provider<NotificationService> notificationServiceProvider;
    private Provider<RouterHolder> routerHolderProvider;
    private Provider<PreferencesService> preferencesServiceProvider;
    private Provider<CompilationService> compilationServiceProvider;
    private Provider<KeyValueStore> keyValueStoreProvider;
    private Provider<ReloadEventBus> reloadEventBusProvider;
    private Provider<ReloadEventSource> reloadEventSourceProvider;
    private Provider<TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.Builder> tryAndBuyFilmItemDialogSubcomponentBuilderProvider;
    private Provider<EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent.Builder> epgDatePickerDialogFragmentSubcomponentBuilderProvider;
    private Provider<AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder> attachDeviceFragmentSubcomponentBuilderProvider;
    private Provider<PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder> purchaseFragmentSubcomponentBuilderProvider;
    private Provider<Application> applicationProvider;

    /**
     * Wires the provider graph from the builder's modules and Application without building any
     * service. Objects are created only when a provider's get() is first called. Each factory's
     * create() is handed the provider field as it stands at that moment, so every provider must be
     * assigned above each line that passes it on. Moving a line above one of its dependencies
     * would hand the factory a null provider, and the failure would only surface later, on first
     * use.
     */
    private void initialize(Builder builder) {
        // DoubleCheck makes a wrapped provider build its value on the first get() and return that
        // same instance for the life of this component. Its locking keeps this true when get() is
        // called from several threads at once.
        appConfigProvider = DoubleCheck.provider(AppModule_ProvideAppConfigFactory.create(builder.appModule));
        routerProvider = DoubleCheck.provider(AppModule_ProvideRouterFactory.create(builder.appModule));
        appInfoProvider = DoubleCheck.provider(AppModule_ProvideAppInfoFactory.create(builder.appModule));
        buildConfigProvider = DoubleCheck.provider(AppModule_ProvideBuildConfigFactory.create(builder.appModule));
        // Serves the Application given to the builder as is. It must be assigned before the
        // shared-preferences and context providers, which both take it.
        applicationProvider = InstanceFactory.create(builder.application);
        // Depends only on applicationProvider, which must be assigned above this line.
        sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(applicationProvider));
        // The context is derived from the Application provider. The HTTP client, analytics
        // tracker, logger and preferences service all take this provider, so it must stay above
        // them.
        contextProvider = DoubleCheck.provider(ContextFactory.create(applicationProvider));
        // Takes no inputs. It can move freely among the lines above, as long as it stays above the
        // HTTP client.
        apiSettingsProvider = DoubleCheck.provider(ApiModule_ProvideApiSettingsFactory.create());
        // Takes no inputs. Like the API settings it only has to precede the HTTP client.
        networkSettingsProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkSettingsFactory.create());
        // The HTTP client needs the context, API settings and network settings providers, so those
        // three must be assigned first. Because it is scoped, one client instance backs both the
        // API factory and the auth service.
        httpClientProvider = DoubleCheck.provider(ApiModule_ProvideHttpClientFactory.create(contextProvider, apiSettingsProvider, networkSettingsProvider));
        // Scoped, so every service provider below that takes apiFactoryProvider works from the
        // same ApiFactory instance, and through it from the one HTTP client.
        apiFactoryProvider = DoubleCheck.provider(ApiModule_ProvideApiFactoryFactory.create(httpClientProvider));
        channelServiceProvider = DoubleCheck.provider(ApiModule_ProvideChannelServiceFactory.create(apiFactoryProvider));
        epgServiceProvider = DoubleCheck.provider(ApiModule_ProvideEpgServiceFactory.create(apiFactoryProvider));
        vodServiceProvider = DoubleCheck.provider(ApiModule_ProvideVodServiceFactory.create(apiFactoryProvider));
        searchServiceProvider = DoubleCheck.provider(ApiModule_ProvideSearchServiceFactory.create(apiFactoryProvider));
        showcaseServiceProvider = DoubleCheck.provider(ApiModule_ProvideShowcaseServiceFactory.create(apiFactoryProvider));
        profileServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfileServiceFactory.create(apiFactoryProvider));
        sessionServiceProvider = DoubleCheck.provider(ApiModule_ProvideSessionServiceFactory.create(apiFactoryProvider));
        purchaseServiceProvider = DoubleCheck.provider(ApiModule_ProvidePurchaseServiceFactory.create(apiFactoryProvider));
        favoritesServiceProvider = DoubleCheck.provider(ApiModule_ProvideFavoritesServiceFactory.create(apiFactoryProvider));
        historyServiceProvider = DoubleCheck.provider(ApiModule_ProvideHistoryServiceFactory.create(apiFactoryProvider));
        settingsServiceProvider = DoubleCheck.provider(ApiModule_ProvideSettingsServiceFactory.create(apiFactoryProvider));
        // Takes eleven service providers, all of which must already be assigned above this line.
        // The locator is given the providers themselves, not built services, so creating this
        // provider does not build any of them.
        serviceLocatorProvider = DoubleCheck.provider(ApiModule_ProvideServiceLocatorFactory.create(channelServiceProvider, epgServiceProvider, vodServiceProvider, searchServiceProvider, showcaseServiceProvider, profileServiceProvider, sessionServiceProvider, purchaseServiceProvider, favoritesServiceProvider, historyServiceProvider, settingsServiceProvider));
        // The storage module is kept as the module object itself rather than behind a provider.
        // This field is copied from the builder once and is not reassigned afterwards.
        storageModule = builder.storageModule;
        contentServiceProvider = DoubleCheck.provider(ApiModule_ProvideContentServiceFactory.create(apiFactoryProvider));
        // Unlike its neighbours, the auth service is built from the HTTP client provider directly
        // rather than from the API factory. Keep it below httpClientProvider.
        authServiceProvider = DoubleCheck.provider(ApiModule_ProvideAuthServiceFactory.create(httpClientProvider));
        // Kept as the module object itself, like the storage module, and copied from the builder
        // once.
        resourcesModule = builder.resourcesModule;
        deviceServiceProvider = DoubleCheck.provider(ApiModule_ProvideDeviceServiceFactory.create(apiFactoryProvider));
        multiscreenServiceProvider = DoubleCheck.provider(ApiModule_ProvideMultiscreenServiceFactory.create(apiFactoryProvider));
        watchEverywhereServiceProvider = DoubleCheck.provider(ApiModule_ProvideWatchEverywhereServiceFactory.create(apiFactoryProvider));
        parentControlServiceProvider = DoubleCheck.provider(ApiModule_ProvideParentControlServiceFactory.create(apiFactoryProvider));
        // Takes no inputs, so its position in this method does not matter.
        resourceProviderProvider = DoubleCheck.provider(UtilsModule_ProvideResourceProviderFactory.create());
        // Built from the context provider, so it must stay below contextProvider. Being scoped,
        // all injections share one tracker.
        analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(contextProvider));
        // The builder providers from here on are plain anonymous providers, not wrapped in
        // DoubleCheck. Every get() returns a fresh builder, so each screen or dialog injection
        // builds its own subcomponent and no builder state carries over between two injections.
        // Wrapping one in DoubleCheck would make every injection of that screen reuse a single
        // builder.
        promptDialogSubcomponentBuilderProvider = new Provider<PromptDialogModule.PromptDialogSubcomponent.Builder>() {
            @Override
            public PromptDialogModule.PromptDialogSubcomponent.Builder get() {
                return new PromptDialogSubcomponentBuilder();
            }
        };
        passwordRecoveryActivitySubcomponentBuilderProvider = new Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder>() {
            @Override
            public PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder get() {
                return new PasswordRecoveryActivitySubcomponentBuilder();
            }
        };
        loginActivitySubcomponentBuilderProvider = new Provider<LoginActivityModule.LoginActivitySubcomponent.Builder>() {
            @Override
            public LoginActivityModule.LoginActivitySubcomponent.Builder get() {
                return new LoginActivitySubcomponentBuilder();
            }
        };
        filtersActivitySubcomponentBuilderProvider = new Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder>() {
            @Override
            public FiltersActivityModule.FiltersActivitySubcomponent.Builder get() {
                return new FiltersActivitySubcomponentBuilder();
            }
        };
        inAppActivitySubcomponentBuilderProvider = new Provider<InAppActivityModule.InAppActivitySubcomponent.Builder>() {
            @Override
            public InAppActivityModule.InAppActivitySubcomponent.Builder get() {
                return new InAppActivitySubcomponentBuilder();
            }
        };
        mainActivitySubcomponentBuilderProvider = new Provider<MainActivityModule.MainActivitySubcomponent.Builder>() {
            @Override
            public MainActivityModule.MainActivitySubcomponent.Builder get() {
                return new MainActivitySubcomponentBuilder();
            }
        };
        applicationsActivitySubcomponentBuilderProvider = new Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder>() {
            @Override
            public ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder get() {
                return new ApplicationsActivitySubcomponentBuilder();
            }
        };
        chooserDialogSubcomponentBuilderProvider = new Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder>() {
            @Override
            public ChooserDialogModule.ChooserDialogSubcomponent.Builder get() {
                return new ChooserDialogSubcomponentBuilder();
            }
        };
        diagnosticActivitySubcomponentBuilderProvider = new Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder>() {
            @Override
            public DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder get() {
                return new DiagnosticActivitySubcomponentBuilder();
            }
        };
        welcomeActivitySubcomponentBuilderProvider = new Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder>() {
            @Override
            public WelcomeActivityModule.WelcomeActivitySubcomponent.Builder get() {
                return new WelcomeActivitySubcomponentBuilder();
            }
        };
        choosePaymentTypeDialogSubcomponentBuilderProvider = new Provider<ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder>() {
            @Override
            public ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder get() {
                return new ChoosePaymentTypeDialogSubcomponentBuilder();
            }
        };
        buyAssetErrorDialogSubcomponentBuilderProvider = new Provider<BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder>() {
            @Override
            public BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder get() {
                return new BuyAssetErrorDialogSubcomponentBuilder();
            }
        };
        buyAssetDialogSubcomponentBuilderProvider = new Provider<BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder>() {
            @Override
            public BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder get() {
                return new BuyAssetDialogSubcomponentBuilder();
            }
        };
        chooseStbDialogSubcomponentBuilderProvider = new Provider<ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder>() {
            @Override
            public ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder get() {
                return new ChooseStbDialogSubcomponentBuilder();
            }
        };
        noStbDialogSubcomponentBuilderProvider = new Provider<NoStbDialogModule.NoStbDialogSubcomponent.Builder>() {
            @Override
            public NoStbDialogModule.NoStbDialogSubcomponent.Builder get() {
                return new NoStbDialogSubcomponentBuilder();
            }
        };
        purchaseVariantDialogSubcomponentBuilderProvider = new Provider<PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder>() {
            @Override
            public PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder get() {
                return new PurchaseVariantDialogSubcomponentBuilder();
            }
        };
        featureSubcomponentBuilderProvider = new Provider<FeatureModule.FeatureSubcomponent.Builder>() {
            @Override
            public FeatureModule.FeatureSubcomponent.Builder get() {
                return new FeatureSubcomponentBuilder();
            }
        };
        profileInfoFragmentSubcomponentBuilderProvider = new Provider<ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent.Builder>() {
            @Override
            public ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent.Builder get() {
                return new ProfileInfoFragmentSubcomponentBuilder();
            }
        };
        showcaseDetailsFragmentSubcomponentBuilderProvider = new Provider<ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.Builder>() {
            @Override
            public ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.Builder get() {
                return new ShowcaseDetailsFragmentSubcomponentBuilder();
            }
        };
        tryAndBuyFilmItemDialogSubcomponentBuilderProvider = new Provider<TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.Builder>() {
            @Override
            public TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.Builder get() {
                return new TryAndBuyFilmItemDialogSubcomponentBuilder();
            }
        };
        epgDatePickerDialogFragmentSubcomponentBuilderProvider = new Provider<EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent.Builder>() {
            @Override
            public EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent.Builder get() {
                return new EpgDatePickerDialogFragmentSubcomponentBuilder();
            }
        };
        attachDeviceFragmentSubcomponentBuilderProvider = new Provider<AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder>() {
            @Override
            public AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder get() {
                return new AttachDeviceFragmentSubcomponentBuilder();
            }
        };
        purchaseFragmentSubcomponentBuilderProvider = new Provider<PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder>() {
            @Override
            public PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder get() {
                return new PurchaseFragmentSubcomponentBuilder();
            }
        };
        searchFragmentSubcomponentBuilderProvider = new Provider<SearchFragmentModule.SearchFragmentSubcomponent.Builder>() {
            @Override
            public SearchFragmentModule.SearchFragmentSubcomponent.Builder get() {
                return new SearchFragmentSubcomponentBuilder();
            }
        };
        profileMasterFragmentSubcomponentBuilderProvider = new Provider<ProfileMasterFragmentModule.ProfileMasterFragmentSubcomponent.Builder>() {
            @Override
            public ProfileMasterFragmentModule.ProfileMasterFragmentSubcomponent.Builder get() {
                return new ProfileMasterFragmentSubcomponentBuilder();
            }
        };
        videotekaFragmentSubcomponentBuilderProvider = new Provider<VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder>() {
            @Override
            public VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder get() {
                return new VideotekaFragmentSubcomponentBuilder();
            }
        };
        parentControlFragmentSubcomponentBuilderProvider = new Provider<ParentControlFragmentModule.ParentControlFragmentSubcomponent.Builder>() {
            @Override
            public ParentControlFragmentModule.ParentControlFragmentSubcomponent.Builder get() {
                return new ParentControlFragmentSubcomponentBuilder();
            }
        };
        openParentControlDialogSubcomponentBuilderProvider = new Provider<OpenParentControlDialogModule.OpenParentControlDialogSubcomponent.Builder>() {
            @Override
            public OpenParentControlDialogModule.OpenParentControlDialogSubcomponent.Builder get() {
                return new OpenParentControlDialogSubcomponentBuilder();
            }
        };
        addPhoneDialogSubcomponentBuilderProvider = new Provider<AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder>() {
            @Override
            public AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder get() {
                return new AddPhoneDialogSubcomponentBuilder();
            }
        };
        addEmailDialogSubcomponentBuilderProvider = new Provider<AddEmailDialogModule.AddEmailDialogSubcomponent.Builder>() {
            @Override
            public AddEmailDialogModule.AddEmailDialogSubcomponent.Builder get() {
                return new AddEmailDialogSubcomponentBuilder();
            }
        };
        devManFragmentSubcomponentBuilderProvider = new Provider<DevManFragmentModule.DevManFragmentSubcomponent.Builder>() {
            @Override
            public DevManFragmentModule.DevManFragmentSubcomponent.Builder get() {
                return new DevManFragmentSubcomponentBuilder();
            }
        };
        confirmPhoneDialogSubcomponentBuilderProvider = new Provider<ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.Builder>() {
            @Override
            public ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.Builder get() {
                return new ConfirmPhoneDialogSubcomponentBuilder();
            }
        };
        openAdultContentDialogSubcomponentBuilderProvider = new Provider<OpenAdultContentDialogModule.OpenAdultContentDialogSubcomponent.Builder>() {
            @Override
            public OpenAdultContentDialogModule.OpenAdultContentDialogSubcomponent.Builder get() {
                return new OpenAdultContentDialogSubcomponentBuilder();
            }
        };
        epgFragmentSubcomponentBuilderProvider = new Provider<EpgFragmentModule.EpgFragmentSubcomponent.Builder>() {
            @Override
            public EpgFragmentModule.EpgFragmentSubcomponent.Builder get() {
                return new EpgFragmentSubcomponentBuilder();
            }
        };
        tryAndBuyPackageDialogSubcomponentBuilderProvider = new Provider<TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent.Builder>() {
            @Override
            public TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent.Builder get() {
                return new TryAndBuyPackageDialogSubcomponentBuilder();
            }
        };
        videoPlayerFragmentSubcomponentBuilderProvider = new Provider<VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder>() {
            @Override
            public VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder get() {
                return new VideoPlayerFragmentSubcomponentBuilder();
            }
        };
        videoPlayerShowcaseFragmentSubcomponentBuilderProvider = new Provider<VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder>() {
            @Override
            public VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder get() {
                return new VideoPlayerShowcaseFragmentSubcomponentBuilder();
            }
        };
        newChannelListDialogFragmentSubcomponentBuilderProvider = new Provider<NewChannelListDialogFragmentModule.NewChannelListDialogFragmentSubcomponent.Builder>() {
            @Override
            public NewChannelListDialogFragmentModule.NewChannelListDialogFragmentSubcomponent.Builder get() {
                return new NewChannelListDialogFragmentSubcomponentBuilder();
            }
        };
        localReminderDialogSubcomponentBuilderProvider = new Provider<LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder>() {
            @Override
            public LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder get() {
                return new LocalReminderDialogSubcomponentBuilder();
            }
        };
        mainscreenFragmentSubcomponentBuilderProvider = new Provider<MainscreenFragmentModule.MainscreenFragmentSubcomponent.Builder>() {
            @Override
            public MainscreenFragmentModule.MainscreenFragmentSubcomponent.Builder get() {
                return new MainscreenFragmentSubcomponentBuilder();
            }
        };
        timeZonesDialogSubcomponentBuilderProvider = new Provider<TimeZonesDialogModule.TimeZonesDialogSubcomponent.Builder>() {
            @Override
            public TimeZonesDialogModule.TimeZonesDialogSubcomponent.Builder get() {
                return new TimeZonesDialogSubcomponentBuilder();
            }
        };
        televisionFragmentSubcomponentBuilderProvider = new Provider<TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder>() {
            @Override
            public TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder get() {
                return new TelevisionFragmentSubcomponentBuilder();
            }
        };
        confirmEmailDialogSubcomponentBuilderProvider = new Provider<ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.Builder>() {
            @Override
            public ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.Builder get() {
                return new ConfirmEmailDialogSubcomponentBuilder();
            }
        };
        favouriteFragmentSubcomponentBuilderProvider = new Provider<FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder>() {
            @Override
            public FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder get() {
                return new FavouriteFragmentSubcomponentBuilder();
            }
        };
        supportFragmentSubcomponentBuilderProvider = new Provider<SupportFragmentModule.SupportFragmentSubcomponent.Builder>() {
            @Override
            public SupportFragmentModule.SupportFragmentSubcomponent.Builder get() {
                return new SupportFragmentSubcomponentBuilder();
            }
        };
        filtersFragmentSubcomponentBuilderProvider = new Provider<FiltersFragmentModule.FiltersFragmentSubcomponent.Builder>() {
            @Override
            public FiltersFragmentModule.FiltersFragmentSubcomponent.Builder get() {
                return new FiltersFragmentSubcomponentBuilder();
            }
        };
        baseDialogSubcomponentBuilderProvider = new Provider<BaseDialogModule.BaseDialogSubcomponent.Builder>() {
            @Override
            public BaseDialogModule.BaseDialogSubcomponent.Builder get() {
                return new BaseDialogSubcomponentBuilder();
            }
        };
        needBuySerialDialogSubcomponentBuilderProvider = new Provider<NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder>() {
            @Override
            public NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder get() {
                return new NeedBuySerialDialogSubcomponentBuilder();
            }
        };
        needBuyChannelPackageDialogSubcomponentBuilderProvider = new Provider<NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent.Builder>() {
            @Override
            public NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent.Builder get() {
                return new NeedBuyChannelPackageDialogSubcomponentBuilder();
            }
        };
        blockedChannelsDialogSubcomponentBuilderProvider = new Provider<BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder>() {
            @Override
            public BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder get() {
                return new BlockedChannelsDialogSubcomponentBuilder();
            }
        };
        watchEveryWherePlusDialogSubcomponentBuilderProvider = new Provider<WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.Builder>() {
            @Override
            public WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.Builder get() {
                return new WatchEveryWherePlusDialogSubcomponentBuilder();
            }
        };
        historyFragmentSubcomponentBuilderProvider = new Provider<HistoryFragmentModule.HistoryFragmentSubcomponent.Builder>() {
            @Override
            public HistoryFragmentModule.HistoryFragmentSubcomponent.Builder get() {
                return new HistoryFragmentSubcomponentBuilder();
            }
        };
        validatePasswordDialogSubcomponentBuilderProvider = new Provider<ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder>() {
            @Override
            public ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder get() {
                return new ValidatePasswordDialogSubcomponentBuilder();
            }
        };
        channelListDialogFragmentSubcomponentBuilderProvider = new Provider<ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.Builder>() {
            @Override
            public ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.Builder get() {
                return new ChannelListDialogFragmentSubcomponentBuilder();
            }
        };
        dialogChangePasswordSubcomponentBuilderProvider = new Provider<DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder>() {
            @Override
            public DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder get() {
                return new DialogChangePasswordSubcomponentBuilder();
            }
        };
        tvChannelsFragmentSubcomponentBuilderProvider = new Provider<TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder>() {
            @Override
            public TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder get() {
                return new TvChannelsFragmentSubcomponentBuilder();
            }
        };
        watchEveryWhereDialogSubcomponentBuilderProvider = new Provider<WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder>() {
            @Override
            public WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder get() {
                return new WatchEveryWhereDialogSubcomponentBuilder();
            }
        };
        // Built from the context provider, so it must stay below it. One logger instance is shared
        // by every injection.
        baseLoggerProvider = DoubleCheck.provider(BaseLoggerFactory.create(contextProvider));
        billingStbServiceProvider = DoubleCheck.provider(ApiModule_ProvideBillingStbServiceFactory.create(apiFactoryProvider));
        recordServiceProvider = DoubleCheck.provider(ApiModule_ProvideRecordServiceFactory.create(apiFactoryProvider));
        notificationServiceProvider = DoubleCheck.provider(ApiModule_ProvideNotificationServiceFactory.create(apiFactoryProvider));
        // Takes builder.appModule together with the scoped routerProvider, so any router the
        // holder obtains is the same instance routerProvider hands everyone else. It must stay
        // below the routerProvider assignment.
        routerHolderProvider = DoubleCheck.provider(AppModule_ProvideRouterHolderFactory.create(builder.appModule, routerProvider));
        // Built from the context provider rather than the API factory, so it does not go through
        // the HTTP client.
        preferencesServiceProvider = DoubleCheck.provider(ApiModule_ProvidePreferencesServiceFactory.create(contextProvider));
        compilationServiceProvider = DoubleCheck.provider(ApiModule_ProvideCompilationServiceFactory.create(apiFactoryProvider));
        // The reload event source below takes this provider, so it has to be assigned before that
        // line.
        keyValueStoreProvider = DoubleCheck.provider(ApiModule_ProvideKeyValueStoreFactory.create(apiFactoryProvider));
        // Takes no inputs. Its only ordering constraint is that it precedes the reload event
        // source.
        reloadEventBusProvider = DoubleCheck.provider(ReloadEventBusFactory.create());
        // Comes after the four providers it takes: auth service, key-value store, session service
        // and reload event bus. The bus provider is scoped, so any bus the event source obtains is
        // the same instance everything else injected with ReloadEventBus receives.
        reloadEventSourceProvider = DoubleCheck.provider(ReloadModule_ProvideReloadEventSourceFactory.create(authServiceProvider, keyValueStoreProvider, sessionServiceProvider, reloadEventBusProvider));
    }
}
