package com.zenlera.domrutv.di.component;

import android.app.Activity;
import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter2;
import com.zenlera.core.reload.filter.IdAndTypeFilter;
import com.zenlera.core.reload.filter.ItemTypeFilter;
import com.zenlera.core.reload.filter.PassThroughFilter;
import com.zenlera.core.reload.filter.PurchaseTypeFilter;
import com.zenlera.core.reload.filter.ViewStatusFilter;
import com.zenlera.core.reload.filter.ViewStatusOnlyFilter;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;
import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.di.providers.ApiBusinessFactory;
import com.zenlera.domrutv.di.providers.ApplicationsActivityModule;
import com.zenlera.domrutv.di.providers.DiagnosticActivityModule;
import com.zenlera.domrutv.di.providers.FavouriteCommandFactory;
import com.zenlera.domrutv.di.providers.FeatureCommandFactory;
import com.zenlera.domrutv.di.providers.FiltersActivityModule;
import com.zenlera.domrutv.di.providers.FragmentDialogFactory;
import com.zenlera.domrutv.di.providers.FragmentPresenterFactory;
import com.zenlera.domrutv.di.providers.InAppActivityModule;
import com.zenlera.domrutv.di.providers.LoginActivityModule;
import com.zenlera.domrutv.di.providers.MainActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule;
import com.zenlera.domrutv.di.providers.PlayerFragmentFactory;
import com.zenlera.domrutv.di.providers.PlayerPanelsFactory;
import com.zenlera.domrutv.di.providers.ProfilePurchaseFactory;
import com.zenlera.domrutv.di.providers.PromptDialogModule;
import com.zenlera.domrutv.di.providers.TrobberDialogModule;
import com.zenlera.domrutv.di.providers.UseCaseFactory;
import com.zenlera.domrutv.di.providers.WelcomeActivityModule;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.business.BusinessFactory;
import com.zenlera.domrutv.di.providers.buyasset.BuyAssetDialogModule;
import com.zenlera.domrutv.di.providers.buyasset.BuyAssetErrorDialogModule;
import com.zenlera.domrutv.di.providers.buyasset.ChoosePaymentTypeDialogModule;
import com.zenlera.domrutv.di.providers.buyasset.ChooseStbDialogModule;
import com.zenlera.domrutv.di.providers.buyasset.NoStbDialogModule;
import com.zenlera.domrutv.di.providers.buyasset.PurchaseVariantDialogModule;
import com.zenlera.domrutv.di.providers.filters.AuthOrPackagePurchaseFilter2Factory;
import com.zenlera.domrutv.di.providers.filters.AuthOrPackagePurchaseFilterFactory;
import com.zenlera.domrutv.di.providers.filters.IdAndTypeFilterFactory;
import com.zenlera.domrutv.di.providers.filters.ItemTypeFilterFactory;
import com.zenlera.domrutv.di.providers.filters.PassThroughFilterFactory;
import com.zenlera.domrutv.di.providers.filters.PurchaseTypeFilterFactory;
import com.zenlera.domrutv.di.providers.filters.ViewStatusFilterFactory;
import com.zenlera.domrutv.di.providers.filters.ViewStatusOnlyFilterFactory;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.ConfirmEmailDialogModule;
import com.zenlera.domrutv.di.injectors.ConfirmPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.DevManFragmentModule;
import com.zenlera.domrutv.di.injectors.DialogChangePasswordModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.FavouriteFragmentModule;
import com.zenlera.domrutv.di.injectors.FeatureModule;
import com.zenlera.domrutv.di.injectors.LocalReminderDialogModule;
import com.zenlera.domrutv.di.injectors.MainscreenFragmentModule;
import com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule;
import com.zenlera.domrutv.di.injectors.ParentControlFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileInfoFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileMasterFragmentModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.injectors.SearchFragmentModule;
import com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule;
import com.zenlera.domrutv.di.providers.injectors.SubscriptionFragmentModule;
import com.zenlera.domrutv.di.providers.injectors.SubscriptionProfileFragmentModule;
import com.zenlera.domrutv.di.injectors.SupportFragmentModule;
import com.zenlera.domrutv.di.injectors.TelevisionFragmentModule;
import com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule;
import com.zenlera.domrutv.di.injectors.ValidatePasswordDialogModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule;
import com.zenlera.domrutv.di.injectors.VideotekaFragmentModule;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.features.login.LoginActivity;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivity;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenter;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoFragment;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragment;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels.BlockedChannelsDialog;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseFragment;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchasePresenter;
import com.zenlera.domrutv.features.profile.detail.support.SupportFragment;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragment;
import com.zenlera.domrutv.features.search.SearchFragment;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogPresenter;
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.features.welcome.WelcomeActivity;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerPresenter;
import com.zenlera.domrutv.player.playerpanels.PanelsPresenter;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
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
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionPresenter;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfilePresenter;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Hand-written Dagger component. It holds one provider of a subcomponent builder per injectable
 * Activity, Fragment or dialog, plus the shared providers that the presenter and filter factories
 * below draw from.
 */
