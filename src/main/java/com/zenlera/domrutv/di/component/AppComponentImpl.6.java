package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
import com.zenlera.core.api.remote.services.AccountApi;
import com.zenlera.core.api.remote.services.ParentControlApi;
import com.zenlera.domrutv.business.usecases.ChangePasswordInteractor;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.ParentControlGateway;
import com.zenlera.domrutv.business.usecases.ValidatePasswordInteractor;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.module.channelpackage.NeedBuyChannelPackagePresenterFactory;
import com.zenlera.domrutv.di.module.email.AddEmailModule;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.ChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.DialogChangePasswordModule;
import com.zenlera.domrutv.di.injectors.NeedBuyChannelPackageDialogModule;
import com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule;
import com.zenlera.domrutv.di.injectors.OpenParentControlDialogModule;
import com.zenlera.domrutv.di.injectors.ParentControlFragmentModule;
import com.zenlera.domrutv.di.injectors.TryAndBuyPackageDialogModule;
import com.zenlera.domrutv.di.injectors.ValidatePasswordDialogModule;
import com.zenlera.domrutv.di.injectors.WatchEveryWhereDialogModule;
import com.zenlera.domrutv.di.injectors.WatchEveryWherePlusDialogModule;
import com.zenlera.domrutv.di.module.parentcontrol.OpenParentControlPresenterFactory;
import com.zenlera.domrutv.di.module.parentcontrol.ParentControlGatewayFactory;
import com.zenlera.domrutv.di.parentcontrol.ParentControlPresenterFactory;
import com.zenlera.domrutv.di.module.password.ChangePasswordInteractorFactory;
import com.zenlera.domrutv.di.module.password.ChangePasswordPresenterFactory;
import com.zenlera.domrutv.di.module.password.ValidatePasswordInteractorFactory;
import com.zenlera.domrutv.di.module.password.ValidatePasswordPresenterFactory;
import com.zenlera.domrutv.di.module.payment.ChoosePaymentTypeDialogModule;
import com.zenlera.domrutv.di.module.serial.NeedBuySerialPresenterFactory;
import com.zenlera.domrutv.di.module.trybuy.TryAndBuyPackagePresenterFactory;
import com.zenlera.domrutv.di.module.watcheverywhere.WatchEveryWherePlusPresenterFactory;
import com.zenlera.domrutv.di.module.watcheverywhere.WatchEveryWherePresenterFactory;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragment;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragmentInjector;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlPresenter;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels.BlockedChannelsDialog;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.BaseDialogFragmentInjector;
import com.zenlera.domrutv.ui.BaseFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.BaseDialogInjector;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialog;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialogInjector;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackagePresenter;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialogInjector;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialPresenter;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordPresenter;
import com.zenlera.domrutv.ui.dialogs.changepassword.DialogChangePassword;
import com.zenlera.domrutv.ui.dialogs.changepassword.DialogChangePasswordInjector;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialog;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialogInjector;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlPresenter;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialogInjector;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialogInjector;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordPresenter;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWherePresenter;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusPresenter;
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root object graph. The nested subcomponents read their providers through AppComponentImpl.this,
 * so they are inner classes and need an enclosing instance of this component.
 */
public final class AppComponentImpl implements AppComponent {
    private Provider<AnalyticsTracker> utilsProvider2;
    private ApiModule apiModule;
    private BusinessModule businessModule;
    private Provider<AccountApi> accountApiProvider;
    private Provider<ParentControlApi> parentControlApiProvider;
    private Provider<ScreenRouter> channelRepository;
    private Provider<ContentGateway> businessManagerProvider;

