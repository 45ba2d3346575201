package com.zenlera.domrutv.di.component;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.domrutv.di.providers.ChooserDialogModule;
import com.zenlera.domrutv.di.providers.DiagnosticActivityModule;
import com.zenlera.domrutv.di.providers.FiltersActivityModule;
import com.zenlera.domrutv.di.providers.HorizontalListPresenterFactory;
import com.zenlera.domrutv.di.providers.HorizontalListViewFactory;
import com.zenlera.domrutv.di.providers.InAppActivityModule;
import com.zenlera.domrutv.di.providers.LoginActivityModule;
import com.zenlera.domrutv.di.providers.MainActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule;
import com.zenlera.domrutv.di.providers.PromptDialogModule;
import com.zenlera.domrutv.di.providers.SeasonsShowcaseFactory;
import com.zenlera.domrutv.di.providers.WelcomeActivityModule;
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
 * Root component: holds one Provider per app-wide binding plus a Provider for each activity,
 * fragment and dialog subcomponent builder. Construction goes only through builder().
 */
public final class AppComponentImpl implements AppComponent {

    private final class LocalReminderDialogInjector implements com.zenlera.domrutv.di.injectors.LocalReminderDialogModule.LocalReminderDialogSubcomponent {
        private LocalReminderDialogInjector(LocalReminderDialogInjectorBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            // Every dialog injected here uses the outer component's buildInjectorMap, so the
            // dialog's own fragments resolve against the app-wide subcomponent builders. The three
            // other map arguments are always empty.
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(),
                    Collections.emptyMap());
        }

        @Override
        public void inject(LocalReminderDialog dialog) {
            // The dialog returned by the helper is not used; injection works only by side effect
            // on the passed instance.
            injectLocalReminderDialog(dialog);
        }

