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
   * Shared by every subcomponent. Dialogs bind it as the dialog manager, and fragments bind it as
   * the content loader.
   */
  private Provider<AppUtils> utilsProvider2;

  private ApiModule appModule;

  private BusinessModule networkModule;

  /**
   * Passed to every ProfileDetail gateway factory. It is also one of the inputs to the
   * profile-info gateway.
   */
  private Provider<ContactService> pinApi;

  /**
   * Injects BlockedChannelsDialog with fragment members and a dialog manager only. It reads
   * nothing from its builder.
   */
  private final class BlockedChannelsDialogSubcomponentImpl implements BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent {
    private BlockedChannelsDialogSubcomponentImpl(BlockedChannelsSubcomponentBuilder builder) {
    }

    /**
     * Called on every injection. Only the first argument carries entries; the other three are
     * always empty maps.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BlockedChannelsDialog arg0) {
      injectBlockedChannelsDialog(arg0);
    }

    private BlockedChannelsDialog injectBlockedChannelsDialog(BlockedChannelsDialog instance) {
      // Fragment members are injected first with this injector. Then utilsProvider2 is bound as
      // the dialog manager.
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerInjector.bindDialogManager(instance, utilsProvider2.get());
      return instance;
    }
  }

  /**
   * Builder for the BaseDialog injector. It keeps only the seeded dialog and has no module.
   */
  private final class BaseDialogSubcomponentBuilder extends BaseDialogModule.BaseDialogSubcomponent.Builder {
    private BaseDialog dialog;

    @Override
    public AndroidInjector<BaseDialog> build() {
      return buildSubcomponent();
    }

    public BaseDialogModule.BaseDialogSubcomponent buildSubcomponent() {
      // This builder holds no module, so the seeded dialog is the only thing checked before the
      // subcomponent is created.
      if (dialog == null) {
        throw new IllegalStateException(BaseDialog.class.getCanonicalName() + " must be set");
      }
      return new BaseDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseDialog dialog) {
      // Preconditions.checkNotNull rejects null, so the field is never set back to null. A second
      // call replaces the earlier dialog.
      this.dialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Injects ChannelListDialogFragment the same way as BlockedChannelsDialog: fragment members and
   * a dialog manager, with no module and no presenter.
   */
  private final class ChannelListDialogSubcomponent implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
    private ChannelListDialogSubcomponent(ChannelListSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ChannelListDialogFragment arg0) {
      injectChannelListDialogFragment(arg0);
    }

    private ChannelListDialogFragment injectChannelListDialogFragment(ChannelListDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerInjector.bindDialogManager(instance, utilsProvider2.get());
      return instance;
    }
  }

  private final class NeedBuySerialDialogSubcomponentBuilder extends NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent.Builder {
    private NeedBuySerialDialog dialog;

    @Override
    public AndroidInjector<NeedBuySerialDialog> build() {
      return buildSubcomponent();
    }

    public NeedBuySerialDialogModule.NeedBuySerialDialogSubcomponent buildSubcomponent() {
      // No module here either. A missing seeded dialog is the only failure case.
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

  private final class ApplicationsActivitySubcomponentBuilder extends ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder {
    private ApplicationsActivity activity;

    @Override
    public AndroidInjector<ApplicationsActivity> build() {
      return buildSubcomponent();
    }

    public ApplicationsActivityModule.ApplicationsActivitySubcomponent buildSubcomponent() {
      // The activity must be seeded first. Otherwise the build throws IllegalStateException naming
      // ApplicationsActivity.
      if (activity == null) {
        throw new IllegalStateException(ApplicationsActivity.class.getCanonicalName() + " must be set");
      }
      return new ApplicationsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ApplicationsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builds a ConfirmEmailPresenter for each injected ConfirmEmailDialog from the builder's
   * ProfileDetailModule.
   */
  private final class ConfirmEmailDialogSubcomponent implements ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent {
    /**
     * This field is set only in the constructor, from a builder that always fills it. It is never
     * null here.
     */
    private ProfileDetailModule module;

    private ConfirmEmailDialogSubcomponent(ConfirmEmailDialogSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * All four profile dialogs get their AccountGateway through this one factory with the
     * builder's module and the current pinApi value. Only the presenter factory differs between
     * them. This class keeps no reference to the gateway.
     */
    private AccountGateway provideConfirmEmailService() {
      return ProfileDetailInteractorFactory.provideInteractor(module, pinApi.get());
    }

    private ConfirmEmailPresenter provideConfirmEmailPresenter() {
      return MailConfirmPresenterFactory.getFromProvider(module, provideConfirmEmailService());
    }

    /**
     * The builder's module reference is copied, so the builder and this subcomponent share one
     * ProfileDetailModule instance.
     */
    private void setModule(ConfirmEmailDialogSubcomponentBuilder builder) {
      this.module = builder.dialogModule;
    }

    @Override
    public void inject(ConfirmEmailDialog arg0) {
      injectConfirmEmailDialog(arg0);
    }

    private ConfirmEmailDialog injectConfirmEmailDialog(ConfirmEmailDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, injector());
      DialogManagerInjector.bindDialogManager(instance, utilsProvider2.get());
      // The presenter is set last. Its gateway is requested while this call runs, so every
      // injection asks the factories again.
      ConfirmEmailPresenterInjector.setPresenter(instance, provideConfirmEmailPresenter());
      return instance;
    }
  }

  private final class ConfirmEmailDialogSubcomponentBuilder extends ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.Builder {
    private ProfileDetailModule dialogModule;

    private ConfirmEmailDialog confirmEmailDialog;

    @Override
    public AndroidInjector<ConfirmEmailDialog> build() {
      return buildSubcomponent();
    }

    public ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent buildSubcomponent() {
      // A builder given no module gets a default ProfileDetailModule here, so the subcomponent's
      // module is never null. This check runs before the dialog check, so a build that then throws
      // has still created a module.
      if (dialogModule == null) {
        this.dialogModule = new ProfileDetailModule();
      }
      // The seeded dialog is mandatory. Calling build() without an earlier seedInstance() fails
      // with IllegalStateException naming ConfirmEmailDialog.
      if (confirmEmailDialog == null) {
        throw new IllegalStateException(ConfirmEmailDialog.class.getCanonicalName() + " must be set");
      }
      return new ConfirmEmailDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(ConfirmEmailDialog confirmEmailDialog) {
      // A null argument throws at once, so a later build() can only fail if seedInstance was never
      // called.
      this.confirmEmailDialog = Preconditions.checkNotNull(confirmEmailDialog);
    }
  }

  private final class ConfirmPhoneDialogSubcomponent implements ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent {
    private ProfileDetailModule module;

    private ConfirmPhoneDialogSubcomponent(ConfirmPhoneDialogSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    private AccountGateway provideConfirmPhoneService() {
      return ProfileDetailInteractorFactory.provideInteractor(module, pinApi.get());
    }

    private ConfirmPhonePresenter provideConfirmPhonePresenter() {
      return PhoneConfirmPresenterFactory.getFromProvider(module, provideConfirmPhoneService());
    }

    private void setModule(ConfirmPhoneDialogSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ConfirmPhoneDialog arg0) {
      injectConfirmPhoneDialog(arg0);
    }

    private ConfirmPhoneDialog injectConfirmPhoneDialog(ConfirmPhoneDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, injector());
      DialogManagerInjector.bindDialogManager(instance, utilsProvider2.get());
      // The presenter goes in through ConfirmPhoneDialogBinder, while the email dialogs use their
      // own presenter injectors.
      ConfirmPhoneDialogBinder.setPresenter(instance, provideConfirmPhonePresenter());
      return instance;
    }
  }

  private final class ConfirmPhoneDialogSubcomponentBuilder extends ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.Builder {
    private ProfileDetailModule module;

    private ConfirmPhoneDialog dialog;

    @Override
    public AndroidInjector<ConfirmPhoneDialog> build() {
      return buildSubcomponent();
    }

    public ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent buildSubcomponent() {
      // Same rule as the other profile dialogs: a default ProfileDetailModule is created first,
      // then a missing seeded dialog makes the build throw.
      if (module == null) {
        this.module = new ProfileDetailModule();
      }
      if (dialog == null) {
        throw new IllegalStateException(ConfirmPhoneDialog.class.getCanonicalName() + " must be set");
      }
      return new ConfirmPhoneDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(ConfirmPhoneDialog dialog) {
      this.dialog = Preconditions.checkNotNull(dialog);
    }
  }

  private final class AddEmailDialogSubcomponent implements AddEmailDialogModule.AddEmailDialogSubcomponent {
    private ProfileDetailModule module;

    private AddEmailDialogSubcomponent(AddEmailDialogSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    private AccountGateway provideAddEmailService() {
      return ProfileDetailInteractorFactory.provideInteractor(module, pinApi.get());
    }

    private AddEmailPresenter provideAddEmailPresenter() {
      return MailAddPresenterFactory.getFromProvider(module, provideAddEmailService());
    }

    private void setModule(AddEmailDialogSubcomponentBuilder builder) {
      this.module = builder.addEmailModule;
    }

    @Override
    public void inject(AddEmailDialog arg0) {
      injectAddEmailDialog(arg0);
    }

    private AddEmailDialog injectAddEmailDialog(AddEmailDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, injector());
      DialogManagerInjector.bindDialogManager(instance, utilsProvider2.get());
      AddEmailPresenterInjector.setPresenter(instance, provideAddEmailPresenter());
      return instance;
    }
  }

  private final class AddEmailDialogSubcomponentBuilder extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    private ProfileDetailModule addEmailModule;

    private AddEmailDialog addEmailDialog;

    @Override
    public AndroidInjector<AddEmailDialog> build() {
      return buildSubcomponent();
    }

    public AddEmailDialogModule.AddEmailDialogSubcomponent buildSubcomponent() {
      // Supplies the default ProfileDetailModule before the seeded dialog is checked.
      if (addEmailModule == null) {
        this.addEmailModule = new ProfileDetailModule();
      }
      if (addEmailDialog == null) {
        throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
      }
      return new AddEmailDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(AddEmailDialog addEmailDialog) {
      this.addEmailDialog = Preconditions.checkNotNull(addEmailDialog);
    }
  }

  private final class AddPhoneDialogSubcomponent implements AddPhoneDialogModule.AddPhoneDialogSubcomponent {
    private ProfileDetailModule module;

    private AddPhoneDialogSubcomponent(AddPhoneDialogSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    private AccountGateway provideAddPhoneService() {
      return ProfileDetailInteractorFactory.provideInteractor(module, pinApi.get());
    }

    private AddPhonePresenter provideAddPhonePresenter() {
      return PhoneAddPresenterFactory.getFromProvider(module, provideAddPhoneService());
    }

    private void setModule(AddPhoneDialogSubcomponentBuilder builder) {
      this.module = builder.dialogModule;
    }

    @Override
    public void inject(AddPhoneDialog arg0) {
      injectAddPhoneDialog(arg0);
    }

    private AddPhoneDialog injectAddPhoneDialog(AddPhoneDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, injector());
      DialogManagerInjector.bindDialogManager(instance, utilsProvider2.get());
      AddPhoneDialogBinder.setPresenter(instance, provideAddPhonePresenter());
      return instance;
    }
  }

  private final class AddPhoneDialogSubcomponentBuilder extends AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder {
    private ProfileDetailModule dialogModule;

    private AddPhoneDialog dialog;

    @Override
    public AndroidInjector<AddPhoneDialog> build() {
      return buildSubcomponent();
    }

    public AddPhoneDialogModule.AddPhoneDialogSubcomponent buildSubcomponent() {
      // Supplies the default ProfileDetailModule before the seeded dialog is checked.
      if (dialogModule == null) {
        this.dialogModule = new ProfileDetailModule();
      }
      if (dialog == null) {
        throw new IllegalStateException(AddPhoneDialog.class.getCanonicalName() + " must be set");
      }
      return new AddPhoneDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(AddPhoneDialog dialog) {
      this.dialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Fragment subcomponent. It injects through InjectableControllerInjector instead of
   * InjectableFragmentInjector, and it sets a message displayer and content loader instead of a
   * dialog manager.
   */
  private final class ProfileInfoFragmentSubcomponent implements ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent {
    private ProfileDetailModule module;

    private ProfileInfoFragmentSubcomponent(ProfileInfoFragmentSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * The three providers are read on each call. Their order matches the positional parameters of
     * provideProfileBusiness.
     */
    private BalanceGateway provideProfileInfoService() {
      return ProfileBusinessFactory.provideProfileBusiness(
          module,
          apiClientProvider.get(),
          pinApi.get(),
          playlistApi.get());
    }

    private ProfileInfoPresenter provideProfileInfoPresenter() {
      return ProfileInfoPresenterFactory.provideProfileInfoPresenter(
          module,
          channelRepository.get(),
          provideProfileInfoService());
    }

    private void setModule(ProfileInfoFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ProfileInfoFragment arg0) {
      injectProfileInfoFragment(arg0);
    }

    private ProfileInfoFragment injectProfileInfoFragment(ProfileInfoFragment instance) {
      // The controller members come first. After that, appConfig's value is passed both as the
      // message displayer and, further down, as the analytics.
      InjectableControllerInjector.injectMembers(instance, injector());
      FragmentInjector.setMessageDisplayer(instance, appConfig.get());
      FragmentInjector.setContentLoader(instance, utilsProvider2.get());
      // This is the same appConfig value already given to setMessageDisplayer above. Each call
      // fetches it from the provider again.
      ProfileInfoSetters.setAnalytics(instance, appConfig.get());
      ProfileInfoSetters.setPresenter(instance, provideProfileInfoPresenter());
      return instance;
    }
  }

  private final class ProfileInfoFragmentSubcomponentBuilder extends ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent.Builder {
    private ProfileDetailModule module;

    private ProfileInfoFragment fragment;

    @Override
    public AndroidInjector<ProfileInfoFragment> build() {
      return buildSubcomponent();
    }

    public ProfileInfoFragmentModule.ProfileInfoFragmentSubcomponent buildSubcomponent() {
      // The fragment builder follows the dialog builders: it creates a default
      // ProfileDetailModule, then requires the seeded fragment.
      if (module == null) {
        this.module = new ProfileDetailModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(ProfileInfoFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileInfoFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(ProfileInfoFragment fragment) {
      // A null fragment is rejected at once. Repeated calls keep only the last fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Uses MasterModule, and it also fills the navigator holder and interactor beyond the common
   * fragment setters.
   */
  private final class ProfileMasterFragmentSubcomponent implements ProfileMasterFragmentModule.ProfileMasterFragmentSubcomponent {
    private MasterModule module;

    private ProfileMasterFragmentSubcomponent(ProfileMasterFragmentSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * apiClientProvider and apiClient2 are different providers. Both are passed, in this
     * positional order.
     */
    private ParentBalanceGateway provideProfileMasterService() {
      return MasterBusinessFactory.provideMasterBusiness(module, apiClientProvider.get(), apiClient2.get(), playlistApi.get());
    }

    private ProfileMasterPresenter provideProfileMasterPresenter() {
      // sessionManager feeds the presenter factory here and the interactor setter below. The
      // provider is called separately for each.
      return MasterPresenterFactory.provideMasterPresenter(module, channelRepository.get(), sessionManager.get(), provideProfileMasterService());
    }

    private void setModule(ProfileMasterFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ProfileMasterFragment arg0) {
      injectProfileMasterFragment(arg0);
    }

    private ProfileMasterFragment injectProfileMasterFragment(ProfileMasterFragment instance) {
      InjectableControllerInjector.injectMembers(instance, injector());
      FragmentInjector.setMessageDisplayer(instance, appConfig.get());
      FragmentInjector.setContentLoader(instance, utilsProvider2.get());
      ProfileMasterFragmentInjector.setPresenter(instance, provideProfileMasterPresenter());
      // The navigator holder is taken from retrofitProvider.
      ProfileMasterFragmentInjector.setNavigatorHolder(instance, retrofitProvider.get());
      // This is a second sessionManager.get(), separate from the one passed to the presenter.
      ProfileMasterFragmentInjector.setInteractor(instance, sessionManager.get());
      return instance;
    }
  }

  private final class ProfileMasterFragmentSubcomponentBuilder extends ProfileMasterFragmentModule.ProfileMasterFragmentSubcomponent.Builder {
    private MasterModule module;

    private ProfileMasterFragment fragment;

    @Override
    public AndroidInjector<ProfileMasterFragment> build() {
      return buildSubcomponent();
    }

    public ProfileMasterFragmentModule.ProfileMasterFragmentSubcomponent buildSubcomponent() {
      // This builder defaults to a MasterModule rather than a ProfileDetailModule. The seeded
      // fragment is still required.
      if (module == null) {
        this.module = new MasterModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(ProfileMasterFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileMasterFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(ProfileMasterFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * EPG fragment subcomponent. Its presenter depends on the widest set of providers in this
   * component.
   */
  private final class EpgFragmentReloadedSubcomponent implements EpgFragmentModule.EpgFragmentSubcomponent {
    private EpgModule module;

    private EpgFragmentReloadedSubcomponent(EpgFragmentReloadedSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return dagger.android.c.a(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    private ProgramGateway provideEpgRequestFactory() {
      // The ten arguments are positional, and all are fetched afresh each time a presenter is
      // built.
      return BusinessFactory.provideBusiness(module, channelServiceProvider.get(), channelsApi.get(), packageServiceProvider.get(), apiClient.get(), bookmarksApi.get(), accountApi.get(), movieAssetServiceProvider.get(), apiClient2.get(), configProvider.get());
    }

    private EpgFragmentReloadedPresenter provideEpgPresenter() {
      // createServiceRegistry() is called once per presenter, so no registry is shared between
      // injections through this method.
      return EpgFragmentFactory.provideEpgFragment(module,
          appContextProvider.get(),
          channelRepository.get(),
          imageLoaderProvider.get(),
          provideEpgRequestFactory(),
          businessManagerProvider.get(),
          utilsProvider.get(),
          createServiceRegistry(),
          utilsProvider2.get());
    }

    private void setModule(EpgFragmentReloadedSubcomponentBuilder builder) {
      this.module = builder.presenterModule;
    }

    @Override
    public void inject(EpgFragmentReloaded arg0) {
      injectEpgFragmentReloaded(arg0);
    }

    private EpgFragmentReloaded injectEpgFragmentReloaded(EpgFragmentReloaded instance) {
      InjectableControllerInjector.injectMembers(instance, injector());
      FragmentInjector.setMessageDisplayer(instance, appConfig.get());
      FragmentInjector.setContentLoader(instance, utilsProvider2.get());
      EpgFragmentReloadedFieldSetter.setPresenter(instance, provideEpgPresenter());
      // appConfig supplies both the message displayer and the router. Each setter gets its own
      // get() call.
      EpgFragmentReloadedFieldSetter.setRouter(instance, appConfig.get());
      return instance;
    }
  }

}