    /**
     * Subcomponent for BlockedChannelsDialog. It has no presenter, so injection sets only the base
     * dialog fields.
     */
    private final class BlockedChannelsDialogSubcomponentImpl
            implements BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent {
        private BlockedChannelsDialogSubcomponentImpl(BlockedChannelsDialogSubcomponentBuilder builder) {}

        /**
         * This runs on every inject call, so buildInjectorMap() is rebuilt each time a dialog is
         * injected. That map goes in the first position and the three remaining maps are empty.
         */
        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * Entry point for injecting the dialog. The instance returned by the helper is not used.
         */
        @Override
        public void inject(BlockedChannelsDialog dialog) {
            injectBlockedChannelsDialog(dialog);
        }

        /**
         * Base fields go in this order: the fragment injector first, then the analytics tracker.
         * Each injection calls utilsProvider2.get() again, so whether dialogs share one tracker
         * depends on that provider's scope.
         */
        private BlockedChannelsDialog injectBlockedChannelsDialog(BlockedChannelsDialog dialog) {
            BaseDialogFragmentInjector.injectFragmentInjector(dialog, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            return dialog;
        }
    }

    /**
     * Subcomponent for ChannelListDialogFragment. Like BlockedChannelsDialog, it sets only the
     * base dialog fields and has no presenter.
     */
    private final class ChannelListDialogFragmentSubcomponentImpl
            implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
        private ChannelListDialogFragmentSubcomponentImpl(ChannelListSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(ChannelListDialogFragment fragment) {
            injectChannelListDialogFragment(fragment);
        }

        private ChannelListDialogFragment injectChannelListDialogFragment(ChannelListDialogFragment fragment) {
            BaseDialogFragmentInjector.injectFragmentInjector(fragment, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(fragment, AppComponentImpl.this.utilsProvider2.get());
            return fragment;
        }
    }

    /**
     * Subcomponent for TryAndBuyPackageDialog. Its presenter factory takes no arguments, so the
     * presenter depends on no provider of this component.
     */
    private final class TryAndBuyPackageDialogSubcomponentImpl
            implements TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent {
        private TryAndBuyPackageDialogSubcomponentImpl(TryAndBuyPackageDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(TryAndBuyPackageDialog dialog) {
            injectTryAndBuyPackageDialog(dialog);
        }

        private TryAndBuyPackageDialog injectTryAndBuyPackageDialog(TryAndBuyPackageDialog dialog) {
            BaseDialogFragmentInjector.injectFragmentInjector(dialog, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            // The presenter is set last, after both base dialog fields.
            TryAndBuyPackageDialogInjector.injectPresenter(dialog, TryAndBuyPackagePresenterFactory.providePresenter());
            return dialog;
        }
    }

    /**
     * Contract: seedInstance must be called with a non-null dialog before build(). AddEmailModule
     * may be left unset.
     */
    private final class AddEmailDialogSubcomponentBuilder
            extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
        private AddEmailModule addEmailModule;
        private AddEmailDialog dialog;

        @Override
        public AddEmailDialogModule.AddEmailDialogSubcomponent build() {
            // The module is optional and falls back to a default instance.
            if (addEmailModule == null) {
                addEmailModule = new AddEmailModule();
            }
            // This check runs after the module default is applied, so a failed build still leaves
            // addEmailModule assigned.
            if (dialog == null) {
                // The message names the missing type by its canonical name.
                throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
            }
            return new AddEmailDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AddEmailDialog dialog) {
            // checkNotNull throws NullPointerException on null, so null never reaches the field.
            // The null check in build() therefore only catches a builder where seedInstance was
            // never called.
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Same contract for ChoosePaymentTypeDialogFragment. There is no module, and only the seeded
     * fragment is required.
     */
    private final class ChoosePaymentTypeDialogSubcomponentBuilder
            extends ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder {
        private ChoosePaymentTypeDialogFragment fragment;

        @Override
        public ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(ChoosePaymentTypeDialogFragment.class.getCanonicalName()
                        + " must be set");
            }
            return new ChoosePaymentTypeDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChoosePaymentTypeDialogFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Builder for TryAndBuyPackageDialog. build() throws IllegalStateException until seedInstance
     * has received a non-null dialog.
     */
    private final class TryAndBuyPackageDialogSubcomponentBuilder
            extends TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent.Builder {
        private TryAndBuyPackageDialog dialog;

        @Override
        public TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent build() {
            if (dialog == null) {
                throw new IllegalStateException(TryAndBuyPackageDialog.class.getCanonicalName() + " must be set");
            }
            return new TryAndBuyPackageDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TryAndBuyPackageDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Subcomponent for NeedBuySerialDialog. Its presenter needs both the screen router and the
     * content gateway.
     */
    private final class NeedBuySerialDialogSubcomponentImpl
            implements NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent {
        private NeedBuySerialDialogSubcomponentImpl(NeedBuySerialDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * channelRepository is typed Provider<ScreenRouter>. The router is passed first and the
         * ContentGateway second, matching the factory's parameter order. A presenter is requested
         * from the factory on every injection.
         */
        private NeedBuySerialPresenter buildNeedBuySerialPresenter() {
            return NeedBuySerialPresenterFactory.providePresenter(AppComponentImpl.this.channelRepository.get(),
                    AppComponentImpl.this.businessManagerProvider.get());
        }

        @Override
        public void inject(NeedBuySerialDialog dialog) {
            injectNeedBuySerialDialog(dialog);
        }

        private NeedBuySerialDialog injectNeedBuySerialDialog(NeedBuySerialDialog dialog) {
            BaseDialogFragmentInjector.injectFragmentInjector(dialog, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            NeedBuySerialDialogInjector.injectPresenter(dialog, buildNeedBuySerialPresenter());
            return dialog;
        }
    }

    /**
     * Builder for NeedBuySerialDialog. A seeded non-null dialog is required before build().
     */
    private final class NeedBuySerialDialogSubcomponentBuilder
            extends NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder {
        private NeedBuySerialDialog dialog;

        @Override
        public NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent build() {
            if (dialog == null) {
                throw new IllegalStateException(NeedBuySerialDialog.class.getCanonicalName() + " must be set");
            }
            return new NeedBuySerialDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NeedBuySerialDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Subcomponent for NeedBuyChannelPackageDialog. Its presenter takes only the ScreenRouter from
     * channelRepository.
     */
    private final class NeedBuyChannelPackageDialogSubcomponentImpl
            implements NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent {
        private NeedBuyChannelPackageDialogSubcomponentImpl(NeedBuyChannelPackageDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        private NeedBuyChannelPackagePresenter buildNeedBuyChannelPackagePresenter() {
            return NeedBuyChannelPackagePresenterFactory.providePresenter(AppComponentImpl.this.channelRepository.get());
        }

        @Override
        public void inject(NeedBuyChannelPackageDialog dialog) {
            injectNeedBuyChannelPackageDialog(dialog);
        }

        private NeedBuyChannelPackageDialog injectNeedBuyChannelPackageDialog(NeedBuyChannelPackageDialog dialog) {
            BaseDialogFragmentInjector.injectFragmentInjector(dialog, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            NeedBuyChannelPackageDialogInjector.injectPresenter(dialog, buildNeedBuyChannelPackagePresenter());
            return dialog;
        }
    }

    /**
     * Builder for NeedBuyChannelPackageDialog. A seeded non-null dialog is required before
     * build().
     */
    private final class NeedBuyChannelPackageDialogSubcomponentBuilder
            extends NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent.Builder {
        private NeedBuyChannelPackageDialog dialog;

        @Override
        public NeedBuyChannelPackageDialogModule.NeedBuyChannelPackageDialogSubcomponent build() {
            if (dialog == null) {
                throw new IllegalStateException(NeedBuyChannelPackageDialog.class.getCanonicalName() + " must be set");
            }
            return new NeedBuyChannelPackageDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NeedBuyChannelPackageDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Subcomponent for OpenParentControlDialog. Its presenter takes only the ScreenRouter from
     * channelRepository.
     */
    private final class OpenParentControlDialogSubcomponentImpl
            implements OpenParentControlDialogModule.OpenParentControlDialogSubcomponent {
        private OpenParentControlDialogSubcomponentImpl(OpenParentControlDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        private OpenParentControlPresenter buildOpenParentControlPresenter() {
            return OpenParentControlPresenterFactory.providePresenter(AppComponentImpl.this.channelRepository.get());
        }

        @Override
        public void inject(OpenParentControlDialog dialog) {
            injectOpenParentControlDialog(dialog);
        }

        private OpenParentControlDialog injectOpenParentControlDialog(OpenParentControlDialog dialog) {
            BaseDialogFragmentInjector.injectFragmentInjector(dialog, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            OpenParentControlDialogInjector.injectPresenter(dialog, buildOpenParentControlPresenter());
            return dialog;
        }
    }

    /**
     * Builder for OpenParentControlDialog. A seeded non-null dialog is required before build().
     */
    private final class OpenParentControlDialogSubcomponentBuilder
            extends OpenParentControlDialogModule.OpenParentControlDialogSubcomponent.Builder {
        private OpenParentControlDialog dialog;

        @Override
        public OpenParentControlDialogModule.OpenParentControlDialogSubcomponent build() {
            if (dialog == null) {
                throw new IllegalStateException(OpenParentControlDialog.class.getCanonicalName() + " must be set");
            }
            return new OpenParentControlDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OpenParentControlDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Subcomponent for WatchEveryWhereDialogFragment. The presenter also receives the analytics
     * tracker.
     */
    private final class WatchEveryWhereDialogSubcomponentImpl
            implements WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent {
        private WatchEveryWhereDialogSubcomponentImpl(WatchEveryWhereDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * Together with the base tracker field, this makes two utilsProvider2.get() calls per
         * injection: one for the dialog and one for the presenter.
         */
        private WatchEveryWherePresenter buildWatchEveryWherePresenter() {
            return WatchEveryWherePresenterFactory.providePresenter(AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(WatchEveryWhereDialogFragment fragment) {
            injectWatchEveryWhereDialogFragment(fragment);
        }

        private WatchEveryWhereDialogFragment injectWatchEveryWhereDialogFragment(WatchEveryWhereDialogFragment fragment) {
            BaseDialogFragmentInjector.injectFragmentInjector(fragment, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(fragment, AppComponentImpl.this.utilsProvider2.get());
            WatchEveryWhereDialogFragmentInjector.injectPresenter(fragment, buildWatchEveryWherePresenter());
            return fragment;
        }
    }

    /**
     * Builder for WatchEveryWhereDialogFragment. A seeded non-null fragment is required before
     * build().
     */
    private final class WatchEveryWhereDialogSubcomponentBuilder
            extends WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder {
        private WatchEveryWhereDialogFragment fragment;

        @Override
        public WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(WatchEveryWhereDialogFragment.class.getCanonicalName() + " must be set");
            }
            return new WatchEveryWhereDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WatchEveryWhereDialogFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Subcomponent for WatchEveryWherePlusDialogFragment. It is wired the same way as the non-plus
     * variant: base fields, then a presenter built from the analytics tracker.
     */
    private final class WatchEveryWherePlusDialogSubcomponentImpl
            implements WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent {
        private WatchEveryWherePlusDialogSubcomponentImpl(WatchEveryWherePlusDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        private WatchEveryWherePlusPresenter buildWatchEveryWherePlusPresenter() {
            return WatchEveryWherePlusPresenterFactory.providePresenter(AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(WatchEveryWherePlusDialogFragment fragment) {
            injectWatchEveryWherePlusDialogFragment(fragment);
        }

        private WatchEveryWherePlusDialogFragment injectWatchEveryWherePlusDialogFragment(
                WatchEveryWherePlusDialogFragment fragment) {
            BaseDialogFragmentInjector.injectFragmentInjector(fragment, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(fragment, AppComponentImpl.this.utilsProvider2.get());
            WatchEveryWherePlusDialogFragmentInjector.injectPresenter(fragment, buildWatchEveryWherePlusPresenter());
            return fragment;
        }
    }

    /**
     * Builder for WatchEveryWherePlusDialogFragment. A seeded non-null fragment is required before
     * build().
     */
    private final class WatchEveryWherePlusDialogSubcomponentBuilder
            extends WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.Builder {
        private WatchEveryWherePlusDialogFragment fragment;

        @Override
        public WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(WatchEveryWherePlusDialogFragment.class.getCanonicalName()
                        + " must be set");
            }
            return new WatchEveryWherePlusDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WatchEveryWherePlusDialogFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Subcomponent for ValidatePasswordDialog. The presenter needs an interactor, the profile API
     * and the ScreenRouter.
     */
    private final class ValidatePasswordDialogSubcomponentImpl
            implements ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent {
        private ValidatePasswordDialogSubcomponentImpl(ValidatePasswordDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * A new interactor is requested for each presenter. Nothing is cached in this
         * subcomponent.
         */
        private ValidatePasswordInteractor buildValidatePasswordInteractor() {
            return ValidatePasswordInteractorFactory.provideInteractor(AppComponentImpl.this.profileApiProvider.get());
        }

        /**
         * profileApiProvider.get() is called twice per injection: once inside the interactor and
         * once for the presenter. The two share an object only if that provider returns a shared
         * instance. Argument order is interactor, profile API, router.
         */
        private ValidatePasswordPresenter buildValidatePasswordPresenter() {
            return ValidatePasswordPresenterFactory.providePresenter(buildValidatePasswordInteractor(),
                    AppComponentImpl.this.profileApiProvider.get(), AppComponentImpl.this.channelRepository.get());
        }

        @Override
        public void inject(ValidatePasswordDialog dialog) {
            injectValidatePasswordDialog(dialog);
        }

        private ValidatePasswordDialog injectValidatePasswordDialog(ValidatePasswordDialog dialog) {
            BaseDialogFragmentInjector.injectFragmentInjector(dialog, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            ValidatePasswordDialogInjector.injectPresenter(dialog, buildValidatePasswordPresenter());
            return dialog;
        }
    }

    /**
     * Builder for ValidatePasswordDialog. A seeded non-null dialog is required before build().
     */
    private final class ValidatePasswordDialogSubcomponentBuilder
            extends ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder {
        private ValidatePasswordDialog dialog;

        @Override
        public ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent build() {
            if (dialog == null) {
                throw new IllegalStateException(ValidatePasswordDialog.class.getCanonicalName() + " must be set");
            }
            return new ValidatePasswordDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ValidatePasswordDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Subcomponent for DialogChangePassword. The presenter depends only on its interactor, and the
     * interactor depends only on the profile API.
     */
    private final class DialogChangePasswordSubcomponentImpl
            implements DialogChangePasswordModule.DialogChangePasswordSubcomponent {
        private DialogChangePasswordSubcomponentImpl(DialogChangePasswordSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        private ChangePasswordInteractor buildChangePasswordInteractor() {
            return ChangePasswordInteractorFactory.provideInteractor(AppComponentImpl.this.profileApiProvider.get());
        }

        private ChangePasswordPresenter buildChangePasswordPresenter() {
            return ChangePasswordPresenterFactory.providePresenter(buildChangePasswordInteractor());
        }

        @Override
        public void inject(DialogChangePassword password) {
            injectDialogChangePassword(password);
        }

        private DialogChangePassword injectDialogChangePassword(DialogChangePassword password) {
            BaseDialogFragmentInjector.injectFragmentInjector(password, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(password, AppComponentImpl.this.utilsProvider2.get());
            DialogChangePasswordInjector.injectPresenter(password, buildChangePasswordPresenter());
            return password;
        }
    }

    /**
     * Builder for DialogChangePassword. A seeded non-null instance is required before build().
     */
    private final class DialogChangePasswordSubcomponentBuilder
            extends DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder {
        private DialogChangePassword password;

        @Override
        public DialogChangePasswordModule.DialogChangePasswordSubcomponent build() {
            if (password == null) {
                throw new IllegalStateException(DialogChangePassword.class.getCanonicalName() + " must be set");
            }
            return new DialogChangePasswordSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DialogChangePassword password) {
            this.password = Preconditions.checkNotNull(password);
        }
    }

    /**
     * Subcomponent for ParentControlFragment. This is a plain fragment, so it uses
     * BaseFragmentInjector and FragmentInjector rather than the dialog injectors.
     */
    private final class ParentControlFragmentSubcomponentImpl
            implements ParentControlFragmentModule.ParentControlFragmentSubcomponent {
        private ParentControlFragmentSubcomponentImpl(ParentControlFragmentSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * A new gateway is built on every injection from three APIs, passed in this order:
         * profile, parent control, channel.
         */
        private ParentControlGateway buildParentControlGateway() {
            return ParentControlGatewayFactory.provideGateway(AppComponentImpl.this.profileApiProvider.get(),
                    AppComponentImpl.this.parentControlApiProvider.get(), AppComponentImpl.this.channelApiProvider.get());
        }

        /**
         * Argument order is router, gateway, analytics tracker. Each call builds a fresh gateway
         * through buildParentControlGateway().
         */
        private ParentControlPresenter buildParentControlPresenter() {
            return ParentControlPresenterFactory.providePresenter(AppComponentImpl.this.channelRepository.get(),
                    buildParentControlGateway(), AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(ParentControlFragment fragment) {
            injectParentControlFragment(fragment);
        }

        /**
         * App settings are injected twice: into the FragmentInjector field and into
         * ParentControlFragmentInjector's own field. Each uses a separate
         * appSettingsProvider.get() call, so the two fields share an object only if that provider
         * returns one.
         */
        private ParentControlFragment injectParentControlFragment(ParentControlFragment fragment) {
            BaseFragmentInjector.injectFragmentInjector(fragment, dispatchingAndroidInjectorOfFragment());
            FragmentInjector.injectAppSettings(fragment, AppComponentImpl.this.appSettingsProvider.get());
            FragmentInjector.injectAnalyticsTracker(fragment, AppComponentImpl.this.utilsProvider2.get());
            // The presenter is set after all the base fragment fields and before the fragment's
            // own app settings.
            ParentControlFragmentInjector.injectPresenter(fragment, buildParentControlPresenter());
            ParentControlFragmentInjector.injectAppSettings(fragment,
                    AppComponentImpl.this.appSettingsProvider.get());
            return fragment;
        }
    }

    /**
     * Builder for ParentControlFragment. build() throws IllegalStateException unless seedInstance
     * has received a non-null fragment.
     */
    private final class ParentControlFragmentSubcomponentBuilder
            extends ParentControlFragmentModule.ParentControlFragmentSubcomponent.Builder {
        private ParentControlFragment fragment;

        @Override
        public ParentControlFragmentModule.ParentControlFragmentSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(ParentControlFragment.class.getCanonicalName() + " must be set");
            }
            return new ParentControlFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ParentControlFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }
}