        /**
         * Members injection runs first, then bindDialogManager receives the value of
         * utilsProvider2, which is typed AnalyticsTracker. The provider is read at injection time,
         * so each dialog gets whatever the provider yields at that moment.
         */
        private LocalReminderDialog injectLocalReminderDialog(LocalReminderDialog dialog) {
            com.zenlera.domrutv.ui.InjectableFragmentInjector.injectMembers(dialog, androidInjector());
            com.zenlera.domrutv.ui.dialogs.DialogBindings.bindDialogManager(dialog, AppComponentImpl.this.utilsProvider2.get());
            return dialog;
        }
    }

    private final class LocalReminderDialogInjectorBuilder extends com.zenlera.domrutv.di.injectors.LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder {
        private LocalReminderDialog localReminderDialog;

        @Override
        public com.zenlera.domrutv.di.injectors.LocalReminderDialogModule.LocalReminderDialogSubcomponent build() {
            // The dialog is required. It is set only through seedInstance, which rejects null, so
            // this check fails only when seedInstance was never called before build.
            if (localReminderDialog == null) {
                throw new IllegalStateException(LocalReminderDialog.class.getCanonicalName() + " must be set");
            }
            return new LocalReminderDialogInjector(this);
        }

        @Override
        public void seedInstance(LocalReminderDialog dialog) {
            // checkNotNull throws on null, so a null dialog fails here rather than later in build.
            localReminderDialog = dagger.internal.Preconditions.checkNotNull(dialog);
        }
    }

    private final class NeedBuySerialDialogInjectorBuilder extends com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder {
        private NeedBuySerialDialog needBuySerialDialog;

        @Override
        public com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent build() {
            // Same rule as the other builders: seedInstance must run before build.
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

    private final class NeedBuyChannelPackageDialogInjectorBuilder extends com.zenlera.domrutv.di.injectors.NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent.Builder {
        private NeedBuyChannelPackageDialog needBuyChannelPackageDialog;

        @Override
        public com.zenlera.domrutv.di.injectors.NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent build() {
            // Same rule as the other builders: seedInstance must run before build.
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

    private final class AddEmailDialogInjectorBuilder extends com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
        private com.zenlera.domrutv.di.providers.email.AddEmailModule addEmailModule;
        private AddEmailDialog addEmailDialog;

        @Override
        public com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent build() {
            // The module is optional: when none was supplied a default AddEmailModule is created.
            // The dialog itself stays mandatory. The module default happens first, so it is
            // assigned even if build then throws.
            if (addEmailModule == null) {
                addEmailModule = new com.zenlera.domrutv.di.providers.email.AddEmailModule();
            }
            // Fails when seedInstance was never called; seedInstance itself already refuses null.
            if (addEmailDialog == null) {
                throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
            }
            return new AddEmailDialogInjector(this);
        }

        @Override
        public void seedInstance(AddEmailDialog dialog) {
            addEmailDialog = dagger.internal.Preconditions.checkNotNull(dialog);
        }
    }

    private final class FavouriteFragmentInjectorBuilder extends com.zenlera.domrutv.di.injectors.FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder {
        private FavouriteFragment favouriteFragment;

        @Override
        public com.zenlera.domrutv.di.injectors.FavouriteFragmentModule.FavouriteFragmentSubcomponent build() {
            // Same rule as the other builders: seedInstance must run before build.
            if (favouriteFragment == null) {
                throw new IllegalStateException(FavouriteFragment.class.getCanonicalName() + " must be set");
            }
            return new FavouriteFragmentInjector(this);
        }

        @Override
        public void seedInstance(FavouriteFragment fragment) {
            favouriteFragment = dagger.internal.Preconditions.checkNotNull(fragment);
        }
    }

    private final class FiltersActivityBuilder extends FiltersActivityModule.FiltersActivitySubcomponent.Builder {
        private FiltersActivity filtersActivity;

        @Override
        public FiltersActivityModule.FiltersActivitySubcomponent build() {
            // Activity builders follow the same rule as the dialog and fragment builders:
            // seedInstance first, with a non-null instance.
            if (filtersActivity == null) {
                throw new IllegalStateException(FiltersActivity.class.getCanonicalName() + " must be set");
            }
            return new FiltersActivityInjector(this);
        }

        @Override
        public void seedInstance(FiltersActivity activity) {
            filtersActivity = dagger.internal.Preconditions.checkNotNull(activity);
        }
    }

    private final class MainActivityBuilder extends MainActivityModule.MainActivitySubcomponent.Builder {
        private MainActivity mainActivity;

        @Override
        public MainActivityModule.MainActivitySubcomponent build() {
            // Same rule as the other builders: seedInstance must run before build.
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
     * Field names do not match the service types they hold (for example apiClient provides
     * AuthService). Go by the declared type when wiring or reading a dependency.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.AuthService> apiClient;
    private javax.inject.Provider<com.zenlera.core.api.data.service.DeviceService> contentApi;
    private javax.inject.Provider<com.zenlera.core.api.data.service.MultiscreenService> accountApi;
    private javax.inject.Provider<com.zenlera.core.api.data.service.WatchEverywhereService> apiServiceProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.ParentControlService> apiClient2;
    private javax.inject.Provider<com.zenlera.domrutv.utils.ResourceProvider> utilsProvider;
    private javax.inject.Provider<com.zenlera.domrutv.utils.analytics.AnalyticsTracker> utilsProvider2;
    private javax.inject.Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder> chooserDialogInjector;
    private javax.inject.Provider<PromptDialogModule.PromptDialogSubcomponent.Builder> promptDialogInjector;
    private javax.inject.Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityBuilderProvider;
    private javax.inject.Provider<InAppActivityModule.InAppActivitySubcomponent.Builder> inAppActivityInjector;
    private javax.inject.Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjector;
    private javax.inject.Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder> passwordRecoveryActivityBuilderProvider;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder> applicationsActivityInjector;
    private javax.inject.Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder> diagnosticActivityInjector;
    private javax.inject.Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder> filtersActivityInjector;
    private javax.inject.Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder> welcomeActivityInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.purchase.ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder> choosePaymentTypeBuilderProvider;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.purchase.BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder> buyAssetErrorInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.purchase.BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder> buyAssetInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.purchase.ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder> chooseStbInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.purchase.NoStbDialogModule.NoStbDialogSubcomponent.Builder> noStbInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.purchase.PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder> purchaseVariantInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder> favouriteFragmentBuilderProvider;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder> purchaseFragmentBuilderProvider;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.RemindersFragmentModule.RemindersFragmentSubcomponent.Builder> remindersFragmentInjector;
    /**
     * Stored as a plain module instance, not a Provider, and passed straight into
     * provideAppServices.
     */
    private com.zenlera.domrutv.di.api.ApiModule appModule;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder> localReminderDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ChangePasswordDialogModule.ChangePasswordDialogSubcomponent.Builder> changePasswordDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ParentControlDialogModule.ParentControlDialogSubcomponent.Builder> parentControlDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.NotificationsFragmentModule.NotificationsFragmentSubcomponent.Builder> notificationsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ChannelsFragmentModule.ChannelsFragmentSubcomponent.Builder> channelsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.WatchHistoryFragmentModule.WatchHistoryFragmentSubcomponent.Builder> watchHistoryFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.LogoutDialogModule.LogoutDialogSubcomponent.Builder> logoutDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.TimezoneDialogModule.TimezoneDialogSubcomponent.Builder> timezoneDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.Builder> confirmEmailDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.EditNameDialogModule.EditNameDialogSubcomponent.Builder> editNameDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.SupportFragmentModule.SupportFragmentSubcomponent.Builder> supportFragmentBuilderProvider;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.VodFragmentModule.VodFragmentSubcomponent.Builder> vodFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.utils.device.DeviceInfoHelper> deviceInfoProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.BalanceService> balanceService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.StatusService> statusService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.NotificationService> notificationService;
    private javax.inject.Provider<com.zenlera.domrutv.managers.SessionManager> sessionManager;
    private javax.inject.Provider<com.zenlera.core.api.data.service.PurchaseService> purchaseService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.BookmarkService> bookmarksApi;
    private javax.inject.Provider<com.zenlera.core.api.data.service.FilterService> filterService;
    private javax.inject.Provider<com.zenlera.core.account.AccountManager> accountManagerProvider;
    private javax.inject.Provider<com.zenlera.domrutv.utils.logging.BaseLogger> baseLoggerProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.MovieAssetService> movieAssetService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.EpgService> epgService;
    private javax.inject.Provider<com.zenlera.domrutv.managers.cache.CacheManager> cacheProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.BillingStbService> billingStbApi;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.SortDialogModule.SortDialogSubcomponent.Builder> sortDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.EditPhoneDialogModule.EditPhoneDialogSubcomponent.Builder> editPhoneDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.BalanceFragmentModule.BalanceFragmentSubcomponent.Builder> balanceFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.RatingDialogModule.RatingDialogSubcomponent.Builder> ratingDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.RecordsFragmentModule.RecordsFragmentSubcomponent.Builder> recordsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.PurchasesHistoryFragmentModule.PurchasesHistoryFragmentSubcomponent.Builder> purchasesHistoryFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.UnsubscribeDialogModule.UnsubscribeDialogSubcomponent.Builder> unsubscribeDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent.Builder> profileInfoFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ProfileFragmentModule.ProfileFragmentSubcomponent.Builder> profileFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder> addPhoneDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent.Builder> addEmailDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.EditEmailDialogModule.EditEmailDialogSubcomponent.Builder> editEmailDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.DevicesFragmentModule.DevicesFragmentSubcomponent.Builder> devicesFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.PinCodeDialogModule.PinCodeDialogSubcomponent.Builder> pinCodeDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.EpgFragmentModule.EpgFragmentSubcomponent.Builder> epgFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.SubscriptionsFragmentModule.SubscriptionsFragmentSubcomponent.Builder> subscriptionsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.TrailerFragmentModule.TrailerFragmentSubcomponent.Builder> trailerFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.TutorialFragmentModule.TutorialFragmentSubcomponent.Builder> tutorialFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.PaymentCardsFragmentModule.PaymentCardsFragmentSubcomponent.Builder> paymentCardsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent.Builder> needBuyChannelPackageDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder> needBuySerialDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.SettingsFragmentModule.SettingsFragmentSubcomponent.Builder> settingsFragmentInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.SelectDeviceDialogModule.SelectDeviceDialogSubcomponent.Builder> selectDeviceDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.DeleteDeviceDialogModule.DeleteDeviceDialogSubcomponent.Builder> deleteDeviceDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.providers.fragments.ExitDialogModule.ExitDialogSubcomponent.Builder> exitDialogInjector;
    private javax.inject.Provider<com.zenlera.domrutv.di.injectors.SearchFragmentModule.SearchFragmentSubcomponent.Builder> searchFragmentInjector;
    /**
     * Module instance used by createBusinessManager. It must be non-null before any DeviceGateway
     * is built.
     */
    private com.zenlera.domrutv.di.business2.BusinessModule networkModule;
    /**
     * playerRouterProvider, mainRouterProvider and profileRouterProvider all share one type. Only
     * the field keeps them apart, so passing the wrong one compiles without error.
     */
    private javax.inject.Provider<b.a.a.e> playerRouterProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.ContactService> contactService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.PaymentService> paymentService;
    private javax.inject.Provider<com.zenlera.domrutv.utils.player.ads.AdvParserManager> advParserManagerProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.ReminderService> reminderService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.LocationService> locationService;
    private javax.inject.Provider<b.a.a.e> mainRouterProvider;
    /**
     * Holds a ScreenRouter despite the field name. Most of the check helpers below take it as
     * their first argument.
     */
    private javax.inject.Provider<com.zenlera.domrutv.navigation2.ScreenRouter> channelRepository;
    private javax.inject.Provider<b.a.a.e> profileRouterProvider;
    private javax.inject.Provider<com.zenlera.domrutv.managers.ImageLoader> imageLoaderProvider;
    private javax.inject.Provider<Application> applicationProvider;
    private javax.inject.Provider<com.zenlera.domrutv.app.AppConfig> appConfig;
    private javax.inject.Provider<Context> appContextProvider;
    private javax.inject.Provider<AppInfo> appInfoProvider;
    private javax.inject.Provider<Interceptor> interceptorProvider;
    private javax.inject.Provider<com.zenlera.core.CoreClient> coreClientProvider;
    private javax.inject.Provider<com.zenlera.core.CoreConfig> coreConfigProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.CatalogService> configProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.AccountInfoService> accountInfoService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.ChannelStateService> channelStateService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.VodService> vodService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.CatchupService> catchupService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.CompilationService> compilationApi;
    private javax.inject.Provider<com.zenlera.core.api.data.service.RecordService> recordApi;
    private javax.inject.Provider<com.zenlera.core.api.data.service.SearchService> searchService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.ChannelInfoService> channelInfoService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.SettingsService> settingsApi;
    private javax.inject.Provider<com.zenlera.core.api.data.service.ChannelService> channelService;
    private javax.inject.Provider<com.zenlera.domrutv.business.gateway.ContentGateway> businessManagerProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.PackageService> packageService;

    /**
     * initialize and initialize2 fill every Provider field before the constructor returns. All the
     * create methods below read those fields, so none of them may be called from inside either
     * pass before the fields they use are set.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        initialize(builder);
        initialize2(builder);
    }

    /**
     * The only way to obtain an AppComponent. The private constructor takes the filled builder.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Returns whatever provideRepository gives for the current configProvider and packageService
     * values. Each call goes back to the factory, so callers should not assume two calls share one
     * instance.
     */
    private com.zenlera.domrutv.business.gateway.RecordingGateway createBusinessSettings() {
        return com.zenlera.domrutv.di.api.RepositoryFactory.provideRepository(configProvider.get(), packageService.get());
    }

    /**
     * New LoginFunction per call, built from the ScreenRouter and the AuthService held in
     * apiClient.
     */
    private com.zenlera.domrutv.checks.LoginFunction createServiceHelper() {
        return com.zenlera.domrutv.di.api.PaymentFactory.providePayment(channelRepository.get(), apiClient.get());
    }

    /**
     * networkModule is passed as a module instance rather than read through a Provider, so it must
     * be set before this runs.
     */
    private com.zenlera.domrutv.business.gateway.DeviceGateway createBusinessManager() {
        return com.zenlera.domrutv.di.business2.BusinessFactory.provideInteractorChecked(networkModule, contentApi.get(), accountApi.get(), apiServiceProvider.get());
    }

    /**
     * Builds its own DeviceGateway through createBusinessManager rather than sharing one with
     * createServiceProvider or createServiceFactory.
     */
    private com.zenlera.domrutv.checks.DeviceBindFunction createServiceManager() {
        return com.zenlera.domrutv.di.api.ProfileFactory.provideProfile(channelRepository.get(), createBusinessManager(), apiClient.get());
    }

    private com.zenlera.domrutv.checks.DeviceAutoBindFunction createServiceProvider() {
        return com.zenlera.domrutv.di.api.UserFactory.provideUser(createBusinessManager());
    }

    /**
     * Takes the same four inputs as createContentService, in the same order, but goes through a
     * different factory.
     */
    private com.zenlera.domrutv.checks.ParentControlCheck createServiceClient() {
        return com.zenlera.domrutv.di.api.ApiClientFactory.provideApiClient(appContextProvider.get(), channelRepository.get(), apiClient.get(), apiClient2.get());
    }

    private com.zenlera.domrutv.checks.MultiscreenStatusFunction createServiceFactory() {
        return com.zenlera.domrutv.di.api.StateFactory.provideState(createBusinessManager());
    }

    /**
     * Besides the ScreenRouter, this uses the ResourceProvider and a RecordingGateway from
     * createBusinessSettings.
     */
    private com.zenlera.domrutv.checks.CatchupActivationFunction createDeviceService() {
        return com.zenlera.domrutv.di.api.ChannelDataFactory.provideChannelData(channelRepository.get(), utilsProvider.get(), createBusinessSettings());
    }

    private com.zenlera.domrutv.checks.ChannelPackageFunction createSessionService() {
        return com.zenlera.domrutv.di.api.AccountFactory.provideAccount(channelRepository.get(), createBusinessSettings());
    }

    private com.zenlera.domrutv.checks.SerialBoughtCheck createProfileService() {
        return com.zenlera.domrutv.di.api.ApiClientFactory2.provideApiClient(channelRepository.get(), createBusinessSettings());
    }

    private com.zenlera.domrutv.checks.AdultPostersAllowedFunction createAccountService() {
        // Like createServiceClient but without the ScreenRouter: only the context, the AuthService
        // and the ParentControlService.
        return com.zenlera.domrutv.di.api.DeviceStateFactory.provideDeviceState(appContextProvider.get(), apiClient.get(), apiClient2.get());
    }

    private com.zenlera.domrutv.checks.AdultContentFirstCheck createContentService() {
        return com.zenlera.domrutv.di.api.RetrofitFactory.provideRetrofit(appContextProvider.get(), channelRepository.get(), apiClient.get(), apiClient2.get());
    }

    /**
     * Needs only the ScreenRouter and the ParentControlService held in apiClient2.
     */
    private com.zenlera.domrutv.checks.AdultContentSecondCheck createMediaService() {
        return com.zenlera.domrutv.di.api.ConfigFactory.provideConfig(channelRepository.get(), apiClient2.get());
    }

    private com.zenlera.domrutv.checks.ContentAccessChecker createServiceRegistry() {
        // Java evaluates the fifteen arguments left to right, so the providers and helpers are
        // read in the order written. The position of each argument must match the parameter order
        // of provideAppServices. Several adjacent arguments share a type, such as the
        // channelRepository/apiClient/apiClient2 groups inside the helpers, and a swap there would
        // not fail to compile.
        return com.zenlera.domrutv.di.api.AppServicesFactory.provideAppServices(appModule, businessManagerProvider.get(), createBusinessSettings(), com.zenlera.domrutv.di.api.CheckManagerFactory.provideCheckManager(), createServiceHelper(), createServiceManager(), createServiceProvider(), createServiceClient(),
                createServiceFactory(), createDeviceService(), createSessionService(), createProfileService(), createAccountService(), createContentService(), createMediaService());
    }

    /**
     * Each showcase presenter builds its own ContentAccessChecker through createServiceRegistry.
     * Creating all three presenters therefore runs the whole chain three times: 12
     * provideRepository calls and 9 createBusinessManager calls.
     */
    private com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcasePresenter createHorizontalListShowcase() {
        return HorizontalListViewFactory.provideHorizontalListShowcasePresenter(channelRepository.get(), imageLoaderProvider.get(), businessManagerProvider.get(), createServiceRegistry(), utilsProvider2.get());
    }

    /**
     * Same five arguments, in the same order, as createHorizontalListShowcase; only the factory
     * differs.
     */
    private com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcasePresenter createPlayerSchedulesShowcase() {
        return HorizontalListPresenterFactory.providePlayerSchedulesShowcasePresenter(channelRepository.get(), imageLoaderProvider.get(), businessManagerProvider.get(), createServiceRegistry(), utilsProvider2.get());
    }

    /**
     * Same argument list again. Keep the three presenters in step if the shared dependencies
     * change.
     */
    private com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcasePresenter createSeasonsShowcase() {
        return SeasonsShowcaseFactory.provideSeasonsShowcase(channelRepository.get(), imageLoaderProvider.get(), businessManagerProvider.get(), createServiceRegistry(), utilsProvider2.get());
    }
}
