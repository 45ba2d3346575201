/*
 * Builds the Dagger Android subcomponents that inject the add-email and add-phone profile dialogs.
 * A dialog instance is handed to a builder through seedInstance. Then build creates the
 * subcomponent from that builder's fields, creating a profile detail module if none was set.
 * Calling build without seeding first fails with IllegalStateException. The component also keeps
 * API and business module instances as fields.
 */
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
   * Builder for the add-email dialog's subcomponent, used in two steps: seedInstance records the
   * dialog, then build turns the builder's fields into the subcomponent.
   */
  private final class AddEmailDialogSubcomponentBuilder extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    /**
     * Stays null until buildSubcomponent runs, which fills it with a new module instance.
     */
    private ProfileDetailDialogFragmentModule profileDetailDialogFragmentModule;

    /**
     * The dialog being injected; it is required, so building without it fails.
     */
    private AddEmailDialog addEmailDialog;

    @Override
    public AndroidInjector build() {
      // Delegates so the AndroidInjector-typed build and the typed buildSubcomponent share one
      // validation path.
      return buildSubcomponent();
    }

    /**
     * The module default is applied before the dialog check. If seedInstance was never called, the
     * builder still gets a new module, then the exception is thrown; a later seeded build reuses
     * that module.
     */
    public AddEmailDialogModule.AddEmailDialogSubcomponent buildSubcomponent() {
      if (profileDetailDialogFragmentModule == null) {
        this.profileDetailDialogFragmentModule = new ProfileDetailDialogFragmentModule();
      }
      if (addEmailDialog == null) {
        // The message names the dialog's canonical class name, so the failure points to the
        // missing seedInstance call.
        throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
      }
      // The builder passes itself, so the subcomponent reads its module and dialog from these
      // fields; both must already be set here.
      return new AddEmailDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddEmailDialog dialog) {
      // Preconditions.checkNotNull throws NullPointerException on a null dialog, so a null fails
      // here at seeding and not later at build.
      this.addEmailDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Same two-step flow as the add-email builder, for the add-phone dialog; it also defaults the
   * profile detail module.
   */
  private final class AddPhoneDialogSubcomponentBuilder extends AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder {
    private ProfileDetailDialogFragmentModule profileDetailDialogFragmentModule;

    private AddPhoneDialog addPhoneDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    /**
     * As in the add-email builder, the module is defaulted first, and a missing dialog then raises
     * IllegalStateException.
     */
    public AddPhoneDialogModule.AddPhoneDialogSubcomponent buildSubcomponent() {
      if (profileDetailDialogFragmentModule == null) {
        this.profileDetailDialogFragmentModule = new ProfileDetailDialogFragmentModule();
      }
      // A null field here means seedInstance was never called, because seeding rejects null.
      if (addPhoneDialog == null) {
        throw new IllegalStateException(AddPhoneDialog.class.getCanonicalName() + " must be set");
      }
      // The subcomponent is built from this builder's fields, so both must be set before this
      // call.
      return new AddPhoneDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddPhoneDialog dialog) {
      // Rejects null right away with NullPointerException, so build only needs to check whether
      // seeding happened.
      this.addPhoneDialog = Preconditions.checkNotNull(dialog);
    }
  }

/**
 * Application component: subcomponent builders and member injection for dialogs and fragments.
 */

  private ApiModule apiModule;




  /**
   * Business module instance held at component level, next to the API module field above it.
   */
  private BusinessModule businessModule;
}