public final class AppComponentImpl implements AppComponent {

    private ApiModule appModule;

    /**
     * Each provider yields a builder for the subcomponent that injects one screen type.
     * buildInjectorMap keys these by the screen class, so a new field here also needs a matching
     * put there.
     */
    private Provider<TrobberDialogModule.TrobberDialogSubcomponent.Builder> trobberDialogInjector;
    private Provider<PromptDialogModule.PromptDialogSubcomponent.Builder> promptDialogInjector;
    private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityBuilderProvider;
    private Provider<InAppActivityModule.InAppActivitySubcomponent.Builder> inAppActivityInjector;
    private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjector;
    private Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder> passwordRecoveryActivityBuilderProvider;
    private Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder> applicationsActivityInjector;
    private Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder> diagnosticActivityInjector;
    private Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder> filtersActivityInjector;
    private Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder> welcomeActivityInjector;
    private Provider<ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder> choosePaymentTypeInjector;
    private Provider<BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder> buyAssetInjector;
    private Provider<BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder> buyAssetErrorInjector;
    private Provider<ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder> chooseStbInjector;
    private Provider<NoStbDialogModule.NoStbDialogSubcomponent.Builder> noStbInjector;
    private Provider<PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder> purchaseVariantInjector;
    private Provider<FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder> favouriteFragmentBuilderProvider;
    private Provider<PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder> purchaseFragmentBuilderProvider;
    private Provider<SupportFragmentModule.SupportFragmentSubcomponent.Builder> supportFragmentBuilderProvider;
    private Provider<TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder> tvChannelsInjector;
    private Provider<DevManFragmentModule.DevManFragmentSubcomponent.Builder> devManInjector;
    private Provider<AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder> attachDeviceInjector;
    private Provider<SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.Builder> subscriptionFragmentInjector;
    private Provider<SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.Builder> subscriptionProfileFragmentInjector;
    private Provider<SearchFragmentModule.SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;
    private Provider<EpgFragmentModule.EpgFragmentSubcomponent.Builder> epgFragmentInjector;
    private Provider<ProfileMasterFragmentModule.ProfileMasterFragmentSubcomponent.Builder> profileMasterFragmentBuilderProvider;
    private Provider<ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent.Builder> profileInfoFragmentBuilderProvider;
    private Provider<AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder> addPhoneDialogBuilderProvider;
    private Provider<AddEmailDialogModule.AddEmailDialogSubcomponent.Builder> addEmailDialogBuilderProvider;
    private Provider<ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.Builder> confirmPhoneDialogBuilderProvider;
    private Provider<ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.Builder> confirmEmailDialogBuilderProvider;
    private Provider<ParentControlFragmentModule.ParentControlFragmentSubcomponent.Builder> parentControlFragmentBuilderProvider;
    private Provider<DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder> changePasswordInjector;
    private Provider<ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder> validatePasswordInjector;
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
    /**
     * Every reload filter below gets its event source from this provider, taken at the moment the
     * filter is created. Whether two filters share one source depends on how this provider is
     * scoped.
     */
    private Provider<ReloadEventSource> reloadEventSourceProvider;

