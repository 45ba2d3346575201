/*
 * Assembles part of the app's dependency graph as provider fields for routing, analytics, the API
 * client and the API services. initialize2 builds most service providers from apiClientProvider
 * and builds the navigation providers from the builder's navigation module. The nested builders
 * and subcomponent let dialogs be injected with values from this outer component.
 * apiClientProvider has to be set before initialize2 runs. Each subcomponent builder needs
 * seedInstance before build.
 */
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

import ru.terrakok.cicerone.NavigatorHolder;

public final class AppComponentImpl implements AppComponent {

  /**
   * Provider for the main router; nothing shown here assigns or reads it.
   */
  private javax.inject.Provider<MainRouter> mainRouterProvider;

  private javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Every API service factory in initialize2 reads this field's current value, except the
   * navigation and event ones.
   */
  private javax.inject.Provider<ApiClient> apiClientProvider;

  /**
   * Builds the need-buy-serial dialog's subcomponent once seedInstance has stored the dialog. As
   * an inner class, it is tied to this component's instance.
   */
  private final class NeedBuySerialDialogSubcomponentBuilder
      extends NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder {
    private NeedBuySerialDialog dialog;

    @Override
    public NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent build() {
      // If seedInstance was never called, build fails with IllegalStateException instead of
      // returning a subcomponent with no dialog.
      if (dialog == null) {
        throw new IllegalStateException(
            NeedBuySerialDialog.class.getCanonicalName() + " must be set");
      }
      return new NeedBuySerialDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NeedBuySerialDialog instance) {
      // A null instance is rejected here, so the check in build only catches seedInstance never
      // being called.
      this.dialog = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Unlike the other builders shown, this one also holds a module, which it can create on its own.
   */
  private final class AddEmailDialogSubcomponentBuilder
      extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    /**
     * There is no setter for this field in the code shown, so it stays null until build fills it.
     */
    private ProfileDetailModule addEmailModule;

    private AddEmailDialog addEmailDialog;

    @Override
    public AddEmailDialogModule.AddEmailDialogSubcomponent build() {
      if (addEmailModule == null) {
        // A missing module is replaced with a new ProfileDetailModule instead of being treated as
        // an error. Only the dialog instance is mandatory.
        this.addEmailModule = new ProfileDetailModule();
      }
      if (addEmailDialog == null) {
        // This check runs after the module default, so a missing dialog still fails even when the
        // module was supplied.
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
   * Injects NewChannelListDialogFragment with an Android injector, the outer component's error
   * handler and a channel list presenter.
   */
  private final class ChannelListFragmentSubcomponent
      implements NewChannelListDialogModule.NewChannelListDialogFragmentSubcomponent {
    /**
     * The builder is accepted but not read. The fragment seeded into it is never kept, and the
     * instance given to inject is what gets filled.
     */
    private ChannelListFragmentSubcomponent(ChannelListFragmentSubcomponentBuilder builder) {}

    /**
     * Each call builds a new DispatchingAndroidInjector. It passes buildInjectorMap() as the first
     * argument and three empty maps as the rest.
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
     * Injection order is the Android injector first, then the error handler, then the presenter.
     * The same instance is returned after all three are set.
     */
    private NewChannelListDialogFragment injectChannelListFragment(
        NewChannelListDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      // The error handler comes from the outer component's provider when the fragment is injected,
      // not when the subcomponent is built. errorHandlerProvider therefore has to be assigned by
      // then.
      DialogInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      // The presenter comes from a static factory call on each injection, not from a provider
      // field of this component.
      ChannelListInjector.injectPresenter(instance, ChannelListFactory.provideChannelList());
      return instance;
    }
  }

  /**
   * Builder for the channel list subcomponent. seedInstance must run before build.
   */
  private final class ChannelListFragmentSubcomponentBuilder
      extends NewChannelListDialogModule.NewChannelListDialogFragmentSubcomponent.Builder {
    private NewChannelListDialogFragment fragment;

    @Override
    public NewChannelListDialogModule.NewChannelListDialogFragmentSubcomponent build() {
      // Same guard as the other builders: a fragment that was never seeded makes build throw
      // IllegalStateException.
      if (fragment == null) {
        throw new IllegalStateException(
            NewChannelListDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ChannelListFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(NewChannelListDialogFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Wraps each factory with dagger.a.b_2.a and stores the result in its field. The field values
   * passed here are read now, so a later reassignment of apiClientProvider would not reach these
   * factories.
   */
  private void initialize2(Builder builder) {
    // The channel, EPG, content, subscription, VOD and search services are all built from the same
    // apiClientProvider.
    channelServiceProvider = dagger.a.b_2.a(ChannelServiceFactory.create(apiClientProvider));
    epgServiceProvider = dagger.a.b_2.a(EpgServiceFactory.create(apiClientProvider));
    // The screen factory and dialog navigator holder depend only on builder.navigationModule, not
    // on the API client.
    screenFactoryProvider = dagger.a.b_2.a(ScreenFactoryFactory.create(builder.navigationModule));
    dialogNavigatorHolderProvider =
        dagger.a.b_2.a(DialogNavigatorHolderFactory.create(builder.navigationModule));
    contentServiceProvider = dagger.a.b_2.a(ContentServiceFactory.create(apiClientProvider));
    subscriptionServiceProvider =
        dagger.a.b_2.a(SubscriptionServiceFactory.create(apiClientProvider));
    // The event dispatcher factory takes no arguments, so this provider has no dependency on other
    // fields.
    eventDispatcherProvider = dagger.a.b_2.a(EventDispatcherFactory.create());
    vodServiceProvider = dagger.a.b_2.a(VodServiceFactory.create(apiClientProvider));
    searchServiceProvider = dagger.a.b_2.a(SearchServiceFactory.create(apiClientProvider));
  }

  /**
   * Module instance kept by the component; it is not read by any code shown here.
   */
  private CoreModule coreModule;

  private RestModule restModule;

  /**
   * Declared alongside the other service providers but not assigned in initialize2.
   */
  private javax.inject.Provider<ProfileService> profileServiceProvider;

  private javax.inject.Provider<ScreenFactory> screenFactoryProvider;

  private javax.inject.Provider<NavigatorHolder> dialogNavigatorHolderProvider;

  private javax.inject.Provider<ContentService> contentServiceProvider;

  private javax.inject.Provider<SubscriptionService> subscriptionServiceProvider;

  private javax.inject.Provider<EventDispatcher> eventDispatcherProvider;

  private javax.inject.Provider<SearchService> searchServiceProvider;

  private javax.inject.Provider<ChannelService> channelServiceProvider;

  private javax.inject.Provider<EpgService> epgServiceProvider;

  private javax.inject.Provider<VodService> vodServiceProvider;

  /**
   * Read by ChannelListFragmentSubcomponent during injection; initialize2 does not assign it.
   */
  private javax.inject.Provider<ErrorHandler> errorHandlerProvider;
}
