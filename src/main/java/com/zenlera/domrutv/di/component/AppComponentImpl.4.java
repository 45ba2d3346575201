package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
import com.zenlera.core.ApiClient;
import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.ContentService;
import com.zenlera.core.api.data.service.EpgService;
import com.zenlera.core.api.data.service.ProfileService;
import com.zenlera.core.api.data.service.SearchService;
import com.zenlera.core.api.data.service.SubscriptionService;
import com.zenlera.core.api.data.service.VodService;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.AppInjector;
import com.zenlera.domrutv.analytics.AnalyticsTracker;
import com.zenlera.domrutv.di.modules.api.BalanceServiceFactory;
import com.zenlera.domrutv.di.modules.api.ChannelServiceFactory;
import com.zenlera.domrutv.di.modules.api.ContentServiceFactory;
import com.zenlera.domrutv.di.modules.api.EpgServiceFactory;
import com.zenlera.domrutv.di.modules.api.SearchServiceFactory;
import com.zenlera.domrutv.di.modules.api.SubscriptionServiceFactory;
import com.zenlera.domrutv.di.modules.api.VodServiceFactory;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.FeatureModule;
import com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule;
import com.zenlera.domrutv.di.modules.builders.NewChannelListDialogModule;
import com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule;
import com.zenlera.domrutv.di.injectors.VideotekaFragmentModule;
import com.zenlera.domrutv.di.channellist.ChannelListFactory;
import com.zenlera.domrutv.di.modules.core.CoreModule;
import com.zenlera.domrutv.di.modules.dialogs.NoStbDialogModule;
import com.zenlera.domrutv.di.modules.events.EventDispatcherFactory;
import com.zenlera.domrutv.di.profile.detail.ProfileDetailModule;
import com.zenlera.domrutv.di.modules.rest.RestModule;
import com.zenlera.domrutv.di.showcase.ShowcaseDetailModule;
import com.zenlera.domrutv.di.modules.showcasedetail.ShowcaseDetailModule_ProvideShowcaseDetailsFactory;
import com.zenlera.domrutv.di.videoplayershowcase.VideoPlayerShowcaseModule_ProvideVideoPlayerShowcaseFactory;
import com.zenlera.domrutv.di.videoteka.VideotekaModule;
import com.zenlera.domrutv.di.videoteka.VideotekaModule_ProvideVideotekaFactory;
import com.zenlera.domrutv.di.navigation.DialogNavigatorHolderFactory;
import com.zenlera.domrutv.di.navigation.ScreenFactoryFactory;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragmentInjector;
import com.zenlera.domrutv.features.channellist.ChannelListInjector;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.showcase.showcases.seasons.SeasonsShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.slider.ShowcaseSliderRenderer;
import com.zenlera.domrutv.features.showcase.showcases.slider.ShowcaseSliderRendererInjector;
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.features.videoteka.VideotekaFragmentInjector;
import com.zenlera.domrutv.features.videoteka.VideotekaPresenter;
import com.zenlera.domrutv.navigation.AppRouter;
import com.zenlera.domrutv.navigation.MainRouter;
import com.zenlera.domrutv.navigation.factory.ScreenFactory;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragmentInjector;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManagerInjector;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.InjectableControllerInjector;
import com.zenlera.domrutv.ui.InjectableFragmentInjector;
import com.zenlera.domrutv.ui.NavigationDelegateInjector;
import com.zenlera.domrutv.ui.ShowcaseViewInjector;
import com.zenlera.domrutv.ui.dialogs.DialogInjector;
import com.zenlera.domrutv.ui.dialogs.buyassets.NoStbDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragmentInjector;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsPresenter;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragmentInjector;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcasePresenter;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.main.MainNavigationDelegateInjector;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcaseViewInjector;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcaseViewInjector;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcaseRelativeView;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcaseRelativeViewInjector;
import com.zenlera.domrutv.utils.errors.ErrorHandler;
import com.zenlera.domrutv.utils.events.app.EventDispatcher;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

