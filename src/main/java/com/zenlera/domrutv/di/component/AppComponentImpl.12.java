/*
 * Supplies the component's injection machinery for purchase-flow dialogs, subscription fragments
 * and the add-email dialog. The fields hold Dagger providers for subcomponent builders, one per
 * screen type. The nested builder creates the add-email dialog's subcomponent. dagger.android's
 * AndroidInjector.Builder contract gives the order of calls: seedInstance receives the dialog
 * being injected, then build checks that state and creates the subcomponent. Between those two
 * calls the builder is the only holder of the seeded dialog and module, and it hands itself to
 * AddEmailDialogSubcomponentImpl so that state travels with the new subcomponent.
 */
package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
import com.zenlera.core.api.rest.service.AccountService;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.ProfileGateway;
import com.zenlera.domrutv.business.gateway.SessionGateway;
import com.zenlera.domrutv.config.AppConfig;
import com.zenlera.domrutv.data.AuthRepository;
import com.zenlera.domrutv.di.providers.ApplicationsActivityModule;
import com.zenlera.domrutv.di.providers.ChooserDialogModule;
import com.zenlera.domrutv.di.providers.DiagnosticActivityModule;
import com.zenlera.domrutv.di.providers.FiltersActivityModule;
import com.zenlera.domrutv.di.providers.InAppActivityModule;
import com.zenlera.domrutv.di.providers.InAppActivityModule.InAppActivitySubcomponent;
import com.zenlera.domrutv.di.providers.LoginActivityModule;
import com.zenlera.domrutv.di.providers.LoginActivityModule.LoginActivitySubcomponent;
import com.zenlera.domrutv.di.providers.MainActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent;
import com.zenlera.domrutv.di.providers.PromptDialogModule;
import com.zenlera.domrutv.di.providers.WelcomeActivityModule;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.providers.buyassets.BuyAssetDialogModule.BuyAssetDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.ChooseStbDialogModule.ChooseStbDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.NoStbDialogModule.NoStbDialogSubcomponent;
import com.zenlera.domrutv.di.providers.buyassets.PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent;
import com.zenlera.domrutv.di.inapp.InAppFeatureFactory;
import com.zenlera.domrutv.di.inapp.InAppModule;
import com.zenlera.domrutv.di.inapp.InAppRepositoryFactory;
import com.zenlera.domrutv.di.login.AuthRepositoryFactory;
import com.zenlera.domrutv.di.login.LoginPresenterFactory;
import com.zenlera.domrutv.di.login.SelectCityModule;
import com.zenlera.domrutv.di.profile.detail.ProfileDetailModule;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.DevManFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.FavouriteFragmentModule;
import com.zenlera.domrutv.di.injectors.FeatureModule;
import com.zenlera.domrutv.di.injectors.LocalReminderDialogModule;
import com.zenlera.domrutv.di.injectors.MainscreenFragmentModule;
import com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.injectors.SearchFragmentModule;
import com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule;
import com.zenlera.domrutv.di.providers.screens.SubscriptionFragmentModule;
import com.zenlera.domrutv.di.providers.screens.SubscriptionProfileFragmentModule;
import com.zenlera.domrutv.di.injectors.SupportFragmentModule;
import com.zenlera.domrutv.di.injectors.TelevisionFragmentModule;
import com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule;
import com.zenlera.domrutv.di.injectors.VideotekaFragmentModule;
import com.zenlera.domrutv.di.providers.selectcity.SelectCityModuleFactory;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.features.inapp.InAppActivityInjector;
import com.zenlera.domrutv.features.inapp.InAppPresenter;
import com.zenlera.domrutv.features.login.LoginActivity;
import com.zenlera.domrutv.features.login.LoginActivityInjector;
import com.zenlera.domrutv.features.login.LoginPresenter;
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
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.features.welcome.WelcomeActivity;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.BaseActivityInjector;
import com.zenlera.domrutv.ui.InjectableActivityInjector;
import com.zenlera.domrutv.ui.InjectableFragmentInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.DialogInjector;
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
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityDialogFragment;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityDialogInjector;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityPresenter;
import com.zenlera.domrutv.ui.dialogs.timezoneselection.TimeZonesDialogFragment;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.tracking.event.EventTracker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/*
 * Dagger component implementation: subcomponent builders and implementations that inject
 * the login, in-app and dialog screens.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Holds a Dagger Provider rather than a builder, so no builder is obtained until get() is
     * called when a payment-type chooser dialog needs injecting. The remaining fields follow the
     * same pattern for their own screens.
     */
    private Provider<ChoosePaymentTypeDialogSubcomponent.Builder> choosePaymentTypeInjector;
    /**
     * Builder source for the buy-asset dialog's subcomponent, which sits alongside the error
     * variant declared next.
     */
    private Provider<BuyAssetDialogSubcomponent.Builder> buyAssetInjector;
    private Provider<BuyAssetErrorDialogSubcomponent.Builder> buyAssetErrorInjector;
    /**
     * Builder source for the set-top-box chooser dialog; the next field covers the dialog for the
     * case with no set-top box.
     */
    private Provider<ChooseStbDialogSubcomponent.Builder> chooseStbInjector;
    private Provider<NoStbDialogSubcomponent.Builder> noStbInjector;
    /**
     * Builder source for the purchase-variant dialog, the last of the buy-assets dialog providers
     * here.
     */
    private Provider<PurchaseVariantDialogSubcomponent.Builder> purchaseVariantInjector;
    /**
     * Unlike the dialog providers above, this and the next field produce subcomponents for
     * fragments, and their builder types are nested inside the module classes themselves.
     */
    private Provider<SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.Builder> subscriptionFragmentInjector;
    private Provider<SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.Builder> subscriptionProfileFragmentInjector;

    /**
     * Declared as an inner, non-static class, so each instance keeps a reference to the enclosing
     * AppComponentImpl. The subcomponent it builds can therefore reach the parent component's
     * bindings.
     */
    private final class AddEmailDialogSubcomponentBuilder extends AddEmailDialogSubcomponent.Builder {
        /**
         * Optional input: it stays null unless assigned before build, and build fills it with a
         * default instance.
         */
        private ProfileDetailModule addEmailModule;
        /**
         * Required input, set only through seedInstance. A null here at build time means the
         * injector was never seeded.
         */
        private AddEmailDialog addEmailDialog;

        /**
         * Must run after seedInstance. Defaults are applied before the required-instance check, so
         * a failed build may already have created the module.
         */
        @Override
        public AddEmailDialogSubcomponent build() {
            // Only a missing module is replaced. One that is already present is kept, so repeated
            // build calls on the same builder reuse the first default module instead of making a
            // new one each time.
            if (addEmailModule == null) {
                // For example, a builder seeded with a dialog but never given a module ends up
                // with a new ProfileDetailModule here, and the build then succeeds.
                this.addEmailModule = new ProfileDetailModule();
            }
            // The dialog is the one input without a default. Building a subcomponent for no
            // instance is rejected outright, so it cannot fail later during injection.
            if (addEmailDialog == null) {
                // The message names the dialog type by its canonical class name, so the failure
                // reads as that fully qualified AddEmailDialog name followed by "must be set".
                throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself rather than separate arguments, so the subcomponent gets
            // whatever module and dialog the builder holds at this point.
            return new AddEmailDialogSubcomponentImpl(this);
        }

        /**
         * dagger.android calls this with the dialog about to be injected before it calls build. A
         * second call replaces the earlier instance.
         */
        @Override
        public void seedInstance(AddEmailDialog instance) {
            // checkNotNull throws a NullPointerException on null. That keeps a null from being
            // stored and later showing up as the "must be set" error from build.
            this.addEmailDialog = Preconditions.checkNotNull(instance);
        }
    }
}
