/*
 * Wires several profile and purchase dialogs with their dependencies through nested subcomponent
 * and builder classes inside the main application component. A builder is seeded with the dialog
 * instance and then built; build rejects a builder that was never seeded. Each subcomponent's
 * inject method hands the dialog to a private helper, which sets a fragment injector and then an
 * analytics tracker taken from utilsProvider2. The try-and-buy helper also sets a presenter. The
 * nested classes are inner (non-static), so they reach the outer component's providers and
 * injector map through AppComponentImpl.this instead of holding their own copies.
 */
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
 * Holds the providers that every nested subcomponent reads, so changing a provider field here
 * changes what all of the dialogs below receive.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Subcomponent for BlockedChannelsDialog; its constructor takes the builder but keeps no state
     * from it, so all of its dependencies come from the enclosing component.
     */
    private final class BlockedChannelsDialogSubcomponentImpl
            implements BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent {
        private BlockedChannelsDialogSubcomponentImpl(BlockedChannelsDialogSubcomponentBuilder builder) {}

        /**
         * Calls the outer buildInjectorMap on every call and passes that map with three empty
         * maps; the result is not stored, so each injection builds its own
         * DispatchingAndroidInjector.
         */
        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        /**
         * The helper returns the dialog, but that return value is dropped here because the
         * interface method returns void.
         */
        @Override
        public void inject(BlockedChannelsDialog dialog) {
            injectBlockedChannelsDialog(dialog);
        }

        /**
         * Sets the fragment injector first and the analytics tracker second; utilsProvider2.get()
         * runs once per injection, so whether dialogs share one tracker depends on how that
         * provider is scoped.
         */
        private BlockedChannelsDialog injectBlockedChannelsDialog(BlockedChannelsDialog dialog) {
            BaseDialogFragmentInjector.injectFragmentInjector(dialog, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            return dialog;
        }
    }

    /**
     * Subcomponent for ChannelListDialogFragment; it gets the same two dependencies as the
     * blocked-channels dialog and no presenter.
     */
    private final class ChannelListDialogFragmentSubcomponentImpl
            implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
        private ChannelListDialogFragmentSubcomponentImpl(ChannelListSubcomponentBuilder builder) {}

        /**
         * Same construction as the blocked-channels subcomponent: the outer injector map plus
         * three empty maps, rebuilt on each call.
         */
        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(ChannelListDialogFragment fragment) {
            injectChannelListDialogFragment(fragment);
        }

        /**
         * Sets the child-fragment injector and the analytics tracker on the fragment, in the same
         * order as the other dialog helpers, and returns the same fragment instance.
         */
        private ChannelListDialogFragment injectChannelListDialogFragment(ChannelListDialogFragment fragment) {
            BaseDialogFragmentInjector.injectFragmentInjector(fragment, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(fragment, AppComponentImpl.this.utilsProvider2.get());
            return fragment;
        }
    }

    /**
     * Subcomponent for TryAndBuyPackageDialog; the only one here that also injects a presenter.
     */
    private final class TryAndBuyPackageDialogSubcomponentImpl
            implements TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent {
        private TryAndBuyPackageDialogSubcomponentImpl(TryAndBuyPackageDialogSubcomponentBuilder builder) {}

        /**
         * Rebuilt on each call from the outer injector map, so a new map is requested for every
         * dialog injected.
         */
        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(TryAndBuyPackageDialog dialog) {
            injectTryAndBuyPackageDialog(dialog);
        }

        /**
         * Runs three steps: fragment injector, analytics tracker, then presenter; the presenter
         * comes from a static factory method that takes no arguments, so it does not depend on
         * this component's providers.
         */
        private TryAndBuyPackageDialog injectTryAndBuyPackageDialog(TryAndBuyPackageDialog dialog) {
            BaseDialogFragmentInjector.injectFragmentInjector(dialog, dispatchingAndroidInjectorOfFragment());
            BaseDialogInjector.injectAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            TryAndBuyPackageDialogInjector.injectPresenter(dialog, TryAndBuyPackagePresenterFactory.providePresenter());
            return dialog;
        }
    }

    /**
     * Builder for the add-email subcomponent; it keeps the optional module and the required dialog
     * until build passes itself to the implementation.
     */
    private final class AddEmailDialogSubcomponentBuilder
            extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
        /**
         * Stays null until build; build then assigns a default AddEmailModule.
         */
        private AddEmailModule addEmailModule;
        /**
         * The seeded dialog; it must be non-null by the time build runs.
         */
        private AddEmailDialog dialog;

        @Override
        public AddEmailDialogModule.AddEmailDialogSubcomponent build() {
            // The module is optional and falls back to a default instance.
            if (addEmailModule == null) {
                addEmailModule = new AddEmailModule();
            }
            // seedInstance already rejects null, so this check only fails when seedInstance was
            // never called before build.
            if (dialog == null) {
                throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself so the implementation can read the seeded dialog and the
            // chosen module from it.
            return new AddEmailDialogSubcomponentImpl(this);
        }

        /**
         * Fails at once on a null dialog instead of deferring to build; calling it a second time
         * replaces the earlier dialog.
         */
        @Override
        public void seedInstance(AddEmailDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Builder for the need-buy-serial subcomponent; unlike the add-email builder it has no module,
     * so the dialog is its only state.
     */
    private final class NeedBuySerialDialogSubcomponentBuilder
            extends NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder {
        private NeedBuySerialDialog dialog;

        @Override
        public NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent build() {
            // Throws IllegalStateException naming the dialog class when seedInstance was never
            // called; for example, calling build directly on a new builder reaches this throw.
            if (dialog == null) {
                throw new IllegalStateException(NeedBuySerialDialog.class.getCanonicalName() + " must be set");
            }
            // Hands the builder to the implementation, which reads the seeded dialog from it.
            return new NeedBuySerialDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NeedBuySerialDialog dialog) {
            // Fails at once on a null dialog, so the build check only sees a dialog that was set
            // or one that was never seeded.
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    private Provider<AccountApi> accountApiProvider;
    /**
     * Supplies the AnalyticsTracker for every dialog helper above; each injection calls get on it
     * separately.
     */
    private Provider<AnalyticsTracker> utilsProvider2;
}
