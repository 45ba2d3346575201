/*
 * Builds the nested subcomponents that inject a set of fragments and dialogs. Each builder takes
 * its target through seedInstance, which rejects null, and build() throws IllegalStateException
 * unless that target was set, so seedInstance must be called before build(). The channel list
 * subcomponent injects its dialog with an injector rebuilt from the outer component's injector map
 * and a dialog manager taken from the outer utilsProvider2. The nested classes are inner classes,
 * so they reach the outer component's state through AppComponentImpl.this.
 */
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

    private javax.inject.Provider<com.zenlera.domrutv.managers.ImageLoader> imageLoaderProvider;

    private javax.inject.Provider<com.zenlera.domrutv.app.AppConfig> appConfig;

    /**
     * Subcomponent for ChannelListDialogFragment with no state of its own. Every injection reads
     * the outer component again, so it always uses the outer component's current providers.
     */
    private final class ChannelListDialogSubcomponent
            implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
        /**
         * The builder is accepted but nothing is read from it, so the seeded instance and any
         * module it holds play no part in injection here.
         */
        private ChannelListDialogSubcomponent(ChannelListSubcomponentBuilder builder) {
        }

        /**
         * A new injector is made on every call from buildInjectorMap() plus three empty maps, so
         * only the entries in that first map feed it. Nothing is cached, so each injected fragment
         * gets its own injector.
         */
        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
                    Collections.emptyMap(), Collections.emptyMap());
        }

        @Override
        public void inject(ChannelListDialogFragment arg0) {
            // The instance returned by the helper is dropped; injection works by mutating arg0 in
            // place.
            injectChannelListDialogFragment(arg0);
        }

        private ChannelListDialogFragment injectChannelListDialogFragment(ChannelListDialogFragment instance) {
            // The fragment's own injector is set first, then its dialog manager; both mutate the
            // same instance, which is then returned to the caller.
            InjectableFragmentInjector.injectMembers(instance, androidInjector());
            // get() is called once per injection, so whether dialogs share one manager depends on
            // how utilsProvider2 is scoped.
            DialogFragmentInjector.bindDialogManager(instance, AppComponentImpl.this.utilsProvider2.get());
            return instance;
        }
    }

    /**
     * Builder for the confirm-phone subcomponent; the seeded dialog is required and the
     * ProfileDetailModule is optional.
     */
    private final class ConfirmPhoneDialogSubcomponentBuilder
            extends ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.Builder {
        private ProfileDetailModule module;
        private ConfirmPhoneDialog dialog;

        @Override
        public ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent build() {
            // With no module supplied, a new ProfileDetailModule is made, so build() never passes
            // a null module to the subcomponent.
            if (this.module == null) {
                this.module = new ProfileDetailModule();
            }
            // The module default is applied before this check, so a failing build() still leaves a
            // module set. Calling build() without seedInstance() throws an IllegalStateException
            // whose message is the dialog's canonical class name followed by " must be set".
            if (this.dialog != null) {
                return new ConfirmPhoneDialogSubcomponentImpl(this);
            }
            throw new IllegalStateException(ConfirmPhoneDialog.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(ConfirmPhoneDialog dialog) {
            // checkNotNull throws on null, so this field is only ever null when seedInstance was
            // never called. A second call replaces the first dialog.
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Builder for the add-email subcomponent; it follows the same rules as the confirm-phone
     * builder, with its own field names.
     */
    private final class AddEmailDialogSubcomponentBuilder
            extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
        private ProfileDetailModule addEmailModule;
        private AddEmailDialog addEmailDialog;

        @Override
        public AddEmailDialogModule.AddEmailDialogSubcomponent build() {
            // Defaults the module the same way, so a built subcomponent always sees a non-null
            // module.
            if (this.addEmailModule == null) {
                this.addEmailModule = new ProfileDetailModule();
            }
            // Reaching this line without a seeded dialog means seedInstance() was skipped, and the
            // exception below names AddEmailDialog.
            if (this.addEmailDialog != null) {
                return new AddEmailDialogSubcomponentImpl(this);
            }
            throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(AddEmailDialog dialog) {
            // Null is rejected here by throwing, so build() is the only place a missing dialog
            // surfaces as IllegalStateException.
            this.addEmailDialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Builder for the add-phone subcomponent, with the same optional module and required dialog.
     */
    private final class AddPhoneDialogSubcomponentBuilder
            extends AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder {
        private ProfileDetailModule dialogModule;
        private AddPhoneDialog dialog;

        @Override
        public AddPhoneDialogModule.AddPhoneDialogSubcomponent build() {
            // A ProfileDetailModule is created here only when none was set, keeping any module
            // supplied earlier.
            if (this.dialogModule == null) {
                this.dialogModule = new ProfileDetailModule();
            }
            // build() can be called again after success; each call returns a new subcomponent from
            // the same builder state.
            if (this.dialog != null) {
                return new AddPhoneDialogSubcomponentImpl(this);
            }
            throw new IllegalStateException(AddPhoneDialog.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(AddPhoneDialog dialog) {
            // Throws on a null dialog; a later call overwrites an earlier one.
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * Builder for the EPG date picker subcomponent. It holds no module, so build() has only the
     * seeded fragment to check.
     */
    private final class EpgDatePickerDialogSubcomponentBuilder
            extends EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent.Builder {
        private EpgDatePickerDialogFragment fragment;

        @Override
        public EpgDatePickerDialogFragmentModule.EpgDatePickerDialogFragmentSubcomponent build() {
            // Without a module default to apply, the seeded-instance check is the whole of
            // build().
            if (this.fragment != null) {
                return new EpgDatePickerSubcomponentImpl(this);
            }
            throw new IllegalStateException(EpgDatePickerDialogFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(EpgDatePickerDialogFragment fragment) {
            // Rejects null, so once this returns, build() will succeed.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }
}
