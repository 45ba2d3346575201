package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.domrutv.business.gateway.ChannelInfoGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.attachdevice.AttachDeviceFactory;
import com.zenlera.domrutv.di.attachdevice.AttachDeviceModule;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.modules.devicemanagement.DeviceManagementFactory;
import com.zenlera.domrutv.di.modules.devicemanagement.DeviceManagementModule;
import com.zenlera.domrutv.di.modules.epg.EpgModule;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.ChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.ConfirmPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.DevManFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgDatePickerDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.injectors.SearchFragmentModule;
import com.zenlera.domrutv.di.module.injectors.SubscriptionFragmentModule;
import com.zenlera.domrutv.di.module.injectors.SubscriptionProfileFragmentModule;
import com.zenlera.domrutv.di.injectors.SupportFragmentModule;
import com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule;
import com.zenlera.domrutv.di.profile.detail.ProfileDetailModule;
import com.zenlera.domrutv.di.profile.detail.SupportModule;
import com.zenlera.domrutv.di.profile.detail.SupportPresenterFactory;
import com.zenlera.domrutv.di.module.search.ChannelInfoGatewayFactory;
import com.zenlera.domrutv.di.module.search.SearchPresenterFactory;
import com.zenlera.domrutv.di.tvchannels.TvChannelsFragmentModule_ProvideTvChannelsPresenterFactory;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.attachdevice.AttachDevicePresenter;
import com.zenlera.domrutv.features.attachdevice.PresenterInjector;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManPresenterInjector;
import com.zenlera.domrutv.features.devicemanagement.DeviceManagementPresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseFragment;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchasePresenterInjector;
import com.zenlera.domrutv.features.profile.detail.support.SupportFragment;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenter;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenterSetter;
import com.zenlera.domrutv.features.search.SearchFragment;
import com.zenlera.domrutv.features.search.SearchPresenter;
import com.zenlera.domrutv.features.search.SearchPresenterSetter;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.InjectableControllerInjector;
import com.zenlera.domrutv.ui.InjectableFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.DialogFragmentInjector;
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;
import com.zenlera.domrutv.ui.fragments.commands.PresenterAssigner;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenter;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenterHelper;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

// Dagger component implementation: subcomponent builders and members injection
// for the fragments and dialogs of the app.
public final class AppComponentImpl implements AppComponent {
    /**
     * Every inject path calls get() on these providers at injection time, not at construction. So
     * they must all be assigned before any subcomponent injects anything, or the first injection
     * fails with a NullPointerException.
     */
    private Provider<WatchEverywhereService> apiServiceProvider;
    private Provider<AnalyticsTracker> utilsProvider2;
    private ApiModule appModule;
    private Provider<AddEmailDialogModule.AddEmailDialogSubcomponent.Builder> addEmailDialogBuilderProvider;
    private BusinessModule networkModule;
    private Provider<ScreenRouter> channelRepository;
    private Provider<VideoPlayerRouter> imageLoaderProvider;
    /**
     * This AnalyticsTracker is the monitoring one, a different type from the utils.analytics one
     * held in utilsProvider2. appConfig goes to setMessageDisplayer and utilsProvider2 goes to
     * setContentLoader and bindDialogManager. Swapping the two providers will not compile.
     */
    private Provider<com.zenlera.domrutv.monitoring.AnalyticsTracker> appConfig;
    private Provider<CatalogService> configProvider;
    private Provider<ContentGateway> businessManagerProvider;

