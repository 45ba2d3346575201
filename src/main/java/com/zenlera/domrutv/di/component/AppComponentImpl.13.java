package com.zenlera.domrutv.di.component;

import android.app.Application;
import android.support.v4.app.Fragment;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.business.gateway.MainRepository;
import com.zenlera.domrutv.di.app.AppModule;
import com.zenlera.domrutv.di.providers.ApplicationsActivityModule;
import com.zenlera.domrutv.di.providers.ChooserDialogModule;
import com.zenlera.domrutv.di.providers.DiagnosticActivityModule;
import com.zenlera.domrutv.di.providers.FiltersActivityModule;
import com.zenlera.domrutv.di.providers.InAppActivityModule;
import com.zenlera.domrutv.di.providers.LoginActivityModule;
import com.zenlera.domrutv.di.providers.MainActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule;
import com.zenlera.domrutv.di.providers.PromptDialogModule;
import com.zenlera.domrutv.di.providers.WelcomeActivityModule;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.module.buyasset.BuyAssetDialogModule;
import com.zenlera.domrutv.di.module.buyasset.BuyAssetErrorDialogModule;
import com.zenlera.domrutv.di.module.buyasset.ChoosePaymentTypeDialogModule;
import com.zenlera.domrutv.di.module.buyasset.ChooseStbDialogModule;
import com.zenlera.domrutv.di.module.buyasset.NoStbDialogModule;
import com.zenlera.domrutv.di.module.buyasset.PurchaseVariantDialogModule;
import com.zenlera.domrutv.di.module.chooser.ChooserModule;
import com.zenlera.domrutv.di.module.chooser.ChooserModuleFactory;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.DevManFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.FavouriteFragmentModule;
import com.zenlera.domrutv.di.module.screen.FeatureFragmentModule;
import com.zenlera.domrutv.di.injectors.LocalReminderDialogModule;
import com.zenlera.domrutv.di.injectors.MainPresenterFactory;
import com.zenlera.domrutv.di.injectors.MainRepositoryFactory;
import com.zenlera.domrutv.di.injectors.MainscreenFragmentModule;
import com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule;
import com.zenlera.domrutv.di.module.screen.PrimarySectionFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileInfoFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileMasterFragmentModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.injectors.SearchFragmentModule;
import com.zenlera.domrutv.di.module.screen.SecondarySectionFragmentModule;
import com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule;
import com.zenlera.domrutv.di.injectors.SupportFragmentModule;
import com.zenlera.domrutv.di.injectors.TelevisionFragmentModule;
import com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule;
import com.zenlera.domrutv.di.injectors.VideotekaFragmentModule;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.feature.FeatureFragment;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.features.login.LoginActivity;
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
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.features.welcome.WelcomeActivity;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.BaseActivityMembersInjector;
import com.zenlera.domrutv.ui.InjectableActivityMembersInjector;
import com.zenlera.domrutv.ui.InjectableDialogMembersInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.DialogMembersInjector;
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
import com.zenlera.domrutv.ui.dialogs.chooser.ChooserDialog;
import com.zenlera.domrutv.ui.dialogs.chooser.ChooserDialogMembersInjector;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialog;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantDialogFragment;
import com.zenlera.domrutv.ui.dialogs.timezoneselection.TimeZonesDialogFragment;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.section.primary.PrimarySectionFragment;
import com.zenlera.domrutv.ui.fragments.section.secondary.SecondarySectionFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.main.MainActivityMembersInjector;
import com.zenlera.domrutv.ui.main.MainPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.ui.UiHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Unchecked warnings are suppressed for the whole class because every subcomponent builder
 * provider is cast to a raw Provider when it goes into the injector map. Generics alone cannot
 * turn a Provider of a concrete Builder into a Provider of AndroidInjector.Factory.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
  private Provider<AuthService> authServiceProvider;

  private Provider<NotificationService> notificationServiceProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<UiHelper> uiHelperProvider;

  /**
   * Each Builder provider below yields a builder for one screen's subcomponent.
   * getInjectorFactories keys them by that screen's class, so adding a screen takes both a field
   * here and an entry there.
   */
  private Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder>
      chooserDialogInjector;

  private Provider<PromptDialogModule.PromptDialogSubcomponent.Builder>
      promptDialogInjector;

  private Provider<MainActivityModule.MainActivitySubcomponent.Builder>
      mainActivityBuilderProvider;

  private Provider<InAppActivityModule.InAppActivitySubcomponent.Builder>
      inAppActivityInjector;

  private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder>
      loginActivityInjector;

  private Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder>
      passwordRecoveryActivityBuilderProvider;

  private Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder>
      applicationsActivityInjector;

  private Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder>
      diagnosticActivityInjector;

  private Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder>
      filtersActivityInjector;

  private Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder>
      welcomeActivityInjector;

  private Provider<ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder>
      choosePaymentTypeInjector;

  private Provider<BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder>
      buyAssetInjector;

  private Provider<BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder>
      buyAssetErrorInjector;

  private Provider<ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder>
      chooseStbInjector;

  private Provider<NoStbDialogModule.NoStbDialogSubcomponent.Builder>
      noStbInjector;

  private Provider<PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder>
      purchaseVariantInjector;

  private Provider<FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder>
      favouriteFragmentBuilderProvider;

  private Provider<PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder>
      purchaseFragmentBuilderProvider;

  private Provider<SupportFragmentModule.SupportFragmentSubcomponent.Builder>
      supportFragmentBuilderProvider;

  private BusinessModule businessModule;

  private Provider<LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder>
      localReminderDialogBuilderProvider;

  private Provider<BaseDialogModule.BaseDialogSubcomponent.Builder>
      baseDialogBuilderProvider;

  private Provider<OpenAdultContentDialogModule.OpenAdultContentDialogSubcomponent.Builder>
      openAdultContentDialogBuilderProvider;

  private Provider<NewChannelListDialogFragmentModule.NewChannelListDialogFragmentSubcomponent.Builder>
      newChannelListDialogBuilderProvider;

  private Provider<BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder>
      blockedChannelsDialogBuilderProvider;

  private Provider<TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder>
      televisionFragmentBuilderProvider;

  private Provider<MainscreenFragmentModule.MainscreenFragmentSubcomponent.Builder>
      mainscreenFragmentBuilderProvider;

  private Provider<VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder>
      videotekaFragmentBuilderProvider;

  private Provider<FeatureFragmentModule.FeatureFragmentSubcomponent.Builder>
      featureFragmentBuilderProvider;

  private Provider<ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.Builder>
      showcaseDetailsFragmentBuilderProvider;

  private Provider<VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder>
      videoPlayerFragmentBuilderProvider;

  private Provider<VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder>
      videoPlayerShowcaseFragmentBuilderProvider;

  private Provider<ParentControlService> parentControlServiceProvider;

  private Provider<CompilationService> compilationServiceProvider;

  private Provider<PreferencesService> preferencesServiceProvider;

  private Provider<RouterHolder> routerHolderProvider;

  private Provider<TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder>
      tvChannelsInjector;

  private Provider<DevManFragmentModule.DevManFragmentSubcomponent.Builder>
      devManInjector;

  private Provider<AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder>
      attachDeviceInjector;

  private Provider<PrimarySectionFragmentModule.PrimarySectionFragmentSubcomponent.Builder>
      primarySectionFragmentInjector;

  private Provider<SecondarySectionFragmentModule.SecondarySectionFragmentSubcomponent.Builder>
      secondarySectionFragmentInjector;

  private Provider<SearchFragmentModule.SearchFragmentSubcomponent.Builder>
      searchFragmentBuilderProvider;

  private Provider<EpgFragmentModule.EpgFragmentSubcomponent.Builder>
      epgFragmentInjector;

  private Provider<ProfileMasterFragmentModule.ProfileMasterFragmentSubcomponent.Builder>
      profileMasterFragmentBuilderProvider;

  private Provider<ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent.Builder>
      profileInfoFragmentBuilderProvider;

  private Provider<AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder>
      addPhoneDialogBuilderProvider;

  private ApiModule apiModule;

  /**
   * This is an inner class, not a static one, so it reads the parent's providers through
   * AppComponentImpl.this. It keeps no bindings of its own beyond what those providers and
   * factories return.
   */
  private final class MainActivitySubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
    /**
     * Nothing is taken from the builder. Its seed instance is only checked for presence in
     * build().
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    // Injector factories for every activity, dialog and fragment that can be injected.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
      // The 57 is a size hint that matches the number of put calls below. An extra entry only
      // makes the map grow past its initial size. Keys must be exact runtime classes: a subclass
      // of a listed dialog or fragment is not matched by its parent's key. A repeated key replaces
      // the earlier factory.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57)
          .put(ChooserDialog.class, (Provider) AppComponentImpl.this.chooserDialogInjector)
          .put(GenericChooserDialog.PromptDialog.class, (Provider) AppComponentImpl.this.promptDialogInjector)
          .put(MainActivity.class, (Provider) AppComponentImpl.this.mainActivityBuilderProvider)
          .put(InAppActivity.class, (Provider) AppComponentImpl.this.inAppActivityInjector)
          .put(LoginActivity.class, (Provider) AppComponentImpl.this.loginActivityInjector)
          .put(PasswordRecoveryActivity.class,
              (Provider) AppComponentImpl.this.passwordRecoveryActivityBuilderProvider)
          .put(ApplicationsActivity.class, (Provider) AppComponentImpl.this.applicationsActivityInjector)
          .put(DiagnosticActivity.class, (Provider) AppComponentImpl.this.diagnosticActivityInjector)
          .put(FiltersActivity.class, (Provider) AppComponentImpl.this.filtersActivityInjector)
          .put(WelcomeActivity.class, (Provider) AppComponentImpl.this.welcomeActivityInjector)
          .put(ChoosePaymentTypeDialogFragment.class, (Provider) AppComponentImpl.this.choosePaymentTypeInjector)
          .put(BuyAssetDialogFragment.class, (Provider) AppComponentImpl.this.buyAssetInjector)
          .put(BuyAssetErrorDialogFragment.class, (Provider) AppComponentImpl.this.buyAssetErrorInjector)
          .put(ChooseStbDialogFragment.class, (Provider) AppComponentImpl.this.chooseStbInjector)
          .put(NoStbDialogFragment.class, (Provider) AppComponentImpl.this.noStbInjector)
          .put(PurchaseVariantDialogFragment.class, (Provider) AppComponentImpl.this.purchaseVariantInjector)
          .put(FavouriteFragment.class, (Provider) AppComponentImpl.this.favouriteFragmentBuilderProvider)
          .put(PurchaseFragment.class, (Provider) AppComponentImpl.this.purchaseFragmentBuilderProvider)
          .put(SupportFragment.class, (Provider) AppComponentImpl.this.supportFragmentBuilderProvider)
          .put(TvChannelsFragment.class, (Provider) AppComponentImpl.this.tvChannelsInjector)
          .put(DevManFragment.class, (Provider) AppComponentImpl.this.devManInjector)
          .put(AttachDeviceFragment.class, (Provider) AppComponentImpl.this.attachDeviceInjector)
          .put(PrimarySectionFragment.class, (Provider) AppComponentImpl.this.primarySectionFragmentInjector)
          .put(SecondarySectionFragment.class, (Provider) AppComponentImpl.this.secondarySectionFragmentInjector)
          .put(SearchFragment.class, (Provider) AppComponentImpl.this.searchFragmentBuilderProvider)
          .put(EpgFragmentReloaded.class, (Provider) AppComponentImpl.this.epgFragmentInjector)
          .put(ProfileMasterFragment.class, (Provider) AppComponentImpl.this.profileMasterFragmentBuilderProvider)
          .put(ProfileInfoFragment.class, (Provider) AppComponentImpl.this.profileInfoFragmentBuilderProvider)
          .put(AddPhoneDialog.class, (Provider) AppComponentImpl.this.addPhoneDialogBuilderProvider)
          .put(AddEmailDialog.class, (Provider) AppComponentImpl.this.addEmailDialogBuilderProvider)
          .put(ConfirmPhoneDialog.class, (Provider) AppComponentImpl.this.confirmPhoneDialogBuilderProvider)
          .put(ConfirmEmailDialog.class, (Provider) AppComponentImpl.this.confirmEmailDialogBuilderProvider)
          .put(ParentControlFragment.class, (Provider) AppComponentImpl.this.parentControlFragmentBuilderProvider)
          .put(DialogChangePassword.class, (Provider) AppComponentImpl.this.changePasswordDialogBuilderProvider)
          .put(ValidatePasswordDialog.class,
              (Provider) AppComponentImpl.this.validatePasswordDialogBuilderProvider)
          .put(WatchEveryWherePlusDialogFragment.class,
              (Provider) AppComponentImpl.this.watchEveryWherePlusBuilderProvider)
          .put(WatchEveryWhereDialogFragment.class, (Provider) AppComponentImpl.this.watchEveryWhereBuilderProvider)
          .put(OpenParentControlDialog.class,
              (Provider) AppComponentImpl.this.openParentControlDialogBuilderProvider)
          .put(NeedBuyChannelPackageDialog.class,
              (Provider) AppComponentImpl.this.needBuyChannelPackageBuilderProvider)
          .put(NeedBuySerialDialog.class, (Provider) AppComponentImpl.this.needBuySerialBuilderProvider)
          .put(TryAndBuyPackageDialog.class, (Provider) AppComponentImpl.this.tryAndBuyPackageBuilderProvider)
          .put(TryAndBuyFilmItemDialog.class, (Provider) AppComponentImpl.this.tryAndBuyFilmItemBuilderProvider)
          .put(ChannelListDialogFragment.class, (Provider) AppComponentImpl.this.channelListDialogBuilderProvider)
          .put(EpgDatePickerDialogFragment.class, (Provider) AppComponentImpl.this.epgDatePickerBuilderProvider)
          .put(TimeZonesDialogFragment.class, (Provider) AppComponentImpl.this.timeZonesDialogBuilderProvider)
          .put(LocalReminderDialog.class, (Provider) AppComponentImpl.this.localReminderDialogBuilderProvider)
          .put(BaseDialog.class, (Provider) AppComponentImpl.this.baseDialogBuilderProvider)
          .put(OpenAdultContentDialog.class,
              (Provider) AppComponentImpl.this.openAdultContentDialogBuilderProvider)
          .put(NewChannelListDialogFragment.class,
              (Provider) AppComponentImpl.this.newChannelListDialogBuilderProvider)
          .put(BlockedChannelsDialog.class, (Provider) AppComponentImpl.this.blockedChannelsDialogBuilderProvider)
          .put(TelevisionFragment.class, (Provider) AppComponentImpl.this.televisionFragmentBuilderProvider)
          .put(MainscreenFragment.class, (Provider) AppComponentImpl.this.mainscreenFragmentBuilderProvider)
          .put(VideotekaFragment.class, (Provider) AppComponentImpl.this.videotekaFragmentBuilderProvider)
          .put(FeatureFragment.class, (Provider) AppComponentImpl.this.featureFragmentBuilderProvider)
          .put(ShowcaseDetailsFragment.class,
              (Provider) AppComponentImpl.this.showcaseDetailsFragmentBuilderProvider)
          .put(VideoPlayerFragment.class, (Provider) AppComponentImpl.this.videoPlayerFragmentBuilderProvider)
          .put(VideoPlayerShowcaseFragment.class,
              (Provider) AppComponentImpl.this.videoPlayerShowcaseFragmentBuilderProvider)
          .build();
    }

    /**
     * A new map and a new dispatcher are built on every call, so each MainActivity injection gets
     * its own instance.
     */
    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      // The three empty maps add no bindings, so the class-keyed map above is the only place
      // factories are looked up. A fragment whose class is missing there cannot be injected
      // through this dispatcher.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getInjectorFactories(),
          Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Arguments go in the parameter order of MainRepositoryFactory.provide. Each service comes
     * from a separate get() call, so whether repositories share a service depends on how those
     * providers are scoped.
     */
    private MainRepository getMainRepository() {
      return MainRepositoryFactory.provide(AppComponentImpl.this.compilationServiceProvider.get(),
          AppComponentImpl.this.purchaseServiceProvider.get(),
          AppComponentImpl.this.movieAssetServiceProvider.get(),
          AppComponentImpl.this.preferencesServiceProvider.get(),
          AppComponentImpl.this.authServiceProvider.get(),
          AppComponentImpl.this.channelServiceProvider.get(),
          AppComponentImpl.this.notificationServiceProvider.get());
    }

    /**
     * Each call builds a fresh MainRepository through getMainRepository, so one presenter never
     * shares its repository with another presenter made here.
     */
    private MainPresenter getMainPresenter() {
      // The interactor comes from a parent method, not a provider field. The remaining arguments
      // follow MainPresenterFactory.provide's parameter order.
      return MainPresenterFactory.provide(AppComponentImpl.this.screenRouterProvider.get(),
          AppComponentImpl.this.videoPlayerRouterProvider.get(), getMainRepository(),
          AppComponentImpl.this.routerHolderProvider.get(),
          AppComponentImpl.this.getMainInteractor(), AppComponentImpl.this.uiHelperProvider.get(),
          AppComponentImpl.this.resourceProviderProvider.get());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Members declared on supertypes are set before MainActivity's own fields. By the time the
     * presenter is assigned, the fragment injector, parent-control service, tracker and UI helper
     * are already in place on the base class.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
      // The fragment injector goes in first so that fragments attached during the activity's start
      // can already find their factories.
      InjectableActivityMembersInjector.injectFragmentInjector(activity, getFragmentInjector());
      BaseActivityMembersInjector.injectParentControlService(activity,
          AppComponentImpl.this.parentControlServiceProvider.get());
      // The base-class analytics tracker is filled from appConfig, the same provider used again
      // for MainActivity's own tracker below.
      BaseActivityMembersInjector.injectAnalyticsTracker(activity, AppComponentImpl.this.appConfig.get());
      BaseActivityMembersInjector.injectUiHelper(activity, AppComponentImpl.this.uiHelperProvider.get());
      // The presenter is built only here, during injection, not when the subcomponent is created.
      MainActivityMembersInjector.injectPresenter(activity, getMainPresenter());
      // appConfig.get() runs a second time. This field and the base-class one hold the same object
      // only if that provider hands out a shared instance.
      MainActivityMembersInjector.injectAnalyticsTracker(activity, AppComponentImpl.this.appConfig.get());
      return activity;
    }
  }

  /**
   * The builder must receive a MainActivity through seedInstance before build(). No module is
   * needed because the subcomponent draws everything from the parent.
   */
  private final class MainActivitySubcomponentBuilder extends MainActivityModule.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivityModule.MainActivitySubcomponent build() {
      // Calling build() without seeding fails here with IllegalStateException naming the activity
      // class.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      // A null activity is rejected at once by checkNotNull, not later in build().
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * A PromptDialog needs only a fragment injector and a UI helper. Like
   * MainActivitySubcomponentImpl, it keeps no per-dialog state.
   */
  private final class PromptDialogSubcomponentImpl implements PromptDialogModule.PromptDialogSubcomponent {
    private PromptDialogSubcomponentImpl(PromptDialogSubcomponentBuilder builder) {}

    /**
     * The parent's injector map is used here rather than a local copy. Child fragments of the
     * dialog are resolved against the same set of factories.
     */
    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(GenericChooserDialog.PromptDialog dialog) {
      injectPromptDialog(dialog);
    }

    /**
     * The fragment injector is set before the UI helper, following the same supertype-first order
     * used for activities.
     */
    private GenericChooserDialog.PromptDialog injectPromptDialog(GenericChooserDialog.PromptDialog dialog) {
      InjectableDialogMembersInjector.injectFragmentInjector(dialog, getFragmentInjector());
      DialogMembersInjector.injectUiHelper(dialog, AppComponentImpl.this.uiHelperProvider.get());
      return dialog;
    }
  }

  private final class PromptDialogSubcomponentBuilder extends PromptDialogModule.PromptDialogSubcomponent.Builder {
    private GenericChooserDialog.PromptDialog seedInstance;

    @Override
    public PromptDialogModule.PromptDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GenericChooserDialog.PromptDialog.class.getCanonicalName()
            + " must be set");
      }
      return new PromptDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GenericChooserDialog.PromptDialog dialog) {
      seedInstance = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * The chooser subcomponent carries a ChooserModule. That module is the source of the options
   * injected into the dialog.
   */
  private final class ChooserDialogSubcomponentImpl implements ChooserDialogModule.ChooserDialogSubcomponent {
    private ChooserModule chooserModule;

    private ChooserDialogSubcomponentImpl(ChooserDialogSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * The module reference is copied from the builder once. Later changes to the builder do not
     * reach this subcomponent.
     */
    private void initialize(ChooserDialogSubcomponentBuilder builder) {
      chooserModule = builder.chooserModule;
    }

    @Override
    public void inject(ChooserDialog dialog) {
      injectChooserDialog(dialog);
    }

    /**
     * provideOptions is called on every injection, so options are rebuilt from chooserModule each
     * time rather than cached.
     */
    private ChooserDialog injectChooserDialog(ChooserDialog dialog) {
      InjectableDialogMembersInjector.injectFragmentInjector(dialog, getFragmentInjector());
      DialogMembersInjector.injectUiHelper(dialog, AppComponentImpl.this.uiHelperProvider.get());
      // Options are injected after the base dialog members, so they are the last field set on the
      // dialog.
      ChooserDialogMembersInjector.injectOptions(dialog, ChooserModuleFactory.provideOptions(chooserModule));
      return dialog;
    }
  }

  /**
   * Unlike the other screen builders, this one also holds a module, which build() fills in when
   * absent.
   */
  private final class ChooserDialogSubcomponentBuilder extends ChooserDialogModule.ChooserDialogSubcomponent.Builder {
    private ChooserModule chooserModule;
    private ChooserDialog seedInstance;

    @Override
    public ChooserDialogModule.ChooserDialogSubcomponent build() {
      // A missing ChooserModule is replaced with a default instance. The default is assigned
      // before the seed check, so a failed build still leaves the builder holding it.
      if (chooserModule == null) {
        chooserModule = new ChooserModule();
      }
      // The seed check comes after the module default. An unseeded builder still throws here.
      if (seedInstance == null) {
        throw new IllegalStateException(ChooserDialog.class.getCanonicalName() + " must be set");
      }
      return new ChooserDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChooserDialog dialog) {
      seedInstance = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * This class is static because it runs before any AppComponentImpl exists. The Application is
   * the only required input.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private AppModule appModule;
    private BusinessModule businessModule;
    private ApiModule apiModule;
    private Application application;

    @Override
    public AppComponent build() {
      // Each module left unset falls back to its no-argument instance. A caller-supplied module is
      // kept as given.
      if (appModule == null) {
        appModule = new AppModule();
      }
      if (businessModule == null) {
        businessModule = new BusinessModule();
      }
      if (apiModule == null) {
        apiModule = new ApiModule();
      }
      // The Application cannot be defaulted. Building without calling application() throws
      // IllegalStateException after the module defaults are assigned.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    @Override
    public AppComponentBuilder application(Application application) {
      // Null is rejected here by checkNotNull. The builder is returned so calls can be chained
      // before build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
