package com.zenlera.domrutv.di.component;

import android.content.Context;
import android.support.v4.app.Fragment;
import com.zenlera.core.api.data.source.AppConfig;
import com.zenlera.core.api.data.source.ProfileApi;
import com.zenlera.domrutv.data.ChannelRepository;
import com.zenlera.domrutv.data.ImageLoader;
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
import com.zenlera.domrutv.di.providers.app.AppModule;
import com.zenlera.domrutv.di.providers.buyassets.BuyAssetErrorModule;
import com.zenlera.domrutv.di.providers.buyassets.BuyAssetModule;
import com.zenlera.domrutv.di.providers.buyassets.ChoosePaymentTypeModule;
import com.zenlera.domrutv.di.providers.buyassets.ChooseStbModule;
import com.zenlera.domrutv.di.providers.buyassets.NoStbModule;
import com.zenlera.domrutv.di.providers.buyassets.PurchaseVariantModule;
import com.zenlera.domrutv.di.modules.diagnostic.DiagnosticFactory;
import com.zenlera.domrutv.di.modules.diagnostic.DiagnosticModule;
import com.zenlera.domrutv.di.filters.activity.FiltersActivityFactory;
import com.zenlera.domrutv.di.filters.activity.FiltersFragmentBindings;
import com.zenlera.domrutv.di.filters.fragment.FiltersFragmentFactory;
import com.zenlera.domrutv.di.filters.fragment.FiltersFragmentModule;
import com.zenlera.domrutv.di.providers.screens.AddEmailModule;
import com.zenlera.domrutv.di.providers.screens.AddPhoneModule;
import com.zenlera.domrutv.di.providers.screens.AttachDeviceModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.providers.screens.BlockedChannelsModule;
import com.zenlera.domrutv.di.providers.screens.ConfirmEmailModule;
import com.zenlera.domrutv.di.providers.screens.ConfirmPhoneModule;
import com.zenlera.domrutv.di.providers.screens.DevManModule;
import com.zenlera.domrutv.di.providers.screens.EpgModule;
import com.zenlera.domrutv.di.providers.screens.FavouriteModule;
import com.zenlera.domrutv.di.providers.screens.LocalReminderModule;
import com.zenlera.domrutv.di.providers.screens.MainscreenModule;
import com.zenlera.domrutv.di.providers.screens.NewChannelListModule;
import com.zenlera.domrutv.di.providers.screens.OpenAdultContentModule;
import com.zenlera.domrutv.di.providers.screens.ParentControlModule;
import com.zenlera.domrutv.di.providers.screens.ProfileInfoModule;
import com.zenlera.domrutv.di.providers.screens.ProfileMasterModule;
import com.zenlera.domrutv.di.providers.screens.PurchaseModule;
import com.zenlera.domrutv.di.providers.screens.SearchModule;
import com.zenlera.domrutv.di.providers.screens.ShowcaseCatalogModule;
import com.zenlera.domrutv.di.providers.screens.ShowcaseDetailsModule;
import com.zenlera.domrutv.di.providers.screens.SubscriptionModule;
import com.zenlera.domrutv.di.providers.screens.SubscriptionProfileModule;
import com.zenlera.domrutv.di.providers.screens.SupportModule;
import com.zenlera.domrutv.di.providers.screens.TelevisionModule;
import com.zenlera.domrutv.di.providers.screens.TvChannelsModule;
import com.zenlera.domrutv.di.providers.screens.VideoPlayerModule;
import com.zenlera.domrutv.di.providers.screens.VideoPlayerShowcaseModule;
import com.zenlera.domrutv.di.providers.screens.VideotekaModule;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.diagnostic.DiagnosticPresenter;
import com.zenlera.domrutv.features.diagnostic.PresenterInjector;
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
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.ApplicationsActivityBinder;
import com.zenlera.domrutv.ui.BaseActivityInjector;
import com.zenlera.domrutv.ui.InjectableActivityInjector;
import com.zenlera.domrutv.ui.InjectableControllerInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivityInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersPresenter;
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
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.filters.FiltersFragment;
import com.zenlera.domrutv.ui.fragments.filters.FiltersFragmentPresenter;
import com.zenlera.domrutv.ui.fragments.filters.FiltersPresenterBinder;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.messages.MessageDispatcher;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. Every screen subcomponent below reads this class's provider fields when it
 * injects, not when it is built. Those fields must therefore be assigned before the first inject
 * call, or injection fails with a NullPointerException.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<AppUtils> utilsProvider;
  private Provider<MessageDispatcher> provideMessageDispatcherProvider;
  private Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder> chooserDialogInjector;
  private Provider<PromptDialogModule.PromptDialogSubcomponent.Builder> promptDialogInjector;
  private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityBuilderProvider;
  private Provider<InAppActivityModule.InAppActivitySubcomponent.Builder> inAppActivityInjector;
  private Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjector;
  private Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder>
      passwordRecoveryActivityBuilderProvider;
  private Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder>
      applicationsActivityInjector;
  private Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder>
      diagnosticActivityInjector;
  private Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder> filtersActivityInjector;
  private Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder> welcomeActivityInjector;
  private Provider<ChoosePaymentTypeModule.ChoosePaymentTypeSubcomponent.Builder>
      choosePaymentTypeInjector;
  private Provider<BuyAssetModule.BuyAssetSubcomponent.Builder> buyAssetInjector;
  private Provider<BuyAssetErrorModule.BuyAssetErrorSubcomponent.Builder> buyAssetErrorInjector;
  private Provider<ChooseStbModule.ChooseStbSubcomponent.Builder> chooseStbInjector;
  private Provider<NoStbModule.NoStbSubcomponent.Builder> noStbInjector;
  private Provider<PurchaseVariantModule.PurchaseVariantSubcomponent.Builder> purchaseVariantInjector;
  private Provider<FavouriteModule.FavouriteSubcomponent.Builder> favouriteFragmentBuilderProvider;
  private Provider<PurchaseModule.PurchaseSubcomponent.Builder> purchaseFragmentBuilderProvider;
  private Provider<SupportModule.SupportSubcomponent.Builder> supportFragmentBuilderProvider;
  private AppModule appModule;
  private Provider<LocalReminderModule.LocalReminderSubcomponent.Builder>
      localReminderDialogBuilderProvider;
  private Provider<BaseDialogModule.BaseDialogSubcomponent.Builder> baseDialogBuilderProvider;
  private Provider<OpenAdultContentModule.OpenAdultContentSubcomponent.Builder>
      openAdultContentDialogBuilderProvider;
  private Provider<NewChannelListModule.NewChannelListSubcomponent.Builder>
      newChannelListDialogBuilderProvider;
  private Provider<BlockedChannelsModule.BlockedChannelsSubcomponent.Builder>
      blockedChannelsDialogBuilderProvider;
  private Provider<TelevisionModule.TelevisionSubcomponent.Builder> televisionFragmentBuilderProvider;
  private Provider<MainscreenModule.MainscreenSubcomponent.Builder> mainscreenFragmentBuilderProvider;
  private Provider<VideotekaModule.VideotekaSubcomponent.Builder> videotekaFragmentBuilderProvider;
  private Provider<ShowcaseCatalogModule.ShowcaseCatalogSubcomponent.Builder> featureBuilderProvider;
  private Provider<ShowcaseDetailsModule.ShowcaseDetailsSubcomponent.Builder>
      showcaseDetailsFragmentBuilderProvider;
  private Provider<VideoPlayerModule.VideoPlayerSubcomponent.Builder>
      videoPlayerFragmentBuilderProvider;
  private Provider<VideoPlayerShowcaseModule.VideoPlayerShowcaseSubcomponent.Builder>
      videoPlayerShowcaseFragmentBuilderProvider;
  private Provider<AppConfig> appConfig;
  private Provider<TvChannelsModule.TvChannelsSubcomponent.Builder> tvChannelsInjector;
  private Provider<DevManModule.DevManSubcomponent.Builder> devManInjector;
  private Provider<AttachDeviceModule.AttachDeviceSubcomponent.Builder> attachDeviceInjector;
  private Provider<SubscriptionModule.SubscriptionSubcomponent.Builder> subscriptionFragmentInjector;
  private Provider<SubscriptionProfileModule.SubscriptionProfileSubcomponent.Builder>
      subscriptionProfileFragmentInjector;
  private Provider<SearchModule.SearchSubcomponent.Builder> searchFragmentBuilderProvider;
  private Provider<EpgModule.EpgSubcomponent.Builder> epgFragmentInjector;
  private Provider<ProfileMasterModule.ProfileMasterSubcomponent.Builder>
      profileMasterFragmentBuilderProvider;
  private Provider<ProfileInfoModule.ProfileInfoSubcomponent.Builder>
      profileInfoFragmentBuilderProvider;
  private Provider<AddPhoneModule.AddPhoneSubcomponent.Builder> addPhoneDialogBuilderProvider;
  private Provider<AddEmailModule.AddEmailSubcomponent.Builder> addEmailDialogBuilderProvider;
  private Provider<ConfirmPhoneModule.ConfirmPhoneSubcomponent.Builder>
      confirmPhoneDialogBuilderProvider;
  private Provider<ConfirmEmailModule.ConfirmEmailSubcomponent.Builder>
      confirmEmailDialogBuilderProvider;
  private Provider<ParentControlModule.ParentControlSubcomponent.Builder>
      parentControlFragmentBuilderProvider;
  private Provider<Context> appContextProvider;

  private final class FiltersActivitySubcomponentImpl
      implements FiltersActivityModule.FiltersActivitySubcomponent {
    private Provider<FiltersFragmentBindings.FiltersFragmentSubcomponent.Builder>
        filtersFragmentBuilderProvider;

    private FiltersActivitySubcomponentImpl(FiltersActivityBuilder builder) {
      initialize(builder);
    }

    // The providers hold different builder types, so the map is assembled raw.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // Sized for the 58 entries below; keep the number in step when adding or removing a binding.
      // Keys are concrete classes, so a subclass of a listed fragment or dialog needs its own
      // entry to be injected.
      return (Map) MapBuilder.newMapBuilder(58)
          .put(TrobberDialog.class, chooserDialogInjector)
          .put(GenericChooserDialog.PromptDialog.class, promptDialogInjector)
          .put(MainActivity.class, mainActivityBuilderProvider)
          .put(InAppActivity.class, inAppActivityInjector)
          .put(LoginActivity.class, loginActivityInjector)
          .put(PasswordRecoveryActivity.class, passwordRecoveryActivityBuilderProvider)
          .put(ApplicationsActivity.class, applicationsActivityInjector)
          .put(DiagnosticActivity.class, diagnosticActivityInjector)
          .put(FiltersActivity.class, filtersActivityInjector)
          .put(WelcomeActivity.class, welcomeActivityInjector)
          .put(ChoosePaymentTypeDialogFragment.class, choosePaymentTypeInjector)
          .put(BuyAssetDialogFragment.class, buyAssetInjector)
          .put(BuyAssetErrorDialogFragment.class, buyAssetErrorInjector)
          .put(ChooseStbDialogFragment.class, chooseStbInjector)
          .put(NoStbDialogFragment.class, noStbInjector)
          .put(PurchaseVariantDialogFragment.class, purchaseVariantInjector)
          .put(FavouriteFragment.class, favouriteFragmentBuilderProvider)
          .put(PurchaseFragment.class, purchaseFragmentBuilderProvider)
          .put(SupportFragment.class, supportFragmentBuilderProvider)
          .put(TvChannelsFragment.class, tvChannelsInjector)
          .put(DevManFragment.class, devManInjector)
          .put(AttachDeviceFragment.class, attachDeviceInjector)
          .put(SubscriptionFragment.class, subscriptionFragmentInjector)
          .put(SubscriptionProfileFragment.class, subscriptionProfileFragmentInjector)
          .put(SearchFragment.class, searchFragmentBuilderProvider)
          .put(EpgFragmentReloaded.class, epgFragmentInjector)
          .put(ProfileMasterFragment.class, profileMasterFragmentBuilderProvider)
          .put(ProfileInfoFragment.class, profileInfoFragmentBuilderProvider)
          .put(AddPhoneDialog.class, addPhoneDialogBuilderProvider)
          .put(AddEmailDialog.class, addEmailDialogBuilderProvider)
          .put(ConfirmPhoneDialog.class, confirmPhoneDialogBuilderProvider)
          .put(ConfirmEmailDialog.class, confirmEmailDialogBuilderProvider)
          .put(ParentControlFragment.class, parentControlFragmentBuilderProvider)
          .put(DialogChangePassword.class, changePasswordInjector)
          .put(ValidatePasswordDialog.class, validatePasswordInjector)
          .put(WatchEveryWherePlusDialogFragment.class, watchEveryWherePlusBuilderProvider)
          .put(WatchEveryWhereDialogFragment.class, watchEveryWhereBuilderProvider)
          .put(OpenParentControlDialog.class, openParentControlBuilderProvider)
          .put(NeedBuyChannelPackageDialog.class, needBuyChannelPackageBuilderProvider)
          .put(NeedBuySerialDialog.class, needBuySerialBuilderProvider)
          .put(TryAndBuyPackageDialog.class, tryAndBuyPackageBuilderProvider)
          .put(TryAndBuyFilmItemDialog.class, tryAndBuyFilmItemBuilderProvider)
          .put(ChannelListDialogFragment.class, channelListBuilderProvider)
          .put(EpgDatePickerDialogFragment.class, epgDatePickerBuilderProvider)
          .put(TimeZonesDialogFragment.class, timeZonesDialogBuilderProvider)
          .put(LocalReminderDialog.class, localReminderDialogBuilderProvider)
          .put(BaseDialog.class, baseDialogBuilderProvider)
          .put(OpenAdultContentDialog.class, openAdultContentDialogBuilderProvider)
          .put(NewChannelListDialogFragment.class, newChannelListDialogBuilderProvider)
          .put(BlockedChannelsDialog.class, blockedChannelsDialogBuilderProvider)
          .put(TelevisionFragment.class, televisionFragmentBuilderProvider)
          .put(MainscreenFragment.class, mainscreenFragmentBuilderProvider)
          .put(VideotekaFragment.class, videotekaFragmentBuilderProvider)
          .put(ShowcaseCatalogFragment.class, featureBuilderProvider)
          .put(ShowcaseDetailsFragment.class, showcaseDetailsFragmentBuilderProvider)
          .put(VideoPlayerFragment.class, videoPlayerFragmentBuilderProvider)
          .put(VideoPlayerShowcaseFragment.class, videoPlayerShowcaseFragmentBuilderProvider)
          .put(FiltersFragment.class, filtersFragmentBuilderProvider)
          .build();
    }

    /**
     * Builds a new map and a new dispatching injector on every call; nothing is cached between
     * injections. The nested fragment subcomponent calls this same method, so child fragments of a
     * FiltersFragment resolve against the identical 58-entry map.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.c.a(
          injectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Creates a new presenter on each call from the current repository and utils instances;
     * nothing here keeps the result.
     */
    private FiltersPresenter filtersPresenter() {
      return FiltersActivityFactory.provideNonNull(
          channelRepository.get(), utilsProvider.get());
    }

    private void initialize(FiltersActivityBuilder builder) {
      // Each get() returns a fresh builder, so every FiltersFragment gets its own subcomponent and
      // its own module reference. Builders must not be shared between fragments, because
      // seedInstance overwrites the held fragment.
      this.filtersFragmentBuilderProvider =
          new Provider<FiltersFragmentBindings.FiltersFragmentSubcomponent.Builder>() {
            @Override
            public FiltersFragmentBindings.FiltersFragmentSubcomponent.Builder get() {
              return new FiltersFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(FiltersActivity activity) {
      injectFiltersActivity(activity);
    }

    /**
     * Members are set in this order: the fragment injector, then the base-activity fields, then
     * the presenter. The presenter is created last and is a new instance on each injection, so
     * injecting the same activity twice replaces its presenter.
     */
    private FiltersActivity injectFiltersActivity(FiltersActivity instance) {
      InjectableActivityInjector.injectMembers(instance, fragmentInjector());
      BaseActivityInjector.setAppConfig(instance, appConfig.get());
      BaseActivityInjector.setAnalytics(instance, provideAnalyticsTrackerProvider.get());
      BaseActivityInjector.setMessageDispatcher(instance, provideMessageDispatcherProvider.get());
      FiltersActivityInjector.injectPresenter(instance, filtersPresenter());
      return instance;
    }

    private final class FiltersFragmentSubcomponentBuilder
        extends FiltersFragmentBindings.FiltersFragmentSubcomponent.Builder {
      private FiltersFragment filtersFragment;

      private FiltersFragmentModule filtersFragmentModule;

      /**
       * Order of checks: a missing module is first replaced by a default one, then a missing
       * fragment aborts the build. Supplying a module never excuses skipping seedInstance.
       */
      @Override
      public FiltersFragmentBindings.FiltersFragmentSubcomponent build() {
        if (filtersFragmentModule == null) {
          this.filtersFragmentModule = new FiltersFragmentModule();
        }
        if (filtersFragment == null) {
          // Thrown when build() runs before seedInstance; the message names the fragment class so
          // the failing screen is identifiable.
          throw new IllegalStateException(FiltersFragment.class.getCanonicalName() + " must be set");
        }
        return new FiltersFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FiltersFragment fragment) {
        // Null is rejected here, at seeding time, rather than later in build().
        this.filtersFragment = Preconditions.checkNotNull(fragment);
      }
    }

    private final class FiltersFragmentSubcomponentImpl
        implements FiltersFragmentBindings.FiltersFragmentSubcomponent {
      private FiltersFragmentModule filtersFragmentModule;

      private FiltersFragmentSubcomponentImpl(FiltersFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * A new presenter per call, built from the module copied out of the builder. That module is
       * never null here because build() defaults it.
       */
      private FiltersFragmentPresenter createFiltersFragmentPresenter() {
        return FiltersFragmentFactory.provideNonNull(
            filtersFragmentModule, channelRepository.get(), profileApiProvider.get());
      }

      /**
       * Only the module reference is carried over from the builder; the seeded fragment is not
       * kept, since inject receives the fragment directly.
       */
      private void initialize(FiltersFragmentSubcomponentBuilder builder) {
        this.filtersFragmentModule = builder.filtersFragmentModule;
      }

      @Override
      public void inject(FiltersFragment fragment) {
        injectFiltersFragment(fragment);
      }

      private FiltersFragment injectFiltersFragment(FiltersFragment instance) {
        // fragmentInjector() here resolves to the enclosing activity subcomponent's method,
        // because this class is an inner class of it. The fragment therefore hands out the
        // activity's map to its own children.
        InjectableControllerInjector.injectMembers(instance, fragmentInjector());
        FragmentInjector.setAnalytics(instance, provideAnalyticsTrackerProvider.get());
        FragmentInjector.setMessageDispatcher(instance, provideMessageDispatcherProvider.get());
        FiltersPresenterBinder.setPresenter(instance, createFiltersFragmentPresenter());
        return instance;
      }
    }
  }

  /**
   * Unlike the diagnostic and filters-fragment builders, this builder has no module to default;
   * the only requirement is a seeded activity.
   */
  private final class FiltersActivityBuilder
      extends FiltersActivityModule.FiltersActivitySubcomponent.Builder {
    private FiltersActivity filtersActivity;

    @Override
    public FiltersActivityModule.FiltersActivitySubcomponent build() {
      // build() without a prior seedInstance fails here with the activity's class name in the
      // message.
      if (filtersActivity == null) {
        throw new IllegalStateException(
            FiltersActivity.class.getCanonicalName() + " must be set");
      }
      return new FiltersActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FiltersActivity activity) {
      // Rejects null at seeding time, so build() only has to test for "never seeded".
      this.filtersActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Diagnostic screen subcomponent. It keeps just the module handed over by its builder; the
   * activity itself arrives through inject.
   */
  private final class DiagnosticActivitySubcomponentImpl
      implements DiagnosticActivityModule.DiagnosticActivitySubcomponent {
    private DiagnosticModule diagnosticModule;

    private DiagnosticActivitySubcomponentImpl(DiagnosticActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Like the filters version, this creates a new dispatching injector per call. It uses
     * buildInjectorMap() instead of the filters-specific map, so FiltersFragment is not among the
     * fragments it can inject.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.c.a(
          buildInjectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * A new presenter is built per call. It combines the module with four dependencies fetched
     * from the enclosing component at call time: the application context, the image loader, the
     * channel repository and utils.
     */
    private DiagnosticPresenter diagnosticPresenter() {
      return DiagnosticFactory.provideDiagnostic(
          diagnosticModule,
          appContextProvider.get(),
          imageLoaderProvider.get(),
          channelRepository.get(),
          utilsProvider.get());
    }

    private void initialize(DiagnosticActivitySubcomponentBuilder builder) {
      this.diagnosticModule = builder.diagnosticModule;
    }

    @Override
    public void inject(DiagnosticActivity activity) {
      injectDiagnosticActivity(activity);
    }

    /**
     * The presenter is set last, after the fragment injector and base fields, and is rebuilt on
     * every injection of the activity.
     */
    private DiagnosticActivity injectDiagnosticActivity(DiagnosticActivity instance) {
      InjectableActivityInjector.injectMembers(instance, fragmentInjector());
      BaseActivityInjector.setAppConfig(instance, appConfig.get());
      BaseActivityInjector.setAnalytics(instance, provideAnalyticsTrackerProvider.get());
      BaseActivityInjector.setMessageDispatcher(instance, provideMessageDispatcherProvider.get());
      PresenterInjector.setPresenter(instance, diagnosticPresenter());
      return instance;
    }
  }

  private final class DiagnosticActivitySubcomponentBuilder
      extends DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder {
    private DiagnosticModule diagnosticModule;

    private DiagnosticActivity diagnosticActivity;

    /**
     * A missing DiagnosticModule is replaced by a default instance before the activity check, so
     * callers only have to seed the activity.
     */
    @Override
    public DiagnosticActivityModule.DiagnosticActivitySubcomponent build() {
      if (diagnosticModule == null) {
        this.diagnosticModule = new DiagnosticModule();
      }
      // Thrown when build() runs without seedInstance; the class name identifies the activity.
      if (diagnosticActivity == null) {
        throw new IllegalStateException(
            DiagnosticActivity.class.getCanonicalName() + " must be set");
      }
      return new DiagnosticActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DiagnosticActivity activity) {
      // Null is refused here, so build() only has to detect a missing seed.
      this.diagnosticActivity = Preconditions.checkNotNull(activity);
    }
  }

  private final class ApplicationsActivitySubcomponentImpl
      implements ApplicationsActivityModule.ApplicationsActivitySubcomponent {
    /**
     * Keeps no fields. Every dependency is read from the enclosing component at injection time, so
     * this subcomponent holds no state between injections.
     */
    private ApplicationsActivitySubcomponentImpl(ApplicationsActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return dagger.android.c.a(
          buildInjectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(ApplicationsActivity activity) {
      injectApplicationsActivity(activity);
    }

    /**
     * Analytics is requested twice: once for the base-activity field and once for the
     * ApplicationsActivity-specific one. Whether both receive the same tracker depends on how that
     * provider is scoped.
     */
    private ApplicationsActivity injectApplicationsActivity(ApplicationsActivity instance) {
      InjectableActivityInjector.injectMembers(instance, fragmentInjector());
      BaseActivityInjector.setAppConfig(instance, appConfig.get());
      BaseActivityInjector.setAnalytics(instance, provideAnalyticsTrackerProvider.get());
      BaseActivityInjector.setMessageDispatcher(instance, provideMessageDispatcherProvider.get());
      ApplicationsActivityBinder.setAnalytics(instance, provideAnalyticsTrackerProvider.get());
      return instance;
    }
  }
}