    private final class EpgDatePickerDialogSubcomponentBuilder
            extends EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent.Builder {
        private EpgDatePickerDialogFragment fragment;

        @Override
        public EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent build() {
            // A seeded fragment is the only requirement; this builder has no module to default.
            // Calling build() before seedInstance throws an IllegalStateException whose message is
            // the canonical class name followed by " must be set".
            if (this.fragment != null) {
                return new EpgDatePickerSubcomponentImpl(this);
            }
            throw new IllegalStateException(EpgDatePickerDialogFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(EpgDatePickerDialogFragment fragment) {
            // checkNotNull rejects a null fragment here, so a null fails at seeding time rather
            // than at build().
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class ChannelListDialogSubcomponent
            implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
        /**
         * The builder is not read. This subcomponent holds no state of its own and resolves
         * everything through the outer component.
         */
        private ChannelListDialogSubcomponent(ChannelListSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            // Rebuilt on every call from buildInjectorMap() plus three empty maps, so nothing is
            // cached between injections. Each inject call pays for building the map again. The
            // same pattern repeats in every subcomponent below.
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(ChannelListDialogFragment arg0) {
            injectChannelListDialogFragment(arg0);
        }

        /**
         * The dialog path uses InjectableFragmentInjector, not InjectableControllerInjector. It
         * binds only the dialog manager and sets no presenter, message displayer or content
         * loader.
         */
        private ChannelListDialogFragment injectChannelListDialogFragment(ChannelListDialogFragment instance) {
            InjectableFragmentInjector.injectMembers(instance, androidInjector());
            DialogFragmentInjector.bindDialogManager(instance, AppComponentImpl.this.utilsProvider2.get());
            return instance;
        }
    }

    private final class ConfirmPhoneDialogSubcomponentBuilder
            extends ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.Builder {
        private ProfileDetailModule module;
        private ConfirmPhoneDialog dialog;

        @Override
        public ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent build() {
            // The module is defaulted before the fragment check. A failing build() still leaves a
            // module on the builder, and a later build() after seeding reuses that same module.
            if (this.module == null) {
                this.module = new ProfileDetailModule();
            }
            // The subcomponent is created only once a dialog has been seeded. Otherwise an
            // IllegalStateException is thrown.
            if (this.dialog != null) {
                return new ConfirmPhoneDialogSubcomponentImpl(this);
            }
            throw new IllegalStateException(ConfirmPhoneDialog.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(ConfirmPhoneDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    private final class AddEmailDialogSubcomponentBuilder
            extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
        private ProfileDetailModule addEmailModule;
        private AddEmailDialog addEmailDialog;

        @Override
        public AddEmailDialogModule.AddEmailDialogSubcomponent build() {
            // Defaulted only when no module was supplied. A module set earlier on this builder is
            // kept as is.
            if (this.addEmailModule == null) {
                this.addEmailModule = new ProfileDetailModule();
            }
            if (this.addEmailDialog != null) {
                return new AddEmailDialogSubcomponentImpl(this);
            }
            throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(AddEmailDialog dialog) {
            this.addEmailDialog = Preconditions.checkNotNull(dialog);
        }
    }

    private final class AddPhoneDialogSubcomponentBuilder
            extends AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder {
        private ProfileDetailModule dialogModule;
        private AddPhoneDialog dialog;

        @Override
        public AddPhoneDialogModule.AddPhoneDialogSubcomponent build() {
            // As with the other profile dialogs, a fresh ProfileDetailModule is created when none
            // was supplied.
            if (this.dialogModule == null) {
                this.dialogModule = new ProfileDetailModule();
            }
            if (this.dialog != null) {
                return new AddPhoneDialogSubcomponentImpl(this);
            }
            throw new IllegalStateException(AddPhoneDialog.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(AddPhoneDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    private final class EpgFragmentReloadedSubcomponentBuilder
            extends EpgFragmentModule.EpgFragmentSubcomponent.Builder {
        private EpgModule presenterModule;
        private EpgFragmentReloaded reloaded;

        @Override
        public EpgFragmentModule.EpgFragmentSubcomponent build() {
            // A caller-supplied EpgModule wins. A new one is created only when the field is still
            // null.
            if (this.presenterModule == null) {
                this.presenterModule = new EpgModule();
            }
            if (this.reloaded != null) {
                return new EpgFragmentReloadedSubcomponent(this);
            }
            throw new IllegalStateException(EpgFragmentReloaded.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(EpgFragmentReloaded reloaded) {
            this.reloaded = Preconditions.checkNotNull(reloaded);
        }
    }

    private final class SearchFragmentSubcomponentImpl implements SearchFragmentModule.SearchFragmentSubcomponent {
        private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * The result feeds createSearchViewModel. Each search presenter gets its own gateway,
         * built from the current configProvider.get() value.
         */
        private ChannelInfoGateway createSearchPresenter() {
            return ChannelInfoGatewayFactory.provideChannelInfoGateway(AppComponentImpl.this.configProvider.get());
        }

        /**
         * Called once per inject. Injecting the same SearchFragment twice replaces its presenter
         * with a new instance. The argument order must match
         * SearchPresenterFactory.provideSearchPresenter's parameter list, since several arguments
         * come from providers of different types.
         */
        private SearchPresenter createSearchViewModel() {
            return SearchPresenterFactory.provideSearchPresenter(AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.imageLoaderProvider.get(), AppComponentImpl.this.businessManagerProvider.get(), createSearchPresenter(), AppComponentImpl.this.createDeviceStorage(), AppComponentImpl.this.createServiceRegistry(), AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(SearchFragment arg0) {
            injectSearchFragment(arg0);
        }

        /**
         * Order: the base injector first, then the message displayer and content loader, and the
         * presenter last. The presenter, with all its dependency lookups, is built only after the
         * base-class members are in place.
         */
        private SearchFragment injectSearchFragment(SearchFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setMessageDisplayer(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setContentLoader(instance, AppComponentImpl.this.utilsProvider2.get());
            SearchPresenterSetter.setPresenter(instance, createSearchViewModel());
            return instance;
        }
    }

    private final class SearchFragmentSubcomponentBuilder extends SearchFragmentModule.SearchFragmentSubcomponent.Builder {
        private SearchFragment fragment;

        @Override
        public SearchFragmentModule.SearchFragmentSubcomponent build() {
            if (this.fragment != null) {
                return new SearchFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(SearchFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class ShowcaseFragmentSubcomponent
            implements SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent {
        private ShowcaseFragmentSubcomponent(ShowcaseFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(SubscriptionProfileFragment arg0) {
            injectShowcaseFragment(arg0);
        }

        private SubscriptionProfileFragment injectShowcaseFragment(SubscriptionProfileFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setMessageDisplayer(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setContentLoader(instance, AppComponentImpl.this.utilsProvider2.get());
            // The presenter comes from the outer component's factory method, not from a module
            // held by this subcomponent.
            PresenterAssigner.assignPresenter(instance, AppComponentImpl.this.createTelevisionPresenter());
            return instance;
        }
    }

    private final class ShowcaseFragmentSubcomponentBuilder
            extends SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.Builder {
        private SubscriptionProfileFragment fragment;

        @Override
        public SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent build() {
            if (this.fragment != null) {
                return new ShowcaseFragmentSubcomponent(this);
            }
            throw new IllegalStateException(SubscriptionProfileFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(SubscriptionProfileFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class DetailFragmentSubcomponent
            implements SubscriptionFragmentModule.SubscriptionFragmentSubcomponent {
        private DetailFragmentSubcomponent(DetailFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(SubscriptionFragment arg0) {
            injectDetailFragment(arg0);
        }

        private SubscriptionFragment injectDetailFragment(SubscriptionFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setMessageDisplayer(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setContentLoader(instance, AppComponentImpl.this.utilsProvider2.get());
            // Fully qualified because a different PresenterInjector, from the attachdevice
            // package, is imported for AttachDeviceFragment.
            com.zenlera.domrutv.ui.fragments.subscriptions.list.PresenterInjector.injectPresenter(instance, AppComponentImpl.this.createShowcasePresenter());
            return instance;
        }
    }

    private final class DetailFragmentSubcomponentBuilder
            extends SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.Builder {
        private SubscriptionFragment fragment;

        @Override
        public SubscriptionFragmentModule.SubscriptionFragmentSubcomponent build() {
            if (this.fragment != null) {
                return new DetailFragmentSubcomponent(this);
            }
            throw new IllegalStateException(SubscriptionFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(SubscriptionFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class AttachDeviceFragmentSubcomponentImpl
            implements AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent {
        /**
         * Copied from the builder in initialize(). Every presenter this subcomponent creates
         * shares this one module instance.
         */
        private AttachDeviceModule presenterModule;

        private AttachDeviceFragmentSubcomponentImpl(AttachDeviceFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        private AttachDevicePresenter createAttachDevicePresenter() {
            // Uses createBusinessManager() on the outer component, which runs on every call. No
            // business manager instance is kept between injections here.
            return AttachDeviceFactory.provideAttachDevice(this.presenterModule, AppComponentImpl.this.appContextProvider.get(), AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.createBusinessManager(), AppComponentImpl.this.utilsProvider2.get());
        }

        private void initialize(AttachDeviceFragmentSubcomponentBuilder builder) {
            // This reads the builder's module field after build() has defaulted it, so it is
            // non-null whenever the subcomponent was created through build().
            this.presenterModule = builder.fragmentModule;
        }

        @Override
        public void inject(AttachDeviceFragment arg0) {
            injectAttachDeviceFragment(arg0);
        }

        private AttachDeviceFragment injectAttachDeviceFragment(AttachDeviceFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setMessageDisplayer(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setContentLoader(instance, AppComponentImpl.this.utilsProvider2.get());
            PresenterInjector.setPresenter(instance, createAttachDevicePresenter());
            return instance;
        }
    }

    private final class AttachDeviceFragmentSubcomponentBuilder
            extends AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder {
        private AttachDeviceModule fragmentModule;
        private AttachDeviceFragment attachDeviceFragment;

        @Override
        public AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent build() {
            // A missing module is replaced by a new AttachDeviceModule before the fragment check.
            // Supplying one beforehand lets a caller share a module across builds.
            if (this.fragmentModule == null) {
                this.fragmentModule = new AttachDeviceModule();
            }
            if (this.attachDeviceFragment != null) {
                return new AttachDeviceFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(AttachDeviceFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(AttachDeviceFragment instance) {
            this.attachDeviceFragment = Preconditions.checkNotNull(instance);
        }
    }

    private final class DevManFragmentSubcomponentImpl implements DevManFragmentModule.DevManFragmentSubcomponent {
        private DeviceManagementModule presenterModule;

        private DevManFragmentSubcomponentImpl(DevManFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        private DeviceManagementPresenter createDevManPresenter() {
            // The argument order here differs from AttachDeviceFactory's: the router comes before
            // the app context. Keep it aligned with DeviceManagementFactory.provideDeviceManager.
            return DeviceManagementFactory.provideDeviceManager(this.presenterModule, AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.appContextProvider.get(), AppComponentImpl.this.createBusinessManager(), AppComponentImpl.this.createServiceRegistry());
        }

        private void initialize(DevManFragmentSubcomponentBuilder builder) {
            // The module is shared by reference with the builder. Changes to it after build() are
            // visible to presenters created later.
            this.presenterModule = builder.presenterModule;
        }

        @Override
        public void inject(DevManFragment arg0) {
            injectDevManFragment(arg0);
        }

        private DevManFragment injectDevManFragment(DevManFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setMessageDisplayer(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setContentLoader(instance, AppComponentImpl.this.utilsProvider2.get());
            DevManPresenterInjector.setPresenter(instance, createDevManPresenter());
            return instance;
        }
    }

    private final class DevManFragmentSubcomponentBuilder extends DevManFragmentModule.DevManFragmentSubcomponent.Builder {
        private DeviceManagementModule presenterModule;
        private DevManFragment fragment;

        @Override
        public DevManFragmentModule.DevManFragmentSubcomponent build() {
            // A new DeviceManagementModule is created only when none was supplied.
            if (this.presenterModule == null) {
                this.presenterModule = new DeviceManagementModule();
            }
            if (this.fragment != null) {
                return new DevManFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(DevManFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(DevManFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class TvChannelsFragmentSubcomponentImpl
            implements TvChannelsFragmentModule.TvChannelsFragmentSubcomponent {
        private TvChannelsFragmentSubcomponentImpl(TvChannelsFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        private TvChannelsPresenter createTvChannelsPresenter() {
            // Goes through the static proxy method on the generated factory class, so no factory
            // instance is created per injection.
            return TvChannelsFragmentModule_ProvideTvChannelsPresenterFactory.proxyProvideTvChannelsPresenter(AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.apiClientProvider.get(), AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(TvChannelsFragment arg0) {
            injectTvChannelsFragment(arg0);
        }

        private TvChannelsFragment injectTvChannelsFragment(TvChannelsFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setMessageDisplayer(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setContentLoader(instance, AppComponentImpl.this.utilsProvider2.get());
            TvChannelsPresenterHelper.setPresenter(instance, createTvChannelsPresenter());
            return instance;
        }
    }

    private final class TvChannelsFragmentSubcomponentBuilder
            extends TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder {
        private TvChannelsFragment fragment;

        @Override
        public TvChannelsFragmentModule.TvChannelsFragmentSubcomponent build() {
            if (this.fragment != null) {
                return new TvChannelsFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(TvChannelsFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(TvChannelsFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class SupportFragmentSubcomponentImpl implements SupportFragmentModule.SupportFragmentSubcomponent {
        /**
         * Set once in the constructor through initialize(). The field is not reassigned
         * afterwards.
         */
        private SupportModule presenterModule;

        private SupportFragmentSubcomponentImpl(SupportFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        private SupportPresenter createSupportPresenter() {
            // A new SupportPresenter is built on every inject. The only thing reused across
            // injections is the module copied from the builder.
            return SupportPresenterFactory.provideSupportPresenter(this.presenterModule, AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.utilsProvider.get(), AppComponentImpl.this.deviceInfoProvider.get());
        }

        private void initialize(SupportFragmentSubcomponentBuilder builder) {
            this.presenterModule = builder.presenterModule;
        }

        @Override
        public void inject(SupportFragment arg0) {
            injectSupportFragment(arg0);
        }

        private SupportFragment injectSupportFragment(SupportFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setMessageDisplayer(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setContentLoader(instance, AppComponentImpl.this.utilsProvider2.get());
            SupportPresenterSetter.setPresenter(instance, createSupportPresenter());
            return instance;
        }
    }

    private final class SupportFragmentSubcomponentBuilder
            extends SupportFragmentModule.SupportFragmentSubcomponent.Builder {
        private SupportModule presenterModule;
        private SupportFragment fragment;

        @Override
        public SupportFragmentModule.SupportFragmentSubcomponent build() {
            // The default SupportModule is created here when the caller did not supply one, before
            // the fragment check.
            if (this.presenterModule == null) {
                this.presenterModule = new SupportModule();
            }
            if (this.fragment != null) {
                return new SupportFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(SupportFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(SupportFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    private final class PurchaseFragmentSubcomponentImpl
            implements PurchaseFragmentModule.PurchaseFragmentSubcomponent {
        /**
         * The builder carries no module, so the constructor ignores it. The presenter comes
         * entirely from the outer component.
         */
        private PurchaseFragmentSubcomponentImpl(PurchaseFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(PurchaseFragment arg0) {
            injectPurchaseFragment(arg0);
        }

        private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setMessageDisplayer(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setContentLoader(instance, AppComponentImpl.this.utilsProvider2.get());
            // createPurchasePresenter() runs per injection, so each PurchaseFragment injection
            // gets a new presenter.
            PurchasePresenterInjector.setPresenter(instance, AppComponentImpl.this.createPurchasePresenter());
            return instance;
        }
    }
}