/**
 * Root component. It holds one provider per app-wide dependency and nests a subcomponent and
 * builder for each injectable fragment or dialog. The inner subcomponents read the outer provider
 * fields directly, so they share whatever those providers hand out.
 */
public final class AppComponentImpl implements AppComponent {
  private javax.inject.Provider<ProfileService> profileServiceProvider;

  private javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  private CoreModule coreModule;

  private javax.inject.Provider<ChannelService> channelServiceProvider;

  private javax.inject.Provider<EpgService> epgServiceProvider;

  private javax.inject.Provider<ScreenFactory> screenFactoryProvider;

  private javax.inject.Provider<BalanceService> balanceServiceProvider;

  private RestModule restModule;

  private javax.inject.Provider<b.a.a.e> dialogNavigatorHolderProvider;

  private javax.inject.Provider<ContentService> contentServiceProvider;

  private javax.inject.Provider<SubscriptionService> subscriptionServiceProvider;

  private javax.inject.Provider<EventDispatcher> eventDispatcherProvider;

  private javax.inject.Provider<VodService> vodServiceProvider;

  private javax.inject.Provider<SearchService> searchServiceProvider;

  private javax.inject.Provider<b.a.a.e> navigatorHolderProvider;

  private javax.inject.Provider<AppRouter> routerProvider;

  private javax.inject.Provider<b.a.a.e> mainNavigatorHolderProvider;

  private javax.inject.Provider<MainRouter> mainRouterProvider;

  private javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  private javax.inject.Provider<ApiClient> apiClientProvider;

  private final class ChannelListFragmentSubcomponent
      implements NewChannelListDialogModule.NewChannelListDialogFragmentSubcomponent {
    private ChannelListFragmentSubcomponent(ChannelListFragmentSubcomponentBuilder builder) {}

    /**
     * A new dispatching injector is built on every call, from buildInjectorMap() and three empty
     * maps. Nothing is kept between injections.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(
          buildInjectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(NewChannelListDialogFragment arg0) {
      injectChannelListFragment(arg0);
    }

    /**
     * The members injector runs first and gets a freshly built dispatching injector. The error
     * handler goes in through DialogInjector rather than FragmentInjector. The presenter comes
     * from the static ChannelListFactory.provideChannelList(), which takes nothing from this
     * component and is called again on every inject.
     */
    private NewChannelListDialogFragment injectChannelListFragment(
        NewChannelListDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      ChannelListInjector.injectPresenter(instance, ChannelListFactory.provideChannelList());
      return instance;
    }
  }

