/*
 * Builds the app's object graph with Dagger and hands out per-screen injectors. initialize reads
 * the modules held by the Builder and assigns memoizing providers: configuration first, then
 * shared preferences, then an HTTP client and API factory that back every API service. After that
 * come a service locator over those services and the key-value store. Each screen type gets a
 * seeded builder: seedInstance stores the screen, build checks it was stored and returns an
 * injector. The only injector whose body is shown fills a reminder dialog's members and binds its
 * dialog manager from the component's providers.
 */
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
import android.content.Context;
import android.support.v4.app.Fragment;
import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.domrutv.di.providers.HorizontalListPresenterFactory;
import com.zenlera.domrutv.di.providers.HorizontalListViewFactory;
import com.zenlera.domrutv.di.providers.SeasonsShowcaseFactory;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.dialogs.LocalReminderDialog;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialog;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;
import com.zenlera.domrutv.ui.main.MainActivity;
import dagger.android.DispatchingAndroidInjector;
import java.util.Collections;
import okhttp3.Interceptor;

/**
 * Component implementation that owns every app-wide provider; the nested builders and injectors
 * reach back into it through AppComponentImpl.this to share those providers rather than create
 * their own.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Yields a new history-fragment builder on each get(); assigned as the last step of
     * initialize, so it is null until initialize has run.
     */
    private Provider<HistoryFragmentModule.HistoryFragmentSubcomponent.Builder> historyFragmentSubcomponentBuilderProvider;

    /**
     * Same pattern for the filters fragment, but assigned as the first step of initialize.
     */
    private Provider<FiltersFragmentModule.FiltersFragmentSubcomponent.Builder> filtersFragmentSubcomponentBuilderProvider;

    /**
     * A factory's create receives the provider object held in the field at call time, so any
     * provider must be assigned before the line that passes it on; moving a line above its
     * dependency would hand the factory whatever the field held at that moment.
     * DoubleCheck.provider memoizes: the first get() runs the factory and later calls return that
     * same instance, which gives these bindings one instance per component.
     */
    private void initialize(Builder builder) {
        // Deliberately not wrapped in DoubleCheck: a builder keeps the seeded fragment as state,
        // so each injection needs its own builder, and a shared one would carry the previous
        // fragment into the next build.
        filtersFragmentSubcomponentBuilderProvider = new Provider<FiltersFragmentModule.FiltersFragmentSubcomponent.Builder>() {
            @Override
            public FiltersFragmentModule.FiltersFragmentSubcomponent.Builder get() {
                return new FiltersFragmentSubcomponentBuilder();
            }
        };
        // Both configuration bindings come from the AppModule instance the Builder carries, so
        // whatever that module returns is created once and then reused for the component's
        // lifetime.
        appConfigProvider = DoubleCheck.provider(AppModule_ProvideAppConfigFactory.create(builder.appModule));
        buildConfigProvider = DoubleCheck.provider(AppModule_ProvideBuildConfigFactory.create(builder.appModule));
        // Preferences are derived from the Application provider; nothing is read until the first
        // get(), so construction stays cheap until a consumer asks.
        sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(applicationProvider));
        // Neither settings provider takes dependencies; both are passed to the HTTP client below,
        // so they must be assigned before it.
        apiSettingsProvider = DoubleCheck.provider(ApiModule_ProvideApiSettingsFactory.create());
        networkSettingsProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkSettingsFactory.create());
        // The client depends on context and both settings objects; because it is memoized, every
        // service built through apiFactoryProvider uses the same client instance.
        httpClientProvider = DoubleCheck.provider(ApiModule_ProvideHttpClientFactory.create(contextProvider, apiSettingsProvider, networkSettingsProvider));
        // Single API factory on top of the shared client; each service provider below is created
        // from this one provider, so they all resolve to the same factory instance.
        apiFactoryProvider = DoubleCheck.provider(ApiModule_ProvideApiFactoryFactory.create(httpClientProvider));
        // Each service binding is memoized separately: the search service, for example, is created
        // on its first get() and then reused by every consumer, including the service locator.
        searchServiceProvider = DoubleCheck.provider(ApiModule_ProvideSearchServiceFactory.create(apiFactoryProvider));
        showcaseServiceProvider = DoubleCheck.provider(ApiModule_ProvideShowcaseServiceFactory.create(apiFactoryProvider));
        profileServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfileServiceFactory.create(apiFactoryProvider));
        sessionServiceProvider = DoubleCheck.provider(ApiModule_ProvideSessionServiceFactory.create(apiFactoryProvider));
        favoritesServiceProvider = DoubleCheck.provider(ApiModule_ProvideFavoritesServiceFactory.create(apiFactoryProvider));
        historyServiceProvider = DoubleCheck.provider(ApiModule_ProvideHistoryServiceFactory.create(apiFactoryProvider));
        settingsServiceProvider = DoubleCheck.provider(ApiModule_ProvideSettingsServiceFactory.create(apiFactoryProvider));
        // The locator receives eleven service providers as arguments, and their order must match
        // the parameter order of the factory's create, since they are passed by position; it holds
        // providers, so the services themselves are only resolved when the locator is first built.
        serviceLocatorProvider = DoubleCheck.provider(ApiModule_ProvideServiceLocatorFactory.create(channelServiceProvider, epgServiceProvider, vodServiceProvider, searchServiceProvider, showcaseServiceProvider, profileServiceProvider, sessionServiceProvider, purchaseServiceProvider, favoritesServiceProvider, historyServiceProvider, settingsServiceProvider));
        // The module instance from the Builder is stored as is rather than turned into a provider,
        // so any binding that draws on it later uses this exact instance.
        storageModule = builder.storageModule;
        // Memoized like the other services and built from the same shared API factory.
        contentServiceProvider = DoubleCheck.provider(ApiModule_ProvideContentServiceFactory.create(apiFactoryProvider));
        // Kept from the Builder on the same terms as storageModule.
        resourcesModule = builder.resourcesModule;
        // The key-value store is another service from the shared API factory, created once on
        // first get() and reused afterwards.
        keyValueStoreProvider = DoubleCheck.provider(ApiModule_ProvideKeyValueStoreFactory.create(apiFactoryProvider));
        // Unscoped like the filters builder provider, for the same reason: each get() must start
        // from an empty builder.
        historyFragmentSubcomponentBuilderProvider = new Provider<HistoryFragmentModule.HistoryFragmentSubcomponent.Builder>() {
            @Override
            public HistoryFragmentModule.HistoryFragmentSubcomponent.Builder get() {
                return new HistoryFragmentSubcomponentBuilder();
            }
        };
    }

    /**
     * Injector for one LocalReminderDialog; the constructor keeps nothing from its builder, so all
     * state it uses comes from the enclosing component.
     */
    private final class LocalReminderDialogInjector implements com.zenlera.domrutv.di.injectors.LocalReminderDialogModule.LocalReminderDialogSubcomponent {
        private LocalReminderDialogInjector(LocalReminderDialogInjectorBuilder builder) {}

        /**
         * Creates a new DispatchingAndroidInjector on every call from the component's
         * buildInjectorMap() and three empty maps, so a dialog gets the component's full injector
         * map for any fragments it hosts.
         */
        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(),
                    Collections.emptyMap());
        }

        /**
         * Entry point used by the fragment injection framework; the returned dialog from the
         * helper is ignored since injection mutates the passed instance.
         */
        @Override
        public void inject(LocalReminderDialog dialog) {
            injectLocalReminderDialog(dialog);
        }

        /**
         * Members are injected first through InjectableFragmentInjector, then the dialog manager
         * is bound from utilsProvider2; each call asks that provider again, so whether dialogs
         * share a manager depends on how utilsProvider2 is scoped.
         */
        private LocalReminderDialog injectLocalReminderDialog(LocalReminderDialog dialog) {
            com.zenlera.domrutv.ui.InjectableFragmentInjector.injectMembers(dialog, androidInjector());
            com.zenlera.domrutv.ui.dialogs.DialogBindings.bindDialogManager(dialog, AppComponentImpl.this.utilsProvider2.get());
            return dialog;
        }
    }

    /**
     * Call order is seedInstance then build; building without seeding throws, and seeding twice
     * just replaces the stored dialog.
     */
    private final class LocalReminderDialogInjectorBuilder extends com.zenlera.domrutv.di.injectors.LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder {
        private LocalReminderDialog localReminderDialog;

        @Override
        public com.zenlera.domrutv.di.injectors.LocalReminderDialogModule.LocalReminderDialogSubcomponent build() {
            // Guards the case where seedInstance was never called; a null argument cannot reach
            // here because seedInstance already rejects it.
            if (localReminderDialog == null) {
                throw new IllegalStateException(LocalReminderDialog.class.getCanonicalName() + " must be set");
            }
            return new LocalReminderDialogInjector(this);
        }

        @Override
        public void seedInstance(LocalReminderDialog dialog) {
            // checkNotNull throws NullPointerException for a null dialog at seeding time, so the
            // failure points at the caller rather than at build.
            localReminderDialog = dagger.internal.Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Seeded builder for NeedBuySerialDialog; same contract as the reminder builder: one non-null
     * dialog must be seeded before build.
     */
    private final class NeedBuySerialDialogInjectorBuilder extends com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder {
        private NeedBuySerialDialog needBuySerialDialog;

        @Override
        public com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent build() {
            // Thrown message names the dialog class so a missing seed is easy to trace.
            if (needBuySerialDialog == null) {
                throw new IllegalStateException(NeedBuySerialDialog.class.getCanonicalName() + " must be set");
            }
            return new NeedBuySerialDialogInjector(this);
        }

        @Override
        public void seedInstance(NeedBuySerialDialog dialog) {
            needBuySerialDialog = dagger.internal.Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Seeded builder for NeedBuyChannelPackageDialog with the same seed-then-build contract.
     */
    private final class NeedBuyChannelPackageDialogInjectorBuilder extends com.zenlera.domrutv.di.injectors.NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent.Builder {
        private NeedBuyChannelPackageDialog needBuyChannelPackageDialog;

        @Override
        public com.zenlera.domrutv.di.injectors.NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent build() {
            // Without a seeded dialog build fails fast instead of returning an injector with
            // nothing to inject.
            if (needBuyChannelPackageDialog == null) {
                throw new IllegalStateException(NeedBuyChannelPackageDialog.class.getCanonicalName() + " must be set");
            }
            return new NeedBuyChannelPackageDialogInjector(this);
        }

        @Override
        public void seedInstance(NeedBuyChannelPackageDialog dialog) {
            needBuyChannelPackageDialog = dagger.internal.Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Unlike the other builders this one also carries an AddEmailModule, which build fills with a
     * default instance when the field is still null.
     */
    private final class AddEmailDialogInjectorBuilder extends com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
        private com.zenlera.domrutv.di.providers.email.AddEmailModule addEmailModule;
        private AddEmailDialog addEmailDialog;

        @Override
        public com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent build() {
            // The module default is applied before the dialog check, so a missing dialog still
            // throws even though the module step already ran.
            if (addEmailModule == null) {
                addEmailModule = new com.zenlera.domrutv.di.providers.email.AddEmailModule();
            }
            // A seeded dialog is mandatory; the module is optional.
            if (addEmailDialog == null) {
                throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
            }
            return new AddEmailDialogInjector(this);
        }

        @Override
        public void seedInstance(AddEmailDialog dialog) {
            // Null dialogs are rejected here, so build only needs to detect a missing call.
            addEmailDialog = dagger.internal.Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Seeded builder for FavouriteFragment; build returns a FavouriteFragmentInjector only after a
     * non-null fragment was stored.
     */
    private final class FavouriteFragmentInjectorBuilder extends com.zenlera.domrutv.di.injectors.FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder {
        private FavouriteFragment favouriteFragment;

        @Override
        public com.zenlera.domrutv.di.injectors.FavouriteFragmentModule.FavouriteFragmentSubcomponent build() {
            if (favouriteFragment == null) {
                throw new IllegalStateException(FavouriteFragment.class.getCanonicalName() + " must be set");
            }
            return new FavouriteFragmentInjector(this);
        }

        @Override
        public void seedInstance(FavouriteFragment fragment) {
            // Repeated seeding overwrites the previous fragment; only the last one is used by
            // build.
            favouriteFragment = dagger.internal.Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Activity-level builder for MainActivity, following the same seed-then-build rule as the
     * fragment and dialog builders.
     */
    private final class MainActivityBuilder extends MainActivityModule.MainActivitySubcomponent.Builder {
        private MainActivity mainActivity;

        @Override
        public MainActivityModule.MainActivitySubcomponent build() {
            // An unseeded builder cannot produce an activity injector; the exception names
            // MainActivity.
            if (mainActivity == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivityInjector(this);
        }

        @Override
        public void seedInstance(MainActivity activity) {
            mainActivity = dagger.internal.Preconditions.checkNotNull(activity);
        }
    }
    /**
     * Holds the StorageModule copied from the Builder during initialize; null until initialize
     * runs.
     */
    private StorageModule storageModule;
    /**
     * Each of these fields holds a provider of a subcomponent builder for one fragment or dialog
     * type; a new injector is made from whichever builder the provider returns.
     */
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.RemindersFragmentModule.RemindersFragmentSubcomponent.Builder> remindersFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ChangePasswordDialogModule.ChangePasswordDialogSubcomponent.Builder> changePasswordDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ParentControlDialogModule.ParentControlDialogSubcomponent.Builder> parentControlDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.NotificationsFragmentModule.NotificationsFragmentSubcomponent.Builder> notificationsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ChannelsFragmentModule.ChannelsFragmentSubcomponent.Builder> channelsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.WatchHistoryFragmentModule.WatchHistoryFragmentSubcomponent.Builder> watchHistoryFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.LogoutDialogModule.LogoutDialogSubcomponent.Builder> logoutDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.TimezoneDialogModule.TimezoneDialogSubcomponent.Builder> timezoneDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.EditNameDialogModule.EditNameDialogSubcomponent.Builder> editNameDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.VodFragmentModule.VodFragmentSubcomponent.Builder> vodFragmentInjector;
    /**
     * API service and manager providers shared across screens; each field stays null until it is
     * assigned.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.BookmarkService> bookmarksApi;
    private javax.inject.Provider<com.zenlera.core.account.AccountManager> accountManagerProvider;
    private javax.inject.Provider<com.zenlera.domrutv.managers.cache.CacheManager> cacheProvider;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.SortDialogModule.SortDialogSubcomponent.Builder> sortDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.EditPhoneDialogModule.EditPhoneDialogSubcomponent.Builder> editPhoneDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.BalanceFragmentModule.BalanceFragmentSubcomponent.Builder> balanceFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.RatingDialogModule.RatingDialogSubcomponent.Builder> ratingDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.RecordsFragmentModule.RecordsFragmentSubcomponent.Builder> recordsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.PurchasesHistoryFragmentModule.PurchasesHistoryFragmentSubcomponent.Builder> purchasesHistoryFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.UnsubscribeDialogModule.UnsubscribeDialogSubcomponent.Builder> unsubscribeDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ProfileFragmentModule.ProfileFragmentSubcomponent.Builder> profileFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.EditEmailDialogModule.EditEmailDialogSubcomponent.Builder> editEmailDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.DevicesFragmentModule.DevicesFragmentSubcomponent.Builder> devicesFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.PinCodeDialogModule.PinCodeDialogSubcomponent.Builder> pinCodeDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.SubscriptionsFragmentModule.SubscriptionsFragmentSubcomponent.Builder> subscriptionsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.TrailerFragmentModule.TrailerFragmentSubcomponent.Builder> trailerFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.TutorialFragmentModule.TutorialFragmentSubcomponent.Builder> tutorialFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.PaymentCardsFragmentModule.PaymentCardsFragmentSubcomponent.Builder> paymentCardsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder> settingsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.SelectDeviceDialogModule.SelectDeviceDialogSubcomponent.Builder> selectDeviceDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.DeleteDeviceDialogModule.DeleteDeviceDialogSubcomponent.Builder> deleteDeviceDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ExitDialogModule.ExitDialogSubcomponent.Builder> exitDialogInjector;
    private javax.inject.Provider<com.zenlera.core.api.data.service.PaymentService> paymentService;
    /**
     * Manager provider held alongside the API services.
     */
    private javax.inject.Provider<com.zenlera.domrutv.utils.player.ads.AdvParserManager> advParserManagerProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.ReminderService> reminderService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.LocationService> locationService;
    /**
     * Core configuration provider; consumers receive whatever instance this provider returns.
     */
    private javax.inject.Provider<com.zenlera.core.CoreConfig> coreConfigProvider;
    /**
     * Separate field from searchServiceProvider; both share the search service type but are
     * distinct fields, so each has to be assigned on its own.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.SearchService> searchService;
    /**
     * Memoized key-value store provider assigned in initialize from the shared API factory;
     * callers get the same store on every get().
     */
    private Provider<KeyValueStore> keyValueStoreProvider;
}
