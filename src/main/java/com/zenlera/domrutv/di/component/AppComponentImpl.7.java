/*
 * Dagger component implementation whose nested classes inject two kinds of dialog fragments and
 * build the subcomponent for BaseDialog. Each dialog subcomponent works in two steps: it gives the
 * fragment a DispatchingAndroidInjector made from the outer component's class-to-factory-provider
 * map, then binds a dialog manager value taken from the shared utilsProvider2. Both subcomponents
 * hold no state of their own and read the outer component's members whenever inject runs. The
 * BaseDialog builder has a required order: seedInstance must be called with a non-null dialog
 * before build, or build throws IllegalStateException.
 */
package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.business.gateway.BalanceGateway;
import com.zenlera.domrutv.business.gateway.ParentBalanceGateway;
import com.zenlera.domrutv.business.gateway.ProgramGateway;
import com.zenlera.domrutv.di.providers.ApplicationsActivityModule;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.modules.epg.BusinessFactory;
import com.zenlera.domrutv.di.modules.epg.EpgFragmentFactory;
import com.zenlera.domrutv.di.modules.epg.EpgModule;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.ChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.ConfirmEmailDialogModule;
import com.zenlera.domrutv.di.injectors.ConfirmPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule;
import com.zenlera.domrutv.di.injectors.ProfileInfoFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileMasterFragmentModule;
import com.zenlera.domrutv.di.profile.detail.MailAddPresenterFactory;
import com.zenlera.domrutv.di.profile.detail.MailConfirmPresenterFactory;
import com.zenlera.domrutv.di.profile.detail.MasterBusinessFactory;
import com.zenlera.domrutv.di.profile.detail.MasterModule;
import com.zenlera.domrutv.di.profile.detail.MasterPresenterFactory;
import com.zenlera.domrutv.di.profile.detail.PhoneAddPresenterFactory;
import com.zenlera.domrutv.di.profile.detail.PhoneConfirmPresenterFactory;
import com.zenlera.domrutv.di.profile.detail.ProfileBusinessFactory;
import com.zenlera.domrutv.di.profile.detail.ProfileDetailInteractorFactory;
import com.zenlera.domrutv.di.profile.detail.ProfileDetailModule;
import com.zenlera.domrutv.di.profile.detail.ProfileInfoPresenterFactory;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoFragment;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoPresenter;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoSetters;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailPresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailPresenterInjector;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailPresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailPresenterInjector;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialogBinder;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhonePresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhoneDialogBinder;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhonePresenter;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels.BlockedChannelsDialog;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragment;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragmentInjector;
import com.zenlera.domrutv.features.profile.master.ProfileMasterPresenter;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.InjectableControllerInjector;
import com.zenlera.domrutv.ui.InjectableFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.DialogManagerInjector;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloadedFieldSetter;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloadedPresenter;
import com.zenlera.domrutv.utils.common.AppUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Dagger component implementation: subcomponents and builders injecting dialogs, fragments and activities.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Shared by both dialog subcomponents and read only at injection time, so it must be assigned
   * before any inject call. Otherwise get() is called on null and throws NullPointerException.
   * Each injection asks the provider for a value rather than keeping one.
   */
  private Provider<AppUtils> utilsProvider2;

  private final class BlockedChannelsDialogSubcomponentImpl implements BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent {
    /**
     * Keeps nothing from the builder; everything the subcomponent needs comes from the enclosing
     * AppComponentImpl instance.
     */
    private BlockedChannelsDialogSubcomponentImpl(BlockedChannelsSubcomponentBuilder builder) {
    }

    /**
     * Passes the outer component's map from getMapOfClassOfAndProviderOfFactoryOf, plus three
     * empty maps, to dagger.android.c.a. A new injector is made on every call, so two injections
     * never share one.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Delegates to the private helper and ignores the instance it returns.
     */
    @Override
    public void inject(BlockedChannelsDialog arg0) {
      injectBlockedChannelsDialog(arg0);
    }

    /**
     * Members injection runs first and the dialog manager is bound second. Both steps act on the
     * same object, and that object is what the method returns.
     */
    private BlockedChannelsDialog injectBlockedChannelsDialog(BlockedChannelsDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerInjector.bindDialogManager(instance, utilsProvider2.get());
      return instance;
    }
  }

  /**
   * Collects the dialog seed for a BaseDialog subcomponent. Dagger's AndroidInjector.Builder flow
   * calls seedInstance first and then build.
   */
  private final class BaseDialogSubcomponentBuilder extends BaseDialogModule.BaseDialogSubcomponent.Builder {
    private BaseDialog dialog;

    @Override
    public AndroidInjector<BaseDialog> build() {
      return buildSubcomponent();
    }

    /**
     * Checks that a seed was supplied before creating the implementation. If seedInstance was
     * never called, the message reads the BaseDialog canonical name followed by " must be set".
     */
    public BaseDialogModule.BaseDialogSubcomponent buildSubcomponent() {
      if (dialog == null) {
        throw new IllegalStateException(BaseDialog.class.getCanonicalName() + " must be set");
      }
      return new BaseDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseDialog dialog) {
      // checkNotNull rejects a null dialog here, at seed time. So the null check in
      // buildSubcomponent only fires when seedInstance was never called at all.
      this.dialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Mirrors BlockedChannelsDialogSubcomponentImpl for ChannelListDialogFragment: same injector
   * construction and same two injection steps, and no fields of its own.
   */
  private final class ChannelListDialogSubcomponent implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
    private ChannelListDialogSubcomponent(ChannelListSubcomponentBuilder builder) {
    }

    /**
     * Builds a fresh DispatchingAndroidInjector on every call, from the same outer map and three
     * empty maps used by the blocked-channels subcomponent.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ChannelListDialogFragment arg0) {
      injectChannelListDialogFragment(arg0);
    }

    /**
     * Same order as the blocked-channels dialog. It hands the fragment its child injector through
     * InjectableFragmentInjector, then gives DialogManagerInjector the current value from
     * utilsProvider2.
     */
    private ChannelListDialogFragment injectChannelListDialogFragment(ChannelListDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerInjector.bindDialogManager(instance, utilsProvider2.get());
      return instance;
    }
  }
}