  /**
   * Builder for the channel list dialog subcomponent. The fragment is required and has no default.
   */
  private final class ChannelListFragmentSubcomponentBuilder
      extends NewChannelListDialogModule.NewChannelListDialogFragmentSubcomponent.Builder {
    private NewChannelListDialogFragment fragment;

    @Override
    public NewChannelListDialogModule.NewChannelListDialogFragmentSubcomponent build() {
      // seedInstance is the only place the fragment is set, so build() throws
      // IllegalStateException unless seedInstance ran first. The message carries the fragment's
      // canonical class name.
      if (fragment == null) {
        throw new IllegalStateException(
            NewChannelListDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ChannelListFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(NewChannelListDialogFragment instance) {
      // checkNotNull rejects a null instance at once, so the field is never set to null. A second
      // call replaces the earlier instance.
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the serial purchase dialog. It follows the same contract: seed first, then build,
   * or IllegalStateException.
   */
  private final class NeedBuySerialDialogSubcomponentBuilder
      extends NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder {
    private NeedBuySerialDialog dialog;

    @Override
    public NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent build() {
      if (dialog == null) {
        throw new IllegalStateException(
            NeedBuySerialDialog.class.getCanonicalName() + " must be set");
      }
      return new NeedBuySerialDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NeedBuySerialDialog instance) {
      this.dialog = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder with one optional part and one required part. The module gets a default, but the
   * dialog must be seeded.
   */
  private final class AddEmailDialogSubcomponentBuilder
      extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    private ProfileDetailModule addEmailModule;

    private AddEmailDialog addEmailDialog;

    @Override
    public AddEmailDialogModule.AddEmailDialogSubcomponent build() {
      // When no module was supplied, a new ProfileDetailModule is created, so every built
      // subcomponent has one.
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
   * Builder for the no-STB dialog. The fragment must be seeded, and null is refused in
   * seedInstance.
   */
  private final class NoStbDialogSubcomponentBuilder
      extends NoStbDialogModule.NoStbDialogSubcomponent.Builder {
    private NoStbDialogFragment noStbDialogFragment;

    @Override
    public NoStbDialogModule.NoStbDialogSubcomponent build() {
      if (noStbDialogFragment == null) {
        throw new IllegalStateException(
            NoStbDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new NoStbDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NoStbDialogFragment instance) {
      this.noStbDialogFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Wires the service providers from apiClientProvider and from the navigation module held by the
   * builder. Each factory receives the apiClientProvider field as it stands when this method runs,
   * so that field has to be assigned before this call. Assigning it later leaves these factories
   * holding the earlier value.
   */
  private void initialize2(Builder builder) {
    channelServiceProvider = dagger.a.b_2.a(ChannelServiceFactory.create(apiClientProvider));
    epgServiceProvider = dagger.a.b_2.a(EpgServiceFactory.create(apiClientProvider));
    // The screen factory and the dialog navigator holder are the two providers here that come from
    // builder.navigationModule rather than from the API client.
    screenFactoryProvider = dagger.a.b_2.a(ScreenFactoryFactory.create(builder.navigationModule));
    balanceServiceProvider = dagger.a.b_2.a(BalanceServiceFactory.create(apiClientProvider));
    dialogNavigatorHolderProvider =
        dagger.a.b_2.a(DialogNavigatorHolderFactory.create(builder.navigationModule));
    contentServiceProvider = dagger.a.b_2.a(ContentServiceFactory.create(apiClientProvider));
    subscriptionServiceProvider =
        dagger.a.b_2.a(SubscriptionServiceFactory.create(apiClientProvider));
    eventDispatcherProvider = dagger.a.b_2.a(EventDispatcherFactory.create());
    vodServiceProvider = dagger.a.b_2.a(VodServiceFactory.create(apiClientProvider));
    searchServiceProvider = dagger.a.b_2.a(SearchServiceFactory.create(apiClientProvider));
  }

  @Override
  public void inject(BaseActivity.NavigationDelegate delegate) {
    injectBaseNavigationDelegate(delegate);
  }

  @Override
  public void inject(MainActivity.NavigationDelegate delegate) {
    injectMainNavigationDelegate(delegate);
  }

  @Override
  public void inject(HorizontalListShowcaseView view) {
    injectHorizontalListShowcaseView(view);
  }

  @Override
  public void inject(PlayerSchedulesShowcaseView view) {
    injectPlayerSchedulesShowcaseView(view);
  }

  @Override
  public void inject(SeasonsShowcaseRelativeView view) {
    injectSeasonsShowcaseRelativeView(view);
  }

  @Override
  public void inject(ShowcaseSliderRenderer renderer) {
    injectShowcaseSliderRenderer(renderer);
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(PanelsViewManager manager) {
    injectPanelsViewManager(manager);
  }

  /**
   * The base delegate takes navigatorHolderProvider and routerProvider. The main delegate below
   * takes the separate main holder and main router.
   */
  private BaseActivity.NavigationDelegate injectBaseNavigationDelegate(
      BaseActivity.NavigationDelegate delegate) {
    NavigationDelegateInjector.injectNavigatorHolder(delegate, navigatorHolderProvider.get());
    NavigationDelegateInjector.injectRouter(delegate, routerProvider.get());
    return delegate;
  }

  private MainActivity.NavigationDelegate injectMainNavigationDelegate(
      MainActivity.NavigationDelegate delegate) {
    MainNavigationDelegateInjector.injectNavigatorHolder(
        delegate, mainNavigatorHolderProvider.get());
    MainNavigationDelegateInjector.injectRouter(delegate, mainRouterProvider.get());
    return delegate;
  }

  /**
   * All showcase views get the tracker through the shared ShowcaseViewInjector first. Then each
   * gets its own presenter, created anew for this call.
   */
  private HorizontalListShowcaseView injectHorizontalListShowcaseView(
      HorizontalListShowcaseView view) {
    ShowcaseViewInjector.injectAnalyticsTracker(view, analyticsTrackerProvider.get());
    HorizontalListShowcaseViewInjector.injectPresenter(view, createHorizontalListShowcase());
    return view;
  }

  private PlayerSchedulesShowcaseView injectPlayerSchedulesShowcaseView(
      PlayerSchedulesShowcaseView view) {
    ShowcaseViewInjector.injectAnalyticsTracker(view, analyticsTrackerProvider.get());
    PlayerSchedulesShowcaseViewInjector.injectPresenter(view, createPlayerSchedulesShowcase());
    return view;
  }

  private SeasonsShowcaseRelativeView injectSeasonsShowcaseRelativeView(
      SeasonsShowcaseRelativeView view) {
    ShowcaseViewInjector.injectAnalyticsTracker(view, analyticsTrackerProvider.get());
    SeasonsShowcaseRelativeViewInjector.injectPresenter(view, createSeasonsShowcase());
    return view;
  }

  /**
   * The slider renderer receives only the analytics tracker and no presenter.
   */
  private ShowcaseSliderRenderer injectShowcaseSliderRenderer(ShowcaseSliderRenderer renderer) {
    ShowcaseSliderRendererInjector.injectAnalyticsTracker(
        renderer, analyticsTrackerProvider.get());
    return renderer;
  }

  /**
   * Sets seven App members through AppInjector. The activity injector comes from
   * activityInjector() at the time of the call, and the other six are taken from providers.
   */
  private App injectApp(App app) {
    AppInjector.injectActivityInjector(app, activityInjector());
    AppInjector.injectInterceptor(app, interceptorProvider.get());
    AppInjector.injectAppConfig(app, appConfigProvider.get());
    AppInjector.injectAnalyticsTracker(app, analyticsTrackerProvider.get());
    AppInjector.injectErrorHandler(app, errorHandlerProvider.get());
    AppInjector.injectSession(app, sessionProvider.get());
    AppInjector.injectProfileService(app, profileServiceProvider.get());
    return app;
  }

  /**
   * A new panels provider is created each time a manager is injected.
   */
  private PanelsViewManager injectPanelsViewManager(PanelsViewManager manager) {
    PanelsViewManagerInjector.injectPanelsProvider(manager, createPlayerPanelsProvider());
    return manager;
  }

  // The renderer has no injected members.
  @Override
  public void inject(SeasonsShowcaseRenderer renderer) {}

  /**
   * Subcomponent for one VideoPlayerShowcaseFragment. It keeps no state of its own, and its
   * builder exists only to insist that a fragment was seeded.
   */
  private final class VideoPlayerShowcaseSubcomponent
      implements VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent {
    private VideoPlayerShowcaseSubcomponent(VideoPlayerShowcaseSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(
          buildInjectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Builds a new presenter on each call. It takes both routers, the business manager, a freshly
     * created service registry and the error handler, passed in the order the factory's proxy
     * method expects.
     */
    private VideoPlayerShowcasePresenter videoPlayerShowcasePresenter() {
      return VideoPlayerShowcaseModule_ProvideVideoPlayerShowcaseFactory
          .proxyProvideVideoPlayerShowcase(
              routerProvider.get(),
              mainRouterProvider.get(),
              businessManagerProvider.get(),
              createServiceRegistry(),
              errorHandlerProvider.get());
    }

    @Override
    public void inject(VideoPlayerShowcaseFragment arg0) {
      injectVideoPlayerShowcaseFragment(arg0);
    }

    /**
     * Order is the dispatching injector, then the tracker and error handler from the base-fragment
     * injector, then the presenter.
     */
    private VideoPlayerShowcaseFragment injectVideoPlayerShowcaseFragment(
        VideoPlayerShowcaseFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      VideoPlayerShowcaseFragmentInjector.injectPresenter(instance, videoPlayerShowcasePresenter());
      return instance;
    }
  }

  /**
   * Builder for the player showcase subcomponent. It throws IllegalStateException if build() comes
   * before seedInstance.
   */
  private final class VideoPlayerShowcaseSubcomponentBuilder
      extends VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder {
    private VideoPlayerShowcaseFragment fragment;

    @Override
    public VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            VideoPlayerShowcaseFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoPlayerShowcaseSubcomponent(this);
    }

    @Override
    public void seedInstance(VideoPlayerShowcaseFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class VideoPlayerSubcomponent
      implements VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent {
    private VideoPlayerSubcomponent(VideoPlayerSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(
          buildInjectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(VideoPlayerFragment arg0) {
      injectVideoPlayerFragment(arg0);
    }

    /**
     * The analytics tracker is set twice, through FragmentInjector and through
     * VideoPlayerFragmentInjector. Both calls get their value from analyticsTrackerProvider. The
     * presenter is created anew for each injection.
     */
    private VideoPlayerFragment injectVideoPlayerFragment(VideoPlayerFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      VideoPlayerFragmentInjector.injectPresenter(instance, createVideoPlayerPresenter());
      VideoPlayerFragmentInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the player subcomponent. The fragment is required, and a null seed is refused.
   */
  private final class VideoPlayerSubcomponentBuilder
      extends VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder {
    private VideoPlayerFragment fragment;

    @Override
    public VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            VideoPlayerFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoPlayerSubcomponent(this);
    }

    @Override
    public void seedInstance(VideoPlayerFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent that keeps the ShowcaseDetailModule from its builder. The builder guarantees that
   * module is non-null before this constructor runs.
   */
  private final class ShowcaseDetailsSubcomponent
      implements ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent {
    private ShowcaseDetailModule module;

    private ShowcaseDetailsSubcomponent(ShowcaseDetailsSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(
          buildInjectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Every presenter built here uses this subcomponent's single module instance. The profile
     * store, download storage and service registry are created fresh on each call.
     */
    private ShowcaseDetailsPresenter showcaseDetailsPresenter() {
      return ShowcaseDetailModule_ProvideShowcaseDetailsFactory.proxyProvideShowcaseDetails(
          module,
          routerProvider.get(),
          mainRouterProvider.get(),
          businessManagerProvider.get(),
          createProfileStore(),
          createDownloadStorage(),
          utilsProvider.get(),
          createServiceRegistry(),
          errorHandlerProvider.get());
    }

    /**
     * Copies the module out of the builder. The builder has already supplied a default if none was
     * set.
     */
    private void initialize(final ShowcaseDetailsSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ShowcaseDetailsFragment arg0) {
      injectShowcaseDetailsFragment(arg0);
    }

    /**
     * Same order as the other fragments: dispatching injector, tracker, error handler, presenter.
     */
    private ShowcaseDetailsFragment injectShowcaseDetailsFragment(
        ShowcaseDetailsFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      ShowcaseDetailsFragmentInjector.injectPresenter(instance, showcaseDetailsPresenter());
      return instance;
    }
  }

  /**
   * Builder with an optional module and a required fragment.
   */
  private final class ShowcaseDetailsSubcomponentBuilder
      extends ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.Builder {
    private ShowcaseDetailModule module;

    private ShowcaseDetailsFragment fragment;

    @Override
    public ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent build() {
      // Without an explicit module, a new ShowcaseDetailModule is made, so the subcomponent never
      // receives null.
      if (module == null) {
        this.module = new ShowcaseDetailModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            ShowcaseDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new ShowcaseDetailsSubcomponent(this);
    }

    @Override
    public void seedInstance(ShowcaseDetailsFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for ShowcaseCatalogFragment. Its presenter comes from the outer component's
   * createShowcaseDetailsPresenter().
   */
  private final class FeatureFragmentSubcomponent
      implements FeatureModule.FeatureSubcomponent {
    private FeatureFragmentSubcomponent(FeatureFragmentSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(
          buildInjectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    @Override
    public void inject(ShowcaseCatalogFragment arg0) {
      injectFeatureFragment(arg0);
    }

    /**
     * Base members, tracker and error handler go in first, then a presenter built anew for this
     * injection.
     */
    private ShowcaseCatalogFragment injectFeatureFragment(ShowcaseCatalogFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      ShowcaseCatalogFragmentInjector.injectPresenter(instance, createShowcaseDetailsPresenter());
      return instance;
    }
  }

  /**
   * Builder for the catalog fragment subcomponent. It refuses to build until a non-null fragment
   * has been seeded.
   */
  private final class FeatureFragmentSubcomponentBuilder
      extends FeatureModule.FeatureSubcomponent.Builder {
    private ShowcaseCatalogFragment fragment;

    @Override
    public FeatureModule.FeatureSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            ShowcaseCatalogFragment.class.getCanonicalName() + " must be set");
      }
      return new FeatureFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(ShowcaseCatalogFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent that keeps the VideotekaModule taken from its builder. That module is never null
   * once the builder's build() has run.
   */
  private final class VideotekaSubcomponent
      implements VideotekaFragmentModule.VideotekaFragmentSubcomponent {
    private VideotekaModule module;

    private VideotekaSubcomponent(VideotekaSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(
          buildInjectorMap(),
          Collections.emptyMap(),
          Collections.emptyMap(),
          Collections.emptyMap());
    }

    /**
     * Builds a new presenter on each call, from this subcomponent's module, both routers, the
     * business manager, fresh storage settings, a fresh service registry and the error handler.
     */
    private VideotekaPresenter videotekaPresenter() {
      return VideotekaModule_ProvideVideotekaFactory.proxyProvideVideoteka(
          module,
          routerProvider.get(),
          mainRouterProvider.get(),
          businessManagerProvider.get(),
          createStorageSettings(),
          createServiceRegistry(),
          errorHandlerProvider.get());
    }

    /**
     * Copies the builder's module, which build() has already defaulted.
     */
    private void initialize(final VideotekaSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(VideotekaFragment arg0) {
      injectVideotekaFragment(arg0);
    }

    /**
     * Injection order matches the other fragment subcomponents.
     */
    private VideotekaFragment injectVideotekaFragment(VideotekaFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      VideotekaFragmentInjector.injectPresenter(instance, videotekaPresenter());
      return instance;
    }
  }

  /**
   * Builder for the Videoteka subcomponent. The module is optional and the fragment is required.
   */
  private final class VideotekaSubcomponentBuilder
      extends VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder {
    private VideotekaModule module;

    private VideotekaFragment fragment;

    @Override
    public VideotekaFragmentModule.VideotekaFragmentSubcomponent build() {
      // Without an explicit module, a new VideotekaModule is made here.
      if (module == null) {
        this.module = new VideotekaModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            VideotekaFragment.class.getCanonicalName() + " must be set");
      }
      return new VideotekaSubcomponent(this);
    }

    @Override
    public void seedInstance(VideotekaFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }
}