    /**
     * Maps each concrete screen class to the provider of its subcomponent builder. The 57 passed
     * to newMapBuilder is the expected size and equals the number of put calls below, so add one
     * for each new screen. The dispatching injector finds an entry by the instance's exact runtime
     * class, so a subclass needs its own entry. The BaseDialog entry does not cover classes that
     * extend it.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorMap() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57)
                .put(TrobberDialog.class, (Provider) trobberDialogInjector)
                .put(GenericChooserDialog.PromptDialog.class, (Provider) promptDialogInjector)
                .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
                .put(InAppActivity.class, (Provider) inAppActivityInjector)
                .put(LoginActivity.class, (Provider) loginActivityInjector)
                .put(PasswordRecoveryActivity.class, (Provider) passwordRecoveryActivityBuilderProvider)
                .put(ApplicationsActivity.class, (Provider) applicationsActivityInjector)
                .put(DiagnosticActivity.class, (Provider) diagnosticActivityInjector)
                .put(FiltersActivity.class, (Provider) filtersActivityInjector)
                .put(WelcomeActivity.class, (Provider) welcomeActivityInjector)
                .put(ChoosePaymentTypeDialogFragment.class, (Provider) choosePaymentTypeInjector)
                .put(BuyAssetDialogFragment.class, (Provider) buyAssetInjector)
                .put(BuyAssetErrorDialogFragment.class, (Provider) buyAssetErrorInjector)
                .put(ChooseStbDialogFragment.class, (Provider) chooseStbInjector)
                .put(NoStbDialogFragment.class, (Provider) noStbInjector)
                .put(PurchaseVariantDialogFragment.class, (Provider) purchaseVariantInjector)
                .put(FavouriteFragment.class, (Provider) favouriteFragmentBuilderProvider)
                .put(PurchaseFragment.class, (Provider) purchaseFragmentBuilderProvider)
                .put(SupportFragment.class, (Provider) supportFragmentBuilderProvider)
                .put(TvChannelsFragment.class, (Provider) tvChannelsInjector)
                .put(DevManFragment.class, (Provider) devManInjector)
                .put(AttachDeviceFragment.class, (Provider) attachDeviceInjector)
                .put(SubscriptionFragment.class, (Provider) subscriptionFragmentInjector)
                .put(SubscriptionProfileFragment.class, (Provider) subscriptionProfileFragmentInjector)
                .put(SearchFragment.class, (Provider) searchFragmentBuilderProvider)
                .put(EpgFragmentReloaded.class, (Provider) epgFragmentInjector)
                .put(ProfileMasterFragment.class, (Provider) profileMasterFragmentBuilderProvider)
                .put(ProfileInfoFragment.class, (Provider) profileInfoFragmentBuilderProvider)
                .put(AddPhoneDialog.class, (Provider) addPhoneDialogBuilderProvider)
                .put(AddEmailDialog.class, (Provider) addEmailDialogBuilderProvider)
                .put(ConfirmPhoneDialog.class, (Provider) confirmPhoneDialogBuilderProvider)
                .put(ConfirmEmailDialog.class, (Provider) confirmEmailDialogBuilderProvider)
                .put(ParentControlFragment.class, (Provider) parentControlFragmentBuilderProvider)
                .put(DialogChangePassword.class, (Provider) changePasswordInjector)
                .put(ValidatePasswordDialog.class, (Provider) validatePasswordInjector)
                .put(WatchEveryWherePlusDialogFragment.class, (Provider) watchEveryWherePlusBuilderProvider)
                .put(WatchEveryWhereDialogFragment.class, (Provider) watchEveryWhereBuilderProvider)
                .put(OpenParentControlDialog.class, (Provider) openParentControlBuilderProvider)
                .put(NeedBuyChannelPackageDialog.class, (Provider) needBuyChannelPackageBuilderProvider)
                .put(NeedBuySerialDialog.class, (Provider) needBuySerialBuilderProvider)
                .put(TryAndBuyPackageDialog.class, (Provider) tryAndBuyPackageBuilderProvider)
                .put(TryAndBuyFilmItemDialog.class, (Provider) tryAndBuyFilmItemBuilderProvider)
                .put(ChannelListDialogFragment.class, (Provider) channelListBuilderProvider)
                .put(EpgDatePickerDialogFragment.class, (Provider) epgDatePickerBuilderProvider)
                .put(TimeZonesDialogFragment.class, (Provider) timeZonesDialogBuilderProvider)
                .put(LocalReminderDialog.class, (Provider) localReminderDialogBuilderProvider)
                .put(BaseDialog.class, (Provider) baseDialogBuilderProvider)
                .put(OpenAdultContentDialog.class, (Provider) openAdultContentDialogBuilderProvider)
                .put(NewChannelListDialogFragment.class, (Provider) newChannelListDialogBuilderProvider)
                .put(BlockedChannelsDialog.class, (Provider) blockedChannelsDialogBuilderProvider)
                .put(TelevisionFragment.class, (Provider) televisionFragmentBuilderProvider)
                .put(MainscreenFragment.class, (Provider) mainscreenFragmentBuilderProvider)
                .put(VideotekaFragment.class, (Provider) videotekaFragmentBuilderProvider)
                .put(ShowcaseCatalogFragment.class, (Provider) featureBuilderProvider)
                .put(ShowcaseDetailsFragment.class, (Provider) showcaseDetailsFragmentBuilderProvider)
                .put(VideoPlayerFragment.class, (Provider) videoPlayerFragmentBuilderProvider)
                .put(VideoPlayerShowcaseFragment.class, (Provider) videoPlayerShowcaseFragmentBuilderProvider)
                .build();
    }

    /**
     * The map is rebuilt from the current provider fields on every call. Every builder provider
     * must therefore be assigned before this runs, or the map holds null providers. The three
     * other maps passed are always empty here.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Asks UseCaseFactory for a gateway on every call, with no caching here. The panels presenter
     * and the video player presenter each make their own call. The argument order follows the
     * factory's parameter list: movie assets, channels, API client, catalog.
     */
    private PlaybackGateway createPlaybackGateway() {
        return UseCaseFactory.provideUseCase(movieAssetServiceProvider.get(), channelServiceProvider.get(), apiClient.get(), catalogServiceProvider.get());
    }

