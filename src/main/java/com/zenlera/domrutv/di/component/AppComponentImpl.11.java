package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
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
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.features.login.LoginActivity;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivity;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepFragment;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepFragment;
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
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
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
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component holding the application-wide providers and builder providers. Its inner classes
 * build subcomponents for single screens and dialogs. They reach these fields through
 * AppComponentImpl.this, so they see the values held by this instance.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<com.zenlera.domrutv.utils.ResourceProvider> resourceProviderProvider;

  private Provider<com.zenlera.domrutv.utils.analytics.AnalyticsTracker> analyticsTrackerProvider;

  private Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder> chooserDialogBuilderProvider;

  private Provider<PromptDialogModule.PromptDialogSubcomponent.Builder> promptDialogBuilderProvider;

  private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityBuilderProvider;

  private Provider<InAppActivityModule.InAppActivitySubcomponent.Builder> inAppActivityBuilderProvider;

  private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityBuilderProvider;

  private Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder> passwordRecoveryActivityBuilderProvider;

  private Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder> applicationsActivityBuilderProvider;

  private Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder> diagnosticActivityBuilderProvider;

  private Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder> filtersActivityBuilderProvider;

  private Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder> welcomeActivityBuilderProvider;

  private Provider<com.zenlera.domrutv.di.providers.buyasset.ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder> choosePaymentTypeDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.providers.buyasset.BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder> buyAssetDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.providers.buyasset.BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder> buyAssetErrorDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.providers.buyasset.ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder> chooseStbDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.providers.buyasset.NoStbDialogModule.NoStbDialogSubcomponent.Builder> noStbDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.providers.buyasset.PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder> purchaseVariantDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder> favouriteFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder> purchaseFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.SupportFragmentModule.SupportFragmentSubcomponent.Builder> supportFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder> tvChannelsFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.DevManFragmentModule.DevManFragmentSubcomponent.Builder> devManFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder> attachDeviceFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.FragmentBindingsB.FragmentBindingsBSubcomponent.Builder> subscriptionFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.FragmentBindingsA.FragmentBindingsASubcomponent.Builder> subscriptionProfileFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.SearchFragmentModule.SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.EpgFragmentModule.EpgFragmentSubcomponent.Builder> epgFragmentBuilderProvider;

  private com.zenlera.domrutv.di.api.ApiModule appModule;

  private Provider<com.zenlera.domrutv.di.injectors.LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder> localReminderDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.BaseDialogModule.BaseDialogSubcomponent.Builder> baseDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule.OpenAdultContentDialogSubcomponent.Builder> openAdultContentDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule.NewChannelListDialogFragmentSubcomponent.Builder> newChannelListDialogFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder> blockedChannelsDialogBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder> televisionFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.MainscreenFragmentModule.MainscreenFragmentSubcomponent.Builder> mainscreenFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder> videotekaFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.FeatureModule.FeatureSubcomponent.Builder> showcaseCatalogFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.Builder> showcaseDetailsFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder> videoPlayerFragmentBuilderProvider;

  private Provider<com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder> videoPlayerShowcaseFragmentBuilderProvider;

  private Provider<com.zenlera.core.api.data.service.ConfigService> configServiceProvider;

  private com.zenlera.domrutv.di.business2.BusinessModule networkModule;

  /**
   * Builder for the add-email dialog's subcomponent. It takes the dialog as its seed and an
   * optional module.
   */
  private final class AddEmailDialogSubcomponentBuilder extends com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    private com.zenlera.domrutv.di.providers.addemail.AddEmailModule addEmailModule;

    private AddEmailDialog seedInstance;

    @Override
    public com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent build() {
      // The module is optional for callers. A default instance is created when none was supplied,
      // and it stays on the builder, so a repeated build reuses it. Only the seed instance is
      // mandatory.
      if (addEmailModule == null) {
        addEmailModule = new com.zenlera.domrutv.di.providers.addemail.AddEmailModule();
      }
      // Build fails with the dialog's canonical class name when seedInstance was never called,
      // before any subcomponent is created.
      if (seedInstance == null) {
        throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
      }
      return new AddEmailDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddEmailDialog dialog) {
      // A null dialog is rejected here with a NullPointerException, so build's null check only
      // catches a builder that was never seeded.
      seedInstance = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Builder for the applications activity's subcomponent. It has no module to default, so the seed
   * is its only state.
   */
  private final class ApplicationsActivitySubcomponentBuilder extends ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder {
    private ApplicationsActivity seedInstance;

    @Override
    public ApplicationsActivityModule.ApplicationsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ApplicationsActivity.class.getCanonicalName() + " must be set");
      }
      return new ApplicationsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ApplicationsActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponent for the password-recovery activity. It adds its two step fragments to the
   * application-wide injector map and builds the presenters for the activity and both steps.
   */
  private final class PasswordRecoveryActivitySubcomponentImpl implements PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent {
    private Provider<com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.FirstStepFragmentSubcomponent.Builder> firstStepFragmentBuilderProvider;

    private Provider<com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.SecondStepFragmentSubcomponent.Builder> secondStepFragmentBuilderProvider;

    /**
     * The builder only serves to prove a seed was set; its instance is not stored. Injection acts
     * on whatever instance is passed to inject.
     */
    private PasswordRecoveryActivitySubcomponentImpl(PasswordRecoveryActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    // Maps each injectable class to the provider of its subcomponent builder.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfFactoryOf() {
      // The size hint of 59 matches the entries below. There are 57 classes bound to the
      // application-wide builder providers, plus the two password-recovery step fragments bound to
      // this subcomponent's own providers. Keys are classes in a map, so adding a class a second
      // time replaces its earlier entry rather than adding a new one. Keep the hint in step when
      // entries change. Each value is cast to the raw Provider because, under Java's invariant
      // generics, a Provider of a specific builder type is not a
      // Provider<AndroidInjector.Factory<?>>. The cast is unchecked, so a builder that is not a
      // factory would fail only when its entry is used.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(59)
          .put(com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog.class, (Provider) AppComponentImpl.this.chooserDialogBuilderProvider)
          .put(GenericChooserDialog.PromptDialog.class, (Provider) AppComponentImpl.this.promptDialogBuilderProvider)
          .put(MainActivity.class, (Provider) AppComponentImpl.this.mainActivityBuilderProvider)
          .put(InAppActivity.class, (Provider) AppComponentImpl.this.inAppActivityBuilderProvider)
          .put(LoginActivity.class, (Provider) AppComponentImpl.this.loginActivityBuilderProvider)
          .put(PasswordRecoveryActivity.class, (Provider) AppComponentImpl.this.passwordRecoveryActivityBuilderProvider)
          .put(ApplicationsActivity.class, (Provider) AppComponentImpl.this.applicationsActivityBuilderProvider)
          .put(DiagnosticActivity.class, (Provider) AppComponentImpl.this.diagnosticActivityBuilderProvider)
          .put(FiltersActivity.class, (Provider) AppComponentImpl.this.filtersActivityBuilderProvider)
          .put(WelcomeActivity.class, (Provider) AppComponentImpl.this.welcomeActivityBuilderProvider)
          .put(ChoosePaymentTypeDialogFragment.class, (Provider) AppComponentImpl.this.choosePaymentTypeDialogBuilderProvider)
          .put(BuyAssetDialogFragment.class, (Provider) AppComponentImpl.this.buyAssetDialogBuilderProvider)
          .put(BuyAssetErrorDialogFragment.class, (Provider) AppComponentImpl.this.buyAssetErrorDialogBuilderProvider)
          .put(ChooseStbDialogFragment.class, (Provider) AppComponentImpl.this.chooseStbDialogBuilderProvider)
          .put(NoStbDialogFragment.class, (Provider) AppComponentImpl.this.noStbDialogBuilderProvider)
          .put(PurchaseVariantDialogFragment.class, (Provider) AppComponentImpl.this.purchaseVariantDialogBuilderProvider)
          .put(FavouriteFragment.class, (Provider) AppComponentImpl.this.favouriteFragmentBuilderProvider)
          .put(PurchaseFragment.class, (Provider) AppComponentImpl.this.purchaseFragmentBuilderProvider)
          .put(SupportFragment.class, (Provider) AppComponentImpl.this.supportFragmentBuilderProvider)
          .put(TvChannelsFragment.class, (Provider) AppComponentImpl.this.tvChannelsFragmentBuilderProvider)
          .put(DevManFragment.class, (Provider) AppComponentImpl.this.devManFragmentBuilderProvider)
          .put(AttachDeviceFragment.class, (Provider) AppComponentImpl.this.attachDeviceFragmentBuilderProvider)
          .put(com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment.class, (Provider) AppComponentImpl.this.subscriptionFragmentBuilderProvider)
          .put(com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment.class, (Provider) AppComponentImpl.this.subscriptionProfileFragmentBuilderProvider)
          .put(SearchFragment.class, (Provider) AppComponentImpl.this.searchFragmentBuilderProvider)
          .put(EpgFragmentReloaded.class, (Provider) AppComponentImpl.this.epgFragmentBuilderProvider)
          .put(ProfileMasterFragment.class, (Provider) AppComponentImpl.this.profileMasterFragmentBuilderProvider)
          .put(ProfileInfoFragment.class, (Provider) AppComponentImpl.this.profileInfoFragmentBuilderProvider)
          .put(AddPhoneDialog.class, (Provider) AppComponentImpl.this.addPhoneDialogBuilderProvider)
          .put(AddEmailDialog.class, (Provider) AppComponentImpl.this.addEmailDialogBuilderProvider)
          .put(ConfirmPhoneDialog.class, (Provider) AppComponentImpl.this.confirmPhoneDialogBuilderProvider)
          .put(ConfirmEmailDialog.class, (Provider) AppComponentImpl.this.confirmEmailDialogBuilderProvider)
          .put(ParentControlFragment.class, (Provider) AppComponentImpl.this.parentControlFragmentBuilderProvider)
          .put(DialogChangePassword.class, (Provider) AppComponentImpl.this.dialogChangePasswordBuilderProvider)
          .put(ValidatePasswordDialog.class, (Provider) AppComponentImpl.this.validatePasswordDialogBuilderProvider)
          .put(WatchEveryWherePlusDialogFragment.class, (Provider) AppComponentImpl.this.watchEveryWherePlusDialogFragmentBuilderProvider)
          .put(WatchEveryWhereDialogFragment.class, (Provider) AppComponentImpl.this.watchEveryWhereDialogFragmentBuilderProvider)
          .put(OpenParentControlDialog.class, (Provider) AppComponentImpl.this.openParentControlDialogBuilderProvider)
          .put(NeedBuyChannelPackageDialog.class, (Provider) AppComponentImpl.this.needBuyChannelPackageDialogBuilderProvider)
          .put(NeedBuySerialDialog.class, (Provider) AppComponentImpl.this.needBuySerialDialogBuilderProvider)
          .put(TryAndBuyPackageDialog.class, (Provider) AppComponentImpl.this.tryAndBuyPackageDialogBuilderProvider)
          .put(TryAndBuyFilmItemDialog.class, (Provider) AppComponentImpl.this.tryAndBuyFilmItemDialogBuilderProvider)
          .put(ChannelListDialogFragment.class, (Provider) AppComponentImpl.this.channelListDialogFragmentBuilderProvider)
          .put(EpgDatePickerDialogFragment.class, (Provider) AppComponentImpl.this.epgDatePickerDialogFragmentBuilderProvider)
          .put(TimeZonesDialogFragment.class, (Provider) AppComponentImpl.this.timeZonesDialogFragmentBuilderProvider)
          .put(LocalReminderDialog.class, (Provider) AppComponentImpl.this.localReminderDialogBuilderProvider)
          .put(BaseDialog.class, (Provider) AppComponentImpl.this.baseDialogBuilderProvider)
          .put(OpenAdultContentDialog.class, (Provider) AppComponentImpl.this.openAdultContentDialogBuilderProvider)
          .put(NewChannelListDialogFragment.class, (Provider) AppComponentImpl.this.newChannelListDialogFragmentBuilderProvider)
          .put(BlockedChannelsDialog.class, (Provider) AppComponentImpl.this.blockedChannelsDialogBuilderProvider)
          .put(TelevisionFragment.class, (Provider) AppComponentImpl.this.televisionFragmentBuilderProvider)
          .put(MainscreenFragment.class, (Provider) AppComponentImpl.this.mainscreenFragmentBuilderProvider)
          .put(VideotekaFragment.class, (Provider) AppComponentImpl.this.videotekaFragmentBuilderProvider)
          .put(com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment.class, (Provider) AppComponentImpl.this.showcaseCatalogFragmentBuilderProvider)
          .put(ShowcaseDetailsFragment.class, (Provider) AppComponentImpl.this.showcaseDetailsFragmentBuilderProvider)
          .put(VideoPlayerFragment.class, (Provider) AppComponentImpl.this.videoPlayerFragmentBuilderProvider)
          .put(VideoPlayerShowcaseFragment.class, (Provider) AppComponentImpl.this.videoPlayerShowcaseFragmentBuilderProvider)
          .put(PasswordRecoveryFirstStepFragment.class, (Provider) firstStepFragmentBuilderProvider)
          .put(PasswordRecoverySecondStepFragment.class, (Provider) secondStepFragmentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // A new map and a new dispatching injector are built on every call. The activity and each
      // step fragment therefore receive separate injector instances built from the same entries.
      return dagger.android.c.a(mapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Built anew on every call, since this subcomponent caches no interactor or presenter and each
     * injection gets its own chain. The activity's interactor and the first step's interactor both
     * draw on the account service.
     */
    private com.zenlera.domrutv.business.interactor.PasswordRecoveryInteractor passwordRecoveryInteractor() {
      return com.zenlera.domrutv.di.passwordrecovery.PasswordRecoveryInteractorFactory.provide(AppComponentImpl.this.accountServiceProvider.get());
    }

    /**
     * Each call also builds its own interactor, so this presenter never shares one with another
     * injection.
     */
    private com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryPresenter passwordRecoveryPresenter() {
      return com.zenlera.domrutv.di.passwordrecovery.PasswordRecoveryPresenterFactory.provide(AppComponentImpl.this.screenRouterProvider.get(), passwordRecoveryInteractor(),
          AppComponentImpl.this.resourceProviderProvider.get());
    }

    private com.zenlera.domrutv.business.interactor.FirstStepInteractor firstStepInteractor() {
      return com.zenlera.domrutv.di.providers.passwordrecovery.FirstStepInteractorFactory.provide(AppComponentImpl.this.accountServiceProvider.get());
    }

    private com.zenlera.domrutv.features.passwordrecovery.FirstStepPresenter firstStepPresenter() {
      return com.zenlera.domrutv.di.providers.passwordrecovery.FirstStepPresenterFactory.provide(AppComponentImpl.this.contextProvider.get(),
          AppComponentImpl.this.screenRouterProvider.get(), firstStepInteractor(), AppComponentImpl.this.analyticsTrackerProvider.get());
    }

    /**
     * Unlike the first step, the second step's interactor is backed by the authentication service
     * rather than the account service.
     */
    private com.zenlera.domrutv.business.interactor.SecondStepInteractor secondStepInteractor() {
      return com.zenlera.domrutv.di.providers.passwordrecovery.SecondStepInteractorFactory.provide(AppComponentImpl.this.authenticationServiceProvider.get());
    }

    private com.zenlera.domrutv.features.passwordrecovery.SecondStepPresenter secondStepPresenter() {
      return com.zenlera.domrutv.di.passwordrecovery.SecondStepPresenterFactory.provide(AppComponentImpl.this.screenRouterProvider.get(), secondStepInteractor(),
          AppComponentImpl.this.resourceProviderProvider.get(), AppComponentImpl.this.analyticsTrackerProvider.get());
    }

    private void initialize(PasswordRecoveryActivitySubcomponentBuilder builder) {
      // Each get() returns a new builder because a builder holds the one instance seeded into it.
      // Sharing one builder across fragments would let a later seed overwrite an earlier one.
      firstStepFragmentBuilderProvider = new Provider<com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.FirstStepFragmentSubcomponent.Builder>() {
        @Override
        public com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.FirstStepFragmentSubcomponent.Builder get() {
          return new FirstStepFragmentSubcomponentBuilder();
        }
      };
      secondStepFragmentBuilderProvider = new Provider<com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.SecondStepFragmentSubcomponent.Builder>() {
        @Override
        public com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.SecondStepFragmentSubcomponent.Builder get() {
          return new SecondStepFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(PasswordRecoveryActivity activity) {
      injectPasswordRecoveryActivity(activity);
    }

    private PasswordRecoveryActivity injectPasswordRecoveryActivity(PasswordRecoveryActivity activity) {
      // The fragment injector set here is this subcomponent's own. Its map holds the two step
      // fragments besides every application-wide entry.
      com.zenlera.domrutv.ui.InjectableActivityInjector.injectFragmentInjector(activity, fragmentInjector());
      com.zenlera.domrutv.ui.BaseActivityInjector.injectConfigService(activity, AppComponentImpl.this.configServiceProvider.get());
      com.zenlera.domrutv.ui.BaseActivityInjector.injectMonitor(activity, AppComponentImpl.this.monitorProvider.get());
      com.zenlera.domrutv.ui.BaseActivityInjector.injectAnalyticsTracker(activity, AppComponentImpl.this.analyticsTrackerProvider.get());
      com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivityInjector.injectPresenter(activity, passwordRecoveryPresenter());
      return activity;
    }

    /**
     * Subcomponent for the second recovery step. It keeps no state and resolves everything through
     * the enclosing activity subcomponent and the application component.
     */
    private final class SecondStepFragmentSubcomponentImpl implements com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.SecondStepFragmentSubcomponent {
      private SecondStepFragmentSubcomponentImpl(SecondStepFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PasswordRecoverySecondStepFragment fragment) {
        injectSecondStepFragment(fragment);
      }

      private PasswordRecoverySecondStepFragment injectSecondStepFragment(PasswordRecoverySecondStepFragment fragment) {
        // The step fragment gets the activity subcomponent's injector rather than an
        // application-level one, so it sees the same 59 entries as the activity.
        com.zenlera.domrutv.ui.InjectableControllerInjector.injectFragmentInjector(fragment, PasswordRecoveryActivitySubcomponentImpl.this.fragmentInjector());
        com.zenlera.domrutv.ui.fragments.FragmentInjector.injectMonitor(fragment, AppComponentImpl.this.monitorProvider.get());
        com.zenlera.domrutv.ui.fragments.FragmentInjector.injectAnalyticsTracker(fragment, AppComponentImpl.this.analyticsTrackerProvider.get());
        com.zenlera.domrutv.features.passwordrecovery.SecondStepFragmentInjector.injectPresenter(fragment, PasswordRecoveryActivitySubcomponentImpl.this.secondStepPresenter());
        return fragment;
      }
    }

    private final class SecondStepFragmentSubcomponentBuilder extends com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.SecondStepFragmentSubcomponent.Builder {
      private PasswordRecoverySecondStepFragment seedInstance;

      @Override
      public com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.SecondStepFragmentSubcomponent build() {
        // Same rule as the other builders: build throws IllegalStateException naming the fragment
        // class if no seed was given.
        if (seedInstance == null) {
          throw new IllegalStateException(PasswordRecoverySecondStepFragment.class.getCanonicalName()
              + " must be set");
        }
        return new SecondStepFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PasswordRecoverySecondStepFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Mirrors the second step's subcomponent; only the presenter it injects differs.
     */
    private final class FirstStepFragmentSubcomponentImpl implements com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.FirstStepFragmentSubcomponent {
      private FirstStepFragmentSubcomponentImpl(FirstStepFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PasswordRecoveryFirstStepFragment fragment) {
        injectFirstStepFragment(fragment);
      }

      private PasswordRecoveryFirstStepFragment injectFirstStepFragment(PasswordRecoveryFirstStepFragment fragment) {
        com.zenlera.domrutv.ui.InjectableControllerInjector.injectFragmentInjector(fragment, PasswordRecoveryActivitySubcomponentImpl.this.fragmentInjector());
        com.zenlera.domrutv.ui.fragments.FragmentInjector.injectMonitor(fragment, AppComponentImpl.this.monitorProvider.get());
        com.zenlera.domrutv.ui.fragments.FragmentInjector.injectAnalyticsTracker(fragment, AppComponentImpl.this.analyticsTrackerProvider.get());
        com.zenlera.domrutv.features.passwordrecovery.FirstStepFragmentInjector.injectPresenter(fragment, PasswordRecoveryActivitySubcomponentImpl.this.firstStepPresenter());
        return fragment;
      }
    }

    private final class FirstStepFragmentSubcomponentBuilder extends com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.FirstStepFragmentSubcomponent.Builder {
      private PasswordRecoveryFirstStepFragment seedInstance;

      @Override
      public com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.FirstStepFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PasswordRecoveryFirstStepFragment.class.getCanonicalName()
              + " must be set");
        }
        return new FirstStepFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PasswordRecoveryFirstStepFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }
  }
}
