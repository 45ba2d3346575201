package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.channellist.ChannelListFactory;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.ChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgDatePickerDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.LocalReminderDialogModule;
import com.zenlera.domrutv.di.injectors.MainFragmentFactory;
import com.zenlera.domrutv.di.injectors.MainFragmentProviderFactory;
import com.zenlera.domrutv.di.injectors.MainscreenFragmentModule;
import com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule;
import com.zenlera.domrutv.di.injectors.OpenParentControlDialogModule;
import com.zenlera.domrutv.di.module.injectors.TelevisionFragmentInjectorModule;
import com.zenlera.domrutv.di.injectors.TimeZonesDialogModule;
import com.zenlera.domrutv.di.injectors.TryAndBuyFilmItemDialogModule;
import com.zenlera.domrutv.di.injectors.TryAndBuyPackageDialogModule;
import com.zenlera.domrutv.di.injectors.WatchEveryWhereDialogModule;
import com.zenlera.domrutv.di.module.profile.ProfileDetailDialogFragmentModule;
import com.zenlera.domrutv.di.module.television.TelevisionFragmentModule;
import com.zenlera.domrutv.di.television.TelevisionFragmentModule_ProvideTelevisionFragmentFactory;
import com.zenlera.domrutv.di.tryandbuy.TryAndBuyModule_ProvideFilmItemDialogFactory;
import com.zenlera.domrutv.di.tryandbuy.TryAndBuyModule_ProvidePackageDialogFactory;
import com.zenlera.domrutv.features.channellist.ChannelListPresenterHelper;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels.BlockedChannelsDialog;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.messages.MessageDisplayer;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.InjectableControllerInjector;
import com.zenlera.domrutv.ui.InjectableFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.DialogManagerBinder;
import com.zenlera.domrutv.ui.dialogs.LocalReminderDialog;
import com.zenlera.domrutv.ui.dialogs.OpenAdultContentDialog;
import com.zenlera.domrutv.ui.dialogs.timezoneselection.TimeZonesDialogFragment;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.PresenterInjector;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialogPresenterInjector;
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenter;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenterHelper;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenter;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenterHelper;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.payment.PaymentManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Application component: subcomponent builders and member injection for dialogs and fragments.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * The injection methods below call get() on these providers during every inject, so they must be
   * assigned before any subcomponent injects; a null here fails only then, with a
   * NullPointerException.
   */
  private Provider<ParentControlService> parentControlServiceProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private ApiModule apiModule;

  private Provider<WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder> watchEveryWhereDialogBuilderProvider;

  private Provider<OpenParentControlDialogModule.OpenParentControlDialogSubcomponent.Builder> openParentControlDialogBuilderProvider;

  private Provider<EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent.Builder> epgDatePickerDialogBuilderProvider;

  private BusinessModule businessModule;

  private Provider<PaymentManager> paymentManagerProvider;

  private Provider<RegionService> regionServiceProvider;

  private Provider<ScreenRouter> screenRouterProvider;

  private Provider<VideoPlayerRouter> videoPlayerRouterProvider;

  private Provider<MessageDisplayer> messageDisplayerProvider;

  private Provider<ContentGateway> contentGatewayProvider;

  /**
   * Builder for the AddEmailDialog subcomponent. seedInstance must be called with a non-null
   * dialog before build, or build throws.
   */
  private final class AddEmailDialogSubcomponentBuilder extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    private ProfileDetailDialogFragmentModule profileDetailDialogFragmentModule;

    private AddEmailDialog addEmailDialog;

    /**
     * Goes through buildSubcomponent so this path and a direct call share the same defaulting and
     * checks.
     */
    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public AddEmailDialogModule.AddEmailDialogSubcomponent buildSubcomponent() {
      // No module was supplied, so a new default ProfileDetailDialogFragmentModule is created; an
      // instance supplied earlier is kept.
      if (profileDetailDialogFragmentModule == null) {
        this.profileDetailDialogFragmentModule = new ProfileDetailDialogFragmentModule();
      }
      // The seeded dialog is the one required input; a missing seed fails here rather than later
      // inside injection.
      if (addEmailDialog == null) {
        throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
      }
      // The subcomponent receives this builder itself, so any field set after this call is not
      // seen by it.
      return new AddEmailDialogSubcomponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull rejects null at once, so a null seed fails here and never gets as
     * far as build. A second call replaces the first instance.
     */
    @Override
    public void seedInstance(AddEmailDialog dialog) {
      this.addEmailDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Same rules as the email builder: a default module when none is set, and a required non-null
   * dialog seed.
   */
  private final class AddPhoneDialogSubcomponentBuilder extends AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder {
    private ProfileDetailDialogFragmentModule profileDetailDialogFragmentModule;

    private AddPhoneDialog addPhoneDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public AddPhoneDialogModule.AddPhoneDialogSubcomponent buildSubcomponent() {
      if (profileDetailDialogFragmentModule == null) {
        this.profileDetailDialogFragmentModule = new ProfileDetailDialogFragmentModule();
      }
      if (addPhoneDialog == null) {
        throw new IllegalStateException(AddPhoneDialog.class.getCanonicalName() + " must be set");
      }
      return new AddPhoneDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddPhoneDialog dialog) {
      this.addPhoneDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Injects MainscreenFragment. The fragment factory is fixed when the subcomponent is built;
   * every other dependency is fetched from the outer providers each time inject runs.
   */
  private final class MainscreenFragmentSubcomponentImpl implements MainscreenFragmentModule.MainscreenFragmentSubcomponent {
    private MainFragmentFactory mainFragmentFactory;

    private MainscreenFragmentSubcomponentImpl(MainscreenFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new dispatching injector is built on each call from buildInjectorMap() and three empty
     * maps, so entries added to that map later are seen by the next injection.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * A new presenter is made on every call, and each provider is asked again. Whether the same
     * routers, gateway or tracker come back depends on how those providers are bound. The argument
     * order must match provideMainFragment.
     */
    private MainscreenPresenter mainscreenPresenter() {
      return MainFragmentProviderFactory.provideMainFragment(mainFragmentFactory, screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), createConfigStorage(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * The builder always puts a factory in place before constructing this class, so the field is
     * non-null here.
     */
    private void initialize(final MainscreenFragmentSubcomponentBuilder builder) {
      this.mainFragmentFactory = builder.mainFragmentFactory;
    }

    @Override
    public void inject(MainscreenFragment fragment) {
      injectMainscreenFragment(fragment);
    }

    /**
     * Members go in first, then the displayer and tracker, and the presenter last. A fragment that
     * has already been injected and is injected again gets a fresh presenter.
     */
    private MainscreenFragment injectMainscreenFragment(MainscreenFragment fragment) {
      InjectableControllerInjector.injectMembers(fragment, androidInjector());
      FragmentInjector.setMessageDisplayer(fragment, messageDisplayerProvider.get());
      FragmentInjector.setAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      MainscreenPresenterHelper.setPresenter(fragment, mainscreenPresenter());
      return fragment;
    }
  }

  /**
   * Builder for the Mainscreen subcomponent. It defaults the MainFragmentFactory and requires the
   * fragment to be seeded first.
   */
  private final class MainscreenFragmentSubcomponentBuilder extends MainscreenFragmentModule.MainscreenFragmentSubcomponent.Builder {
    private MainFragmentFactory mainFragmentFactory;

    private MainscreenFragment mainscreenFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public MainscreenFragmentModule.MainscreenFragmentSubcomponent buildSubcomponent() {
      // A factory set before build is kept; otherwise a new one is created for this subcomponent
      // only.
      if (mainFragmentFactory == null) {
        this.mainFragmentFactory = new MainFragmentFactory();
      }
      // The seeded fragment is checked here but is not passed on to the subcomponent; inject
      // receives the fragment on its own.
      if (mainscreenFragment == null) {
        throw new IllegalStateException(MainscreenFragment.class.getCanonicalName() + " must be set");
      }
      return new MainscreenFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainscreenFragment fragment) {
      this.mainscreenFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects TelevisionFragment in the same way as Mainscreen, with its presenter taken from
   * TelevisionFragmentModule.
   */
  private final class TelevisionFragmentSubcomponentImpl implements TelevisionFragmentInjectorModule.TelevisionFragmentSubcomponent {
    private TelevisionFragmentModule televisionFragmentModule;

    private TelevisionFragmentSubcomponentImpl(TelevisionFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * This presenter receives createAccountStorage() where the Mainscreen presenter receives
     * createConfigStorage(); the two argument lists are not the same. A new presenter is created
     * on each call.
     */
    private TelevisionPresenter televisionPresenter() {
      return TelevisionFragmentModule_ProvideTelevisionFragmentFactory.proxyProvideTelevisionFragment(televisionFragmentModule, screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), createAccountStorage(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    private void initialize(final TelevisionFragmentSubcomponentBuilder builder) {
      this.televisionFragmentModule = builder.televisionFragmentModule;
    }

    @Override
    public void inject(TelevisionFragment fragment) {
      injectTelevisionFragment(fragment);
    }

    /**
     * Same order as the Mainscreen injection, with the presenter set last.
     */
    private TelevisionFragment injectTelevisionFragment(TelevisionFragment fragment) {
      InjectableControllerInjector.injectMembers(fragment, androidInjector());
      FragmentInjector.setMessageDisplayer(fragment, messageDisplayerProvider.get());
      FragmentInjector.setAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      TelevisionPresenterHelper.setPresenter(fragment, televisionPresenter());
      return fragment;
    }
  }

  /**
   * Builder for the Television subcomponent. It defaults the module and requires the fragment
   * seed.
   */
  private final class TelevisionFragmentSubcomponentBuilder extends TelevisionFragmentInjectorModule.TelevisionFragmentSubcomponent.Builder {
    private TelevisionFragmentModule televisionFragmentModule;

    private TelevisionFragment televisionFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public TelevisionFragmentInjectorModule.TelevisionFragmentSubcomponent buildSubcomponent() {
      // A module instance set earlier is used as is, so its state is shared with the presenter
      // provider.
      if (televisionFragmentModule == null) {
        this.televisionFragmentModule = new TelevisionFragmentModule();
      }
      if (televisionFragment == null) {
        throw new IllegalStateException(TelevisionFragment.class.getCanonicalName() + " must be set");
      }
      return new TelevisionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TelevisionFragment fragment) {
      this.televisionFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Dialog subcomponent that keeps no state. The builder is accepted only to tie construction to a
   * checked build.
   */
  private final class BlockedChannelsDialogSubcomponentImpl implements BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent {
    private BlockedChannelsDialogSubcomponentImpl(BlockedChannelsDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BlockedChannelsDialog dialog) {
      injectDialog(dialog);
    }

    /**
     * Dialogs get members and the analytics tracker only. No message displayer or presenter is
     * bound here.
     */
    private BlockedChannelsDialog injectDialog(BlockedChannelsDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      return dialog;
    }
  }

  /**
   * Builder for BlockedChannelsDialog. It has no module to default, so the only check is the
   * seeded dialog.
   */
  private final class BlockedChannelsDialogSubcomponentBuilder extends BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder {
    private BlockedChannelsDialog blockedChannelsDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent buildSubcomponent() {
      if (blockedChannelsDialog == null) {
        throw new IllegalStateException(BlockedChannelsDialog.class.getCanonicalName() + " must be set");
      }
      return new BlockedChannelsDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BlockedChannelsDialog dialog) {
      this.blockedChannelsDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Injects NewChannelListDialogFragment. Unlike the other dialogs it also sets a presenter.
   */
  private final class NewChannelListDialogFragmentSubcomponentImpl implements NewChannelListDialogFragmentModule.NewChannelListDialogFragmentSubcomponent {
    private NewChannelListDialogFragmentSubcomponentImpl(NewChannelListDialogFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(NewChannelListDialogFragment fragment) {
      injectFragment(fragment);
    }

    private NewChannelListDialogFragment injectFragment(NewChannelListDialogFragment fragment) {
      InjectableFragmentInjector.injectMembers(fragment, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      // providePresenter takes no argument from this component, so the presenter does not depend
      // on any provider held here.
      ChannelListPresenterHelper.setPresenter(fragment, ChannelListFactory.providePresenter());
      return fragment;
    }
  }

  /**
   * Builder for NewChannelListDialogFragment. Build throws if the fragment was never seeded.
   */
  private final class NewChannelListDialogFragmentSubcomponentBuilder extends NewChannelListDialogFragmentModule.NewChannelListDialogFragmentSubcomponent.Builder {
    private NewChannelListDialogFragment newChannelListDialogFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public NewChannelListDialogFragmentModule.NewChannelListDialogFragmentSubcomponent buildSubcomponent() {
      if (newChannelListDialogFragment == null) {
        throw new IllegalStateException(NewChannelListDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new NewChannelListDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewChannelListDialogFragment fragment) {
      this.newChannelListDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Stateless subcomponent for OpenAdultContentDialog, with the same members-plus-tracker
   * injection as the other dialogs.
   */
  private final class OpenAdultContentDialogSubcomponentImpl implements OpenAdultContentDialogModule.OpenAdultContentDialogSubcomponent {
    private OpenAdultContentDialogSubcomponentImpl(OpenAdultContentDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(OpenAdultContentDialog dialog) {
      injectDialog(dialog);
    }

    private OpenAdultContentDialog injectDialog(OpenAdultContentDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      return dialog;
    }
  }

  /**
   * Builder for OpenAdultContentDialog. Build throws unless a non-null dialog was seeded first.
   */
  private final class OpenAdultContentDialogSubcomponentBuilder extends OpenAdultContentDialogModule.OpenAdultContentDialogSubcomponent.Builder {
    private OpenAdultContentDialog openAdultContentDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public OpenAdultContentDialogModule.OpenAdultContentDialogSubcomponent buildSubcomponent() {
      if (openAdultContentDialog == null) {
        throw new IllegalStateException(OpenAdultContentDialog.class.getCanonicalName() + " must be set");
      }
      return new OpenAdultContentDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OpenAdultContentDialog dialog) {
      this.openAdultContentDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Stateless subcomponent for BaseDialog, with members and the analytics tracker only.
   */
  private final class BaseDialogSubcomponentImpl implements BaseDialogModule.BaseDialogSubcomponent {
    private BaseDialogSubcomponentImpl(BaseDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BaseDialog dialog) {
      injectDialog(dialog);
    }

    private BaseDialog injectDialog(BaseDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      return dialog;
    }
  }

  /**
   * Builder for BaseDialog. The seed is required before build.
   */
  private final class BaseDialogSubcomponentBuilder extends BaseDialogModule.BaseDialogSubcomponent.Builder {
    private BaseDialog baseDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public BaseDialogModule.BaseDialogSubcomponent buildSubcomponent() {
      if (baseDialog == null) {
        throw new IllegalStateException(BaseDialog.class.getCanonicalName() + " must be set");
      }
      return new BaseDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseDialog dialog) {
      this.baseDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Stateless subcomponent for LocalReminderDialog, with members and the analytics tracker only.
   */
  private final class LocalReminderDialogSubcomponentImpl implements LocalReminderDialogModule.LocalReminderDialogSubcomponent {
    private LocalReminderDialogSubcomponentImpl(LocalReminderDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(LocalReminderDialog dialog) {
      injectDialog(dialog);
    }

    private LocalReminderDialog injectDialog(LocalReminderDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      return dialog;
    }
  }

  /**
   * Builder for LocalReminderDialog. The seed is required before build.
   */
  private final class LocalReminderDialogSubcomponentBuilder extends LocalReminderDialogModule.LocalReminderDialogSubcomponent.Builder {
    private LocalReminderDialog localReminderDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public LocalReminderDialogModule.LocalReminderDialogSubcomponent buildSubcomponent() {
      if (localReminderDialog == null) {
        throw new IllegalStateException(LocalReminderDialog.class.getCanonicalName() + " must be set");
      }
      return new LocalReminderDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocalReminderDialog dialog) {
      this.localReminderDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Stateless subcomponent for TimeZonesDialogFragment, with members and the analytics tracker
   * only.
   */
  private final class TimeZonesDialogFragmentSubcomponentImpl implements TimeZonesDialogModule.TimeZonesDialogFragmentSubcomponent {
    private TimeZonesDialogFragmentSubcomponentImpl(TimeZonesDialogFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(TimeZonesDialogFragment fragment) {
      injectFragment(fragment);
    }

    private TimeZonesDialogFragment injectFragment(TimeZonesDialogFragment fragment) {
      InjectableFragmentInjector.injectMembers(fragment, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      return fragment;
    }
  }

  /**
   * Builder for TimeZonesDialogFragment. The seed is required before build.
   */
  private final class TimeZonesDialogFragmentSubcomponentBuilder extends TimeZonesDialogModule.TimeZonesDialogFragmentSubcomponent.Builder {
    private TimeZonesDialogFragment timeZonesDialogFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public TimeZonesDialogModule.TimeZonesDialogFragmentSubcomponent buildSubcomponent() {
      if (timeZonesDialogFragment == null) {
        throw new IllegalStateException(TimeZonesDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new TimeZonesDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TimeZonesDialogFragment fragment) {
      this.timeZonesDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Stateless subcomponent for EpgDatePickerDialogFragment, with members and the analytics tracker
   * only.
   */
  private final class EpgDatePickerDialogFragmentSubcomponentImpl implements EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent {
    private EpgDatePickerDialogFragmentSubcomponentImpl(EpgDatePickerDialogFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(EpgDatePickerDialogFragment fragment) {
      injectFragment(fragment);
    }

    private EpgDatePickerDialogFragment injectFragment(EpgDatePickerDialogFragment fragment) {
      InjectableFragmentInjector.injectMembers(fragment, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      return fragment;
    }
  }

  /**
   * Builder for EpgDatePickerDialogFragment. The seed is required before build.
   */
  private final class EpgDatePickerDialogFragmentSubcomponentBuilder extends EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent.Builder {
    private EpgDatePickerDialogFragment epgDatePickerDialogFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent buildSubcomponent() {
      if (epgDatePickerDialogFragment == null) {
        throw new IllegalStateException(EpgDatePickerDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new EpgDatePickerDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EpgDatePickerDialogFragment fragment) {
      this.epgDatePickerDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Stateless subcomponent for ChannelListDialogFragment. It sets no presenter, unlike
   * NewChannelListDialogFragment.
   */
  private final class ChannelListDialogFragmentSubcomponentImpl implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
    private ChannelListDialogFragmentSubcomponentImpl(ChannelListDialogFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ChannelListDialogFragment fragment) {
      injectFragment(fragment);
    }

    private ChannelListDialogFragment injectFragment(ChannelListDialogFragment fragment) {
      InjectableFragmentInjector.injectMembers(fragment, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      return fragment;
    }
  }

  /**
   * Builder for ChannelListDialogFragment. The seed is required before build.
   */
  private final class ChannelListDialogFragmentSubcomponentBuilder extends ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.Builder {
    private ChannelListDialogFragment channelListDialogFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent buildSubcomponent() {
      if (channelListDialogFragment == null) {
        throw new IllegalStateException(ChannelListDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ChannelListDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelListDialogFragment fragment) {
      this.channelListDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects TryAndBuyFilmItemDialog, adding a presenter after the shared dialog bindings.
   */
  private final class TryAndBuyFilmItemDialogSubcomponentImpl implements TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent {
    private TryAndBuyFilmItemDialogSubcomponentImpl(TryAndBuyFilmItemDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(TryAndBuyFilmItemDialog dialog) {
      injectDialog(dialog);
    }

    private TryAndBuyFilmItemDialog injectDialog(TryAndBuyFilmItemDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      // The presenter comes from a static call with no arguments, so nothing from this component
      // reaches it. It is set after members and the tracker.
      PresenterInjector.injectPresenter(dialog, TryAndBuyModule_ProvideFilmItemDialogFactory.provideFilmItemDialogChecked());
      return dialog;
    }
  }

  /**
   * Builder for TryAndBuyFilmItemDialog. The seed is required before build.
   */
  private final class TryAndBuyFilmItemDialogSubcomponentBuilder extends TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.Builder {
    private TryAndBuyFilmItemDialog tryAndBuyFilmItemDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent buildSubcomponent() {
      if (tryAndBuyFilmItemDialog == null) {
        throw new IllegalStateException(TryAndBuyFilmItemDialog.class.getCanonicalName() + " must be set");
      }
      return new TryAndBuyFilmItemDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TryAndBuyFilmItemDialog dialog) {
      this.tryAndBuyFilmItemDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Injects TryAndBuyPackageDialog in the same way as the film item dialog, using the package
   * presenter.
   */
  private final class TryAndBuyPackageDialogSubcomponentImpl implements TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent {
    private TryAndBuyPackageDialogSubcomponentImpl(TryAndBuyPackageDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(buildInjectorMap(), Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(TryAndBuyPackageDialog dialog) {
      injectDialog(dialog);
    }

    private TryAndBuyPackageDialog injectDialog(TryAndBuyPackageDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      // The package presenter is also made by a static call with no arguments, and it is injected
      // last.
      TryAndBuyPackageDialogPresenterInjector.injectPresenter(dialog, TryAndBuyModule_ProvidePackageDialogFactory.providePackageDialogChecked());
      return dialog;
    }
  }
}
