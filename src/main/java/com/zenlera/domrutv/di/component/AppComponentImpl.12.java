package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
import com.zenlera.core.api.rest.service.AccountService;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.ProfileGateway;
import com.zenlera.domrutv.business.gateway.SessionGateway;
import com.zenlera.domrutv.config.AppConfig;
import com.zenlera.domrutv.data.AuthRepository;
import com.zenlera.domrutv.di.providers.ApplicationsActivityModule;
import com.zenlera.domrutv.di.providers.ChooserDialogModule;
import com.zenlera.domrutv.di.providers.DiagnosticActivityModule;
import com.zenlera.domrutv.di.providers.FiltersActivityModule;
import com.zenlera.domrutv.di.providers.InAppActivityModule;
import com.zenlera.domrutv.di.providers.InAppActivityModule.InAppActivitySubcomponent;
import com.zenlera.domrutv.di.providers.LoginActivityModule;
import com.zenlera.domrutv.di.providers.LoginActivityModule.LoginActivitySubcomponent;
import com.zenlera.domrutv.di.providers.MainActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent;
import com.zenlera.domrutv.di.providers.PromptDialogModule;
import com.zenlera.domrutv.di.providers.WelcomeActivityModule;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.providers.buyassets.BuyAssetDialogModule.BuyAssetDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.ChooseStbDialogModule.ChooseStbDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.NoStbDialogModule.NoStbDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent;
import com.zenlera.domrutv.di.inapp.InAppFeatureFactory;
import com.zenlera.domrutv.di.inapp.InAppModule;
import com.zenlera.domrutv.di.inapp.InAppRepositoryFactory;
import com.zenlera.domrutv.di.login.AuthRepositoryFactory;
import com.zenlera.domrutv.di.login.LoginPresenterFactory;
import com.zenlera.domrutv.di.login.SelectCityModule;
import com.zenlera.domrutv.di.profile.detail.ProfileDetailModule;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.DevManFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.FavouriteFragmentModule;
import com.zenlera.domrutv.di.injectors.FeatureModule;
import com.zenlera.domrutv.di.injectors.LocalReminderDialogModule;
import com.zenlera.domrutv.di.injectors.MainscreenFragmentModule;
import com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.injectors.SearchFragmentModule;
import com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule;
import com.zenlera.domrutv.di.providers.screens.SubscriptionFragmentModule;
import com.zenlera.domrutv.di.providers.screens.SubscriptionProfileFragmentModule;
import com.zenlera.domrutv.di.injectors.SupportFragmentModule;
import com.zenlera.domrutv.di.injectors.TelevisionFragmentModule;
import com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule;
import com.zenlera.domrutv.di.injectors.VideotekaFragmentModule;
import com.zenlera.domrutv.di.providers.selectcity.SelectCityModuleFactory;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.features.inapp.InAppActivityInjector;
import com.zenlera.domrutv.features.inapp.InAppPresenter;
import com.zenlera.domrutv.features.login.LoginActivity;
import com.zenlera.domrutv.features.login.LoginActivityInjector;
import com.zenlera.domrutv.features.login.LoginPresenter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivity;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoFragment;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragment;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels.BlockedChannelsDialog;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseFragment;
import com.zenlera.domrutv.features.profile.detail.support.SupportFragment;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragment;
import com.zenlera.domrutv.features.search.SearchFragment;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.features.welcome.WelcomeActivity;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.BaseActivityInjector;
import com.zenlera.domrutv.ui.InjectableActivityInjector;
import com.zenlera.domrutv.ui.InjectableFragmentInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.DialogInjector;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.dialogs.LocalReminderDialog;
import com.zenlera.domrutv.ui.dialogs.OpenAdultContentDialog;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetErrorDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChooseStbDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.NoStbDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialog;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;
import com.zenlera.domrutv.ui.dialogs.changepassword.DialogChangePassword;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialog;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantDialogFragment;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityDialogFragment;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityDialogInjector;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityPresenter;
import com.zenlera.domrutv.ui.dialogs.timezoneselection.TimeZonesDialogFragment;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.tracking.event.EventTracker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/*
 * Dagger component implementation: subcomponent builders and implementations that inject
 * the login, in-app and dialog screens.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * These providers are read with get() only when an inject method runs, so each must be
     * assigned before the first injection that reaches it. A field still null at that point fails
     * only at that injection, not at construction.
     */
    private Provider<AuthService> apiClient;
    private Provider<AnalyticsTracker> utilsProvider2;
    private Provider<ResourceProvider> utilsProvider;
    private Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder> chooserDialogInjector;
    private Provider<PromptDialogModule.PromptDialogSubcomponent.Builder> promptDialogInjector;
    private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityBuilderProvider;
    private Provider<InAppActivityModule.InAppActivitySubcomponent.Builder> inAppActivityInjector;
    private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjector;
    private Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder> passwordRecoveryActivityBuilderProvider;
    private Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder> applicationsActivityInjector;
    private Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder> diagnosticActivityInjector;
    private Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder> filtersActivityInjector;
    private Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder> welcomeActivityInjector;
    private Provider<ChoosePaymentTypeDialogSubcomponent.Builder> choosePaymentTypeInjector;
    private Provider<BuyAssetDialogSubcomponent.Builder> buyAssetInjector;
    private Provider<BuyAssetErrorDialogSubcomponent.Builder> buyAssetErrorInjector;
    private Provider<ChooseStbDialogSubcomponent.Builder> chooseStbInjector;
    private Provider<NoStbDialogSubcomponent.Builder> noStbInjector;
    private Provider<PurchaseVariantDialogSubcomponent.Builder> purchaseVariantInjector;
    private Provider<FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder> favouriteFragmentBuilderProvider;
    private Provider<PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder> purchaseFragmentBuilderProvider;
    private Provider<SupportFragmentModule.SupportFragmentSubcomponent.Builder> supportFragmentBuilderProvider;
    private ApiModule appModule;
    private Provider<LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder> localReminderDialogBuilderProvider;
    private Provider<BaseDialogModule.BaseDialogSubcomponent.Builder> baseDialogBuilderProvider;
    private Provider<OpenAdultContentDialogModule.OpenAdultContentDialogSubcomponent.Builder> openAdultContentDialogBuilderProvider;
    private Provider<NewChannelListDialogFragmentModule.NewChannelListDialogFragmentSubcomponent.Builder> newChannelListDialogBuilderProvider;
    private Provider<BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder> blockedChannelsDialogBuilderProvider;
    private Provider<TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder> televisionFragmentBuilderProvider;
    private Provider<MainscreenFragmentModule.MainscreenFragmentSubcomponent.Builder> mainscreenFragmentBuilderProvider;
    private Provider<VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder> videotekaFragmentBuilderProvider;
    private Provider<FeatureModule.FeatureSubcomponent.Builder> featureBuilderProvider;
    private Provider<ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.Builder> showcaseDetailsFragmentBuilderProvider;
    private Provider<VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder> videoPlayerFragmentBuilderProvider;
    private Provider<VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder> videoPlayerShowcaseFragmentBuilderProvider;
    private Provider<PreferencesService> apiClientProvider;
    private Provider<TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder> tvChannelsInjector;
    private Provider<DevManFragmentModule.DevManFragmentSubcomponent.Builder> devManInjector;
    private Provider<AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder> attachDeviceInjector;
    private Provider<SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.Builder> subscriptionFragmentInjector;
    private Provider<SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.Builder> subscriptionProfileFragmentInjector;
    private Provider<SearchFragmentModule.SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;
    private Provider<EpgFragmentModule.EpgFragmentSubcomponent.Builder> epgFragmentInjector;

    /**
     * Builder for the add-email dialog subcomponent. Unlike the activity builders, it also carries
     * a ProfileDetailModule, which it defaults when none is set.
     */
    private final class AddEmailDialogSubcomponentBuilder extends AddEmailDialogSubcomponent.Builder {
        private ProfileDetailModule addEmailModule;
        private AddEmailDialog addEmailDialog;

        /**
         * The module is defaulted before the instance check, so a missing dialog still fails even
         * when the module is absent. An explicitly set module is kept as given.
         */
        @Override
        public AddEmailDialogSubcomponent build() {
            if (addEmailModule == null) {
                this.addEmailModule = new ProfileDetailModule();
            }
            if (addEmailDialog == null) {
                throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
            }
            return new AddEmailDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AddEmailDialog instance) {
            this.addEmailDialog = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for the password-recovery subcomponent; it requires a seeded activity and has no
     * module to default.
     */
    private final class PasswordRecoveryActivitySubcomponentBuilder extends PasswordRecoveryActivitySubcomponent.Builder {
        private PasswordRecoveryActivity activity;

        /**
         * Throws IllegalStateException if seedInstance was never called for this activity.
         */
        @Override
        public PasswordRecoveryActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(PasswordRecoveryActivity.class.getCanonicalName() + " must be set");
            }
            return new PasswordRecoveryActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PasswordRecoveryActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects LoginActivity. It owns the select-city dialog binding, so that dialog can be
     * injected only through a fragment injector built here.
     */
    private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
        private Provider<SelectCityModule.SelectCitySubcomponent.Builder> selectCityBuilderProvider;

        /**
         * initialize must run in the constructor: injectorFactoryMap reads
         * selectCityBuilderProvider, and before assignment the map would hold null for
         * SelectCityDialogFragment.
         */
        private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {

            initialize(builder);
        }

        /**
         * Keys are the concrete screen classes being injected, so a subclass with no entry of its
         * own does not match its parent's entry.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
            // Holds 58 entries, matching the size hint passed to newMapBuilder; keep the two equal
            // when adding or removing a screen. This map is specific to the login subcomponent: it
            // adds SelectCityDialogFragment, bound to this subcomponent's own
            // selectCityBuilderProvider. The raw Provider casts let builders of unrelated
            // subcomponent types share one value type.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(58).put(TrobberDialog.class, (Provider) chooserDialogInjector).put(GenericChooserDialog.PromptDialog.class, (Provider) promptDialogInjector).put(MainActivity.class, (Provider) mainActivityBuilderProvider).put(InAppActivity.class, (Provider) inAppActivityInjector).put(LoginActivity.class, (Provider) loginActivityInjector).put(PasswordRecoveryActivity.class, (Provider) passwordRecoveryActivityBuilderProvider).put(ApplicationsActivity.class, (Provider) applicationsActivityInjector).put(DiagnosticActivity.class, (Provider) diagnosticActivityInjector).put(FiltersActivity.class, (Provider) filtersActivityInjector).put(WelcomeActivity.class, (Provider) welcomeActivityInjector).put(ChoosePaymentTypeDialogFragment.class, (Provider) choosePaymentTypeInjector).put(BuyAssetDialogFragment.class, (Provider) buyAssetInjector).put(BuyAssetErrorDialogFragment.class, (Provider) buyAssetErrorInjector).put(ChooseStbDialogFragment.class, (Provider) chooseStbInjector).put(NoStbDialogFragment.class, (Provider) noStbInjector).put(PurchaseVariantDialogFragment.class, (Provider) purchaseVariantInjector).put(FavouriteFragment.class, (Provider) favouriteFragmentBuilderProvider).put(PurchaseFragment.class, (Provider) purchaseFragmentBuilderProvider).put(SupportFragment.class, (Provider) supportFragmentBuilderProvider).put(TvChannelsFragment.class, (Provider) tvChannelsInjector).put(DevManFragment.class, (Provider) devManInjector).put(AttachDeviceFragment.class, (Provider) attachDeviceInjector).put(SubscriptionFragment.class, (Provider) subscriptionFragmentInjector).put(SubscriptionProfileFragment.class, (Provider) subscriptionProfileFragmentInjector).put(SearchFragment.class, (Provider) searchFragmentBuilderProvider).put(EpgFragmentReloaded.class, (Provider) epgFragmentInjector).put(ProfileMasterFragment.class, (Provider) profileMasterFragmentBuilderProvider).put(ProfileInfoFragment.class, (Provider) profileInfoFragmentBuilderProvider).put(AddPhoneDialog.class, (Provider) addPhoneDialogBuilderProvider).put(AddEmailDialog.class, (Provider) addEmailDialogBuilderProvider).put(ConfirmPhoneDialog.class, (Provider) confirmPhoneDialogBuilderProvider).put(ConfirmEmailDialog.class, (Provider) confirmEmailDialogBuilderProvider).put(ParentControlFragment.class, (Provider) parentControlFragmentBuilderProvider).put(DialogChangePassword.class, (Provider) changePasswordInjector).put(ValidatePasswordDialog.class, (Provider) validatePasswordInjector).put(WatchEveryWherePlusDialogFragment.class, (Provider) watchEveryWherePlusDialogBuilderProvider).put(WatchEveryWhereDialogFragment.class, (Provider) watchEveryWhereDialogBuilderProvider).put(OpenParentControlDialog.class, (Provider) openParentControlDialogBuilderProvider).put(NeedBuyChannelPackageDialog.class, (Provider) needBuyChannelPackageDialogBuilderProvider).put(NeedBuySerialDialog.class, (Provider) needBuySerialDialogBuilderProvider).put(TryAndBuyPackageDialog.class, (Provider) tryAndBuyPackageDialogBuilderProvider).put(TryAndBuyFilmItemDialog.class, (Provider) tryAndBuyFilmItemDialogBuilderProvider).put(ChannelListDialogFragment.class, (Provider) channelListDialogBuilderProvider).put(EpgDatePickerDialogFragment.class, (Provider) epgDialogBuilderProvider).put(TimeZonesDialogFragment.class, (Provider) timeZonesBuilderProvider).put(LocalReminderDialog.class, (Provider) localReminderDialogBuilderProvider).put(BaseDialog.class, (Provider) baseDialogBuilderProvider).put(OpenAdultContentDialog.class, (Provider) openAdultContentDialogBuilderProvider).put(NewChannelListDialogFragment.class, (Provider) newChannelListDialogBuilderProvider).put(BlockedChannelsDialog.class, (Provider) blockedChannelsDialogBuilderProvider).put(TelevisionFragment.class, (Provider) televisionFragmentBuilderProvider).put(MainscreenFragment.class, (Provider) mainscreenFragmentBuilderProvider).put(VideotekaFragment.class, (Provider) videotekaFragmentBuilderProvider).put(ShowcaseCatalogFragment.class, (Provider) featureBuilderProvider).put(ShowcaseDetailsFragment.class, (Provider) showcaseDetailsFragmentBuilderProvider).put(VideoPlayerFragment.class, (Provider) videoPlayerFragmentBuilderProvider).put(VideoPlayerShowcaseFragment.class, (Provider) videoPlayerShowcaseFragmentBuilderProvider).put(SelectCityDialogFragment.class, (Provider) selectCityBuilderProvider).build();
        }

        /**
         * Rebuilds the whole factory map on every call; nothing is cached, so each activity or
         * dialog injection pays for one map build.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return dagger.android.c.a(injectorFactoryMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * Builds a new SessionGateway on each call; each login presenter gets its own, built from
         * the region and auth services.
         */
        private SessionGateway buildUseCase() {
            return AuthRepositoryFactory.provideRepository((RegionService) settingsApi.get(), (AuthService) apiClient.get());
        }

        /**
         * Creates a fresh presenter per injection, along with a new SessionGateway and the
         * settings and service-registry objects, so no presenter state carries over between
         * LoginActivity instances.
         */
        private LoginPresenter buildLoginPresenter() {
            return LoginPresenterFactory.provideLoginPresenter((AuthRepository) channelRepository.get(), buildUseCase(), createSettingsRepository(), createServiceRegistry(), (AnalyticsTracker) utilsProvider2.get(), (ResourceProvider) utilsProvider.get());
        }

        /**
         * The anonymous provider hands out a new SelectCityDialogSubcomponentBuilder on every
         * get(), so two dialogs never share a builder or its seeded fragment.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final LoginActivitySubcomponentBuilder builder) {
            this.selectCityBuilderProvider = new Provider<SelectCityModule.SelectCitySubcomponent.Builder>() {
                @Override
                public SelectCityModule.SelectCitySubcomponent.Builder get() {
                    return new SelectCityDialogSubcomponentBuilder();
                }
            };
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Order matters: generic activity members and the fragment injector come first, then
         * base-activity fields, then login-specific ones. The presenter is created last, after the
         * services it uses are already on the activity.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            InjectableActivityInjector.injectMembers(instance, fragmentInjector());
            BaseActivityInjector.setGcmClient(instance, (PreferencesService) apiClientProvider.get());
            // Both the base and the login setters read appConfig.get() separately; whether they
            // receive the same object depends on how that provider is scoped.
            BaseActivityInjector.setAnalytics(instance, (AppConfig) appConfig.get());
            BaseActivityInjector.setMessageDispatcher(instance, (AnalyticsTracker) utilsProvider2.get());
            LoginActivityInjector.setApiClient(instance, (AuthService) apiClient.get());
            LoginActivityInjector.setPresenter(instance, buildLoginPresenter());
            LoginActivityInjector.setAnalytics(instance, (AppConfig) appConfig.get());
            return instance;
        }

        /**
         * Nested in the login subcomponent, so its fragmentInjector() and
         * createSettingsRepository() calls resolve to the login subcomponent's versions, not the
         * component-wide ones.
         */
        private final class SelectCityDialogSubcomponentImpl implements SelectCityModule.SelectCitySubcomponent {

            private SelectCityDialogSubcomponentImpl(SelectCityDialogSubcomponentBuilder builder) {

            }

            /**
             * A new presenter for every dialog injection, built from a new settings repository and
             * the shared analytics tracker.
             */
            private SelectCityPresenter createSelectCityPresenter() {
                return SelectCityModuleFactory.createSelectCityPresenterFromProviders(createSettingsRepository(), (AnalyticsTracker) utilsProvider2.get());
            }

            @Override
            public void inject(SelectCityDialogFragment fragment) {
                injectSelectCityDialog(fragment);
            }

            /**
             * The fragment injector is set before the presenter, matching the order used for
             * activities.
             */
            private SelectCityDialogFragment injectSelectCityDialog(SelectCityDialogFragment instance) {
                // Uses the login map, which includes the select-city entry, so fragments nested in
                // this dialog can also be injected from it.
                InjectableFragmentInjector.injectMembers(instance, fragmentInjector());
                DialogInjector.bindDialogManager(instance, (AnalyticsTracker) utilsProvider2.get());
                SelectCityDialogInjector.injectPresenter(instance, createSelectCityPresenter());
                return instance;
            }
        }

        /**
         * build() requires seedInstance to have been called first; otherwise it throws
         * IllegalStateException naming SelectCityDialogFragment.
         */
        private final class SelectCityDialogSubcomponentBuilder extends SelectCityModule.SelectCitySubcomponent.Builder {
            private SelectCityDialogFragment fragment;

            @Override
            public SelectCityModule.SelectCitySubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(SelectCityDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new SelectCityDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SelectCityDialogFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }
    }

    /**
     * Builder for the login subcomponent. build() accepts it only after a non-null LoginActivity
     * has been seeded.
     */
    private final class LoginActivitySubcomponentBuilder extends LoginActivitySubcomponent.Builder {
        private LoginActivity activity;

        @Override
        public LoginActivitySubcomponent build() {
            // Fails fast with the activity's canonical class name when seedInstance was skipped.
            if (activity == null) {
                throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Injects InAppActivity. It holds no factory map of its own and dispatches fragments through
     * the component-wide map.
     */
    private final class InAppActivitySubcomponentImpl implements InAppActivitySubcomponent {
        private InAppModule inAppModule;

        /**
         * setModule must run here, before any inject call, because both factory methods pass
         * inAppModule to provideNonNull.
         */
        private InAppActivitySubcomponentImpl(InAppActivitySubcomponentBuilder builder) {

            setModule(builder);
        }

        /**
         * Same order as the login activity: members and fragment injector, then base-activity
         * fields, then the presenter.
         */
        private InAppActivity injectInAppActivity(InAppActivity instance) {
            InjectableActivityInjector.injectMembers(instance, fragmentInjector());
            BaseActivityInjector.setGcmClient(instance, (PreferencesService) apiClientProvider.get());
            BaseActivityInjector.setAnalytics(instance, (AppConfig) appConfig.get());
            BaseActivityInjector.setMessageDispatcher(instance, (AnalyticsTracker) utilsProvider2.get());
            // A new presenter is built per activity injection, with a new ProfileGateway inside
            // it.
            InAppActivityInjector.injectPresenter(instance, buildPresenter());
            return instance;
        }

        /**
         * Uses AppComponentImpl.this.buildInjectorMap(), not the login subcomponent's map, so the
         * select-city entry added there is not part of this injector.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * Built on every call, combining the account, auth and purchase services through the
         * subcomponent's module.
         */
        private ProfileGateway createProfileGateway() {
            return InAppRepositoryFactory.provideNonNull(inAppModule, (AccountService) accountServiceProvider.get(), (AuthService) apiClient.get(), (PurchaseService) purchaseServiceProvider.get());
        }

        /**
         * The module passed here is never null, because the builder supplies a default InAppModule
         * before construction.
         */
        private InAppPresenter buildPresenter() {
            return InAppFeatureFactory.provideNonNull(inAppModule, (AuthRepository) channelRepository.get(), createProfileGateway(), (EventTracker) analyticsTracker.get(), (AnalyticsTracker) utilsProvider2.get(), (ResourceProvider) utilsProvider.get());
        }

        /**
         * Copies the builder's module reference; the builder is not kept after construction.
         */
        private void setModule(InAppActivitySubcomponentBuilder builder) {
            this.inAppModule = builder.inAppModule;
        }

        @Override
        public void inject(InAppActivity activity) {
            injectInAppActivity(activity);
        }
    }

    /**
     * Builder for the in-app subcomponent. It carries an optional InAppModule plus the required
     * activity instance.
     */
    private final class InAppActivitySubcomponentBuilder extends InAppActivitySubcomponent.Builder {
        private InAppModule inAppModule;
        private InAppActivity activity;

        /**
         * When no module was set, a new InAppModule is created, so the subcomponent always
         * receives a non-null module. A missing activity still throws IllegalStateException.
         */
        @Override
        public InAppActivitySubcomponent build() {
            if (inAppModule == null) {
                this.inAppModule = new InAppModule();
            }
            if (activity == null) {
                throw new IllegalStateException(InAppActivity.class.getCanonicalName() + " must be set");
            }
            return new InAppActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(InAppActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

}