    /**
     * Builds the panels presenter on top of a playback gateway created just for it.
     */
    private PanelsPresenter createPlayerPanelsProvider() {
        return PlayerPanelsFactory.providePlayerPanels(createPlaybackGateway(), analyticsTrackerProvider.get());
    }

    /**
     * The profile store is derived only from the record service. It is created again each time a
     * presenter that needs it is built.
     */
    private ClientGateway createProfileStore() {
        return BusinessFactory.getFromProvider(recordServiceProvider.get());
    }

    /**
     * The favourites presenter gets the two routers, the shared business manager, a new profile
     * store and a new service registry. The analytics tracker is passed last.
     */
    private FavouritePresenter createFavouritePresenter() {
        return FavouriteCommandFactory.create(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createProfileStore(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * Same dependencies as the favourites presenter, minus the profile store.
     */
    private PurchasePresenter createPurchasePresenter() {
        return ProfilePurchaseFactory.providePurchase(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * The filter is bound to the reload event source when it is created. The subscription
     * presenter below receives a new filter each time it is built.
     */
    private AuthOrPackagePurchaseFilter createAuthOrPackagePurchaseFilter() {
        return AuthOrPackagePurchaseFilterFactory.create(reloadEventSourceProvider.get());
    }

    /**
     * The subscription presenter is the only caller of createAuthOrPackagePurchaseFilter in this
     * class.
     */
    private SubscriptionPresenter createSubscriptionPresenter() {
        return FragmentPresenterFactory.provideFragmentPresenter(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createAuthOrPackagePurchaseFilter(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * The purchase-type filter is created for the subscription profile presenter.
     */
    private PurchaseTypeFilter createPurchaseTypeFilter() {
        return PurchaseTypeFilterFactory.create(reloadEventSourceProvider.get());
    }

    /**
     * Receives both the business manager from the shared provider and a second one from
     * createBusinessManager(). The factory tells them apart by position, so do not swap these two
     * arguments.
     */
    private SubscriptionProfilePresenter createSubscriptionProfilePresenter() {
        return FragmentDialogFactory.provideFragmentDialog(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createBusinessManager(), createPurchaseTypeFilter(), utilsProvider.get(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * Like the other filter builders, this gives a new filter bound to the reload event source
     * each time it is called.
     */
    private PassThroughFilter createPassThroughFilter() {
        return PassThroughFilterFactory.create(reloadEventSourceProvider.get());
    }

    /**
     * Creates a new AuthOrPackagePurchaseFilter2 from the reload event source on every call. It is
     * a separate type from AuthOrPackagePurchaseFilter above.
     */
    private AuthOrPackagePurchaseFilter2 createAuthOrPackagePurchaseFilter2() {
        return AuthOrPackagePurchaseFilter2Factory.create(reloadEventSourceProvider.get());
    }

    /**
     * Creates a new ViewStatusOnlyFilter from the reload event source on every call.
     */
    private ViewStatusOnlyFilter createViewStatusOnlyFilter() {
        return ViewStatusOnlyFilterFactory.create(reloadEventSourceProvider.get());
    }

    /**
     * Creates a new ViewStatusFilter from the reload event source on every call.
     */
    private ViewStatusFilter createViewStatusFilter() {
        return ViewStatusFilterFactory.create(reloadEventSourceProvider.get());
    }

    /**
     * The item-type filter is created for the showcase catalog presenter below.
     */
    private ItemTypeFilter createItemTypeFilter() {
        return ItemTypeFilterFactory.create(reloadEventSourceProvider.get());
    }

    /**
     * The showcase catalog presenter is built by FeatureCommandFactory, matching the Feature
     * subcomponent that the injector map uses for ShowcaseCatalogFragment.
     */
    private ShowcaseCatalogPresenter createShowcaseCatalogPresenter() {
        return FeatureCommandFactory.create(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createItemTypeFilter(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * Creates a new IdAndTypeFilter from the reload event source on every call.
     */
    private IdAndTypeFilter createIdAndTypeFilter() {
        return IdAndTypeFilterFactory.create(reloadEventSourceProvider.get());
    }

    /**
     * The video player presenter gets the reload event bus itself rather than one of the filters
     * above. It also gets its own playback gateway and profile store, separate from those of the
     * panels and favourites presenters.
     */
    private VideoPlayerPresenter createVideoPlayerPresenter() {
        return PlayerFragmentFactory.providePlayerFragment(screenRouterProvider.get(), createPlaybackGateway(), createProfileStore(), businessManagerProvider.get(), utilsProvider.get(), createServiceRegistry(), reloadEventBusProvider.get(), analyticsTrackerProvider.get());
    }

    /**
     * The region repository is derived only from the region service and is created again on every
     * call.
     */
    private RegionRepository createRegionRepository() {
        return ApiBusinessFactory.createBusinessFromProvider(regionServiceProvider.get());
    }
}
