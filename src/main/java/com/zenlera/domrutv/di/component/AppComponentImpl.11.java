/*
 * Implements the application's dependency-injection component using dagger.android, where each
 * screen or dialog gets its own subcomponent. A nested builder collects the object to inject (the
 * seed instance) and, for some screens, a module. It then hands itself to a subcomponent
 * implementation, which reads those fields back. Callers must pass a non-null object to
 * seedInstance before calling build, or build throws. Provider fields supply fresh builders for
 * fragment-binding subcomponents, so a separate builder can be obtained for each fragment that
 * needs injection.
 */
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
 * Its builders are inner classes rather than static nested ones, so every subcomponent they build
 * can reach this enclosing component's fields.
 */
public final class AppComponentImpl implements AppComponent {

  /**
   * Builds the injector for AddEmailDialog, which needs both a seed dialog and an AddEmailModule.
   */
  private final class AddEmailDialogSubcomponentBuilder extends com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    /**
     * Nothing in this builder assigns the module before build, so build normally creates a default
     * one here.
     */
    private com.zenlera.domrutv.di.providers.addemail.AddEmailModule addEmailModule;

    /**
     * The dialog to be injected. It stays null until seedInstance is called, and build refuses to
     * continue while it is null.
     */
    private AddEmailDialog seedInstance;

    @Override
    public com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent build() {
      // The default module is created before the seed check. A build call without a seed therefore
      // still leaves a module assigned before it throws.
      if (addEmailModule == null) {
        addEmailModule = new com.zenlera.domrutv.di.providers.addemail.AddEmailModule();
      }
      // With no seed set, build throws IllegalStateException with the message "<canonical name of
      // AddEmailDialog> must be set" instead of returning a half-configured subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself, so the subcomponent takes its module and seed from this
      // builder's fields. Both are guaranteed non-null at this point.
      return new AddEmailDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddEmailDialog dialog) {
      // checkNotNull throws NullPointerException on a null dialog. A null argument is therefore
      // rejected at the call rather than surfacing later in build.
      seedInstance = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Same pattern as the AddEmailDialog builder but with no module, so the seed activity is the
   * only state it carries into the subcomponent.
   */
  private final class ApplicationsActivitySubcomponentBuilder extends ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder {
    private ApplicationsActivity seedInstance;

    @Override
    public ApplicationsActivityModule.ApplicationsActivitySubcomponent build() {
      // Stops a subcomponent from being built without an activity to inject into.
      if (seedInstance == null) {
        throw new IllegalStateException(ApplicationsActivity.class.getCanonicalName() + " must be set");
      }
      // The subcomponent reads the seed activity from this builder, which is why the null check
      // must come first.
      return new ApplicationsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ApplicationsActivity activity) {
      // Rejects a null activity immediately with NullPointerException, so build's own check only
      // catches the case where seedInstance was never called.
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }



















  /**
   * Supplies builders for the FragmentBindingsB subcomponent. The field is neither final nor
   * initialized, so it is null until assigned.
   */
  private Provider<com.zenlera.domrutv.di.injectors.FragmentBindingsB.FragmentBindingsBSubcomponent.Builder> subscriptionFragmentBuilderProvider;

  /**
   * Supplies builders for the FragmentBindingsA subcomponent. Like the field above, it is null
   * until assigned, and each get call returns a builder for one fragment injection.
   */
  private Provider<com.zenlera.domrutv.di.injectors.FragmentBindingsA.FragmentBindingsASubcomponent.Builder> subscriptionProfileFragmentBuilderProvider;
}
