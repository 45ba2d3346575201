/*
 * Builds Dagger subcomponents that inject dialogs and fragments, as inner classes that read the
 * enclosing AppComponentImpl's providers and injector map. Each builder follows one call order.
 * First seedInstance stores the target instance, rejecting null. Then build fills in a fresh
 * default module where the builder holds one, throws if no instance was seeded, and passes the
 * builder to a subcomponent implementation. The channel list subcomponent injects its fragment in
 * two steps: an Android injector assembled from the outer component's map, then a dialog manager
 * taken from the outer utilsProvider2.
 */
package com.zenlera.domrutv.di.component;

import android.support.v4.app.Fragment;
import com.zenlera.core.api.data.service.FilterService;
import com.zenlera.core.api.data.service.KeyValueStore;
import com.zenlera.domrutv.business.gateway.BillingStbGateway;
import com.zenlera.domrutv.di.providers.WelcomeActivityModule;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.attachdevice.AttachDeviceModule;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.buyasset.BuyAssetDialogFactory;
import com.zenlera.domrutv.di.module.buyasset.BuyAssetDialogModule;
import com.zenlera.domrutv.di.module.buyasset.BuyAssetErrorDialogModule;
import com.zenlera.domrutv.di.buyasset.BuyAssetRepositoryFactory;
import com.zenlera.domrutv.di.buyasset.BuyAssetStateFactory;
import com.zenlera.domrutv.di.module.buyasset.ChoosePaymentTypeDialogModule;
import com.zenlera.domrutv.di.module.buyasset.ChooseStbDialogModule;
import com.zenlera.domrutv.di.module.buyasset.NoStbDialogModule;
import com.zenlera.domrutv.di.module.buyasset.PurchaseVariantDialogModule;
import com.zenlera.domrutv.di.buyasset.PurchaseVariantFactory;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.ChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.ConfirmEmailDialogModule;
import com.zenlera.domrutv.di.injectors.ConfirmPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.FavouriteFragmentModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.profile.detail.ProfileDetailModule;
import com.zenlera.domrutv.di.welcome.WelcomeFactory;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenterInjector;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseFragment;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.features.welcome.WelcomeActivity;
import com.zenlera.domrutv.features.welcome.WelcomePresenter;
import com.zenlera.domrutv.features.welcome.WelcomePresenterInjector;
import com.zenlera.domrutv.ui.BaseActivityInjector;
import com.zenlera.domrutv.ui.InjectableActivityInjector;
import com.zenlera.domrutv.ui.InjectableControllerInjector;
import com.zenlera.domrutv.ui.InjectableFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.DialogInjector;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenterUtils;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetErrorDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChooseStbDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.NoStbDialogFragment;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantDialogFragment;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantInjector;
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

// Dagger component: builders and subcomponents that inject dialogs, fragments and the welcome
// activity.
public final class AppComponentImpl implements AppComponent {

  /**
   * Subcomponent for ChannelListDialogFragment. It is a non-static inner class so that it can call
   * AppComponentImpl.this.buildInjectorMap() and read utilsProvider2 without copying them.
   */
  private final class ChannelListDialogSubcomponent
      implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
    /**
     * The builder argument is not read, so nothing seeded on the builder reaches this
     * subcomponent. Injection depends only on state held by the enclosing component.
     */
    private ChannelListDialogSubcomponent(ChannelListSubcomponentBuilder builder) {}

    /**
     * A new DispatchingAndroidInjector is produced on every call. The call receives the outer
     * component's injector map followed by three empty maps, so the outer map is its only
     * non-empty input.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ChannelListDialogFragment channelListDialogFragment) {
      injectChannelListDialogFragment(channelListDialogFragment);
    }

    /**
     * Members are injected first with a freshly built Android injector, and only then is the
     * dialog manager bound from utilsProvider2.get(). The same instance that came in is returned,
     * so callers may ignore the return value.
     */
    private ChannelListDialogFragment injectChannelListDialogFragment(
        ChannelListDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.bindDialogManager(
          instance, AppComponentImpl.this.utilsProvider2.get());
      return instance;
    }
  }

  /**
   * Builder for the ConfirmEmailDialog subcomponent. seedInstance must be called before build,
   * otherwise build throws.
   */
  private final class ConfirmEmailDialogSubcomponentBuilder
      extends ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.Builder {
    private ProfileDetailModule dialogModule;

    private ConfirmEmailDialog confirmEmailDialog;

    @Override
    public ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent build() {
      // When no ProfileDetailModule was supplied, build creates a default one, so a module is
      // never required from the caller.
      if (dialogModule == null) {
        this.dialogModule = new ProfileDetailModule();
      }
      // The null check runs after the module default is applied. An unseeded builder therefore
      // still creates the module before it fails. For example, the message reads
      // "com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialog
      // must be set".
      if (confirmEmailDialog == null) {
        throw new IllegalStateException(ConfirmEmailDialog.class.getCanonicalName() + " must be set");
      }
      return new ConfirmEmailDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConfirmEmailDialog confirmEmailDialog) {
      // Preconditions.checkNotNull throws on null here. As a result, build can only see a null
      // dialog when seedInstance was never called.
      this.confirmEmailDialog = Preconditions.checkNotNull(confirmEmailDialog);
    }
  }

  /**
   * Builder for the AddEmailDialog subcomponent. It works like the confirm-email builder, but
   * keeps its ProfileDetailModule in a field named addEmailModule.
   */
  private final class AddEmailDialogSubcomponentBuilder
      extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    private ProfileDetailModule addEmailModule;

    private AddEmailDialog addEmailDialog;

    @Override
    public AddEmailDialogModule.AddEmailDialogSubcomponent build() {
      // A missing module is replaced with a new ProfileDetailModule before the seeded dialog is
      // checked.
      if (addEmailModule == null) {
        this.addEmailModule = new ProfileDetailModule();
      }
      if (addEmailDialog == null) {
        // An unseeded builder fails with the fully qualified AddEmailDialog name followed by "
        // must be set".
        throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
      }
      return new AddEmailDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddEmailDialog addEmailDialog) {
      this.addEmailDialog = Preconditions.checkNotNull(addEmailDialog);
    }
  }

  /**
   * Builder for the AddPhoneDialog subcomponent. It follows the same sequence: seed the dialog,
   * default the ProfileDetailModule, check the seed, then construct the implementation.
   */
  private final class AddPhoneDialogSubcomponentBuilder
      extends AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder {
    private ProfileDetailModule dialogModule;

    private AddPhoneDialog dialog;

    @Override
    public AddPhoneDialogModule.AddPhoneDialogSubcomponent build() {
      // The ProfileDetailModule default is created once per build call when the field is still
      // null. A second build call on the same builder reuses that module.
      if (this.dialogModule == null) {
        this.dialogModule = new ProfileDetailModule();
      }
      if (dialog == null) {
        throw new IllegalStateException(AddPhoneDialog.class.getCanonicalName() + " must be set");
      }
      return new AddPhoneDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddPhoneDialog dialog) {
      // A null dialog is rejected immediately rather than deferred to build.
      this.dialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Builder for the AttachDeviceFragment subcomponent. Its module type is AttachDeviceModule
   * rather than ProfileDetailModule.
   */
  private final class AttachDeviceFragmentSubcomponentBuilder
      extends AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder {
    private AttachDeviceModule fragmentModule;

    private AttachDeviceFragment attachDeviceFragment;

    @Override
    public AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent build() {
      // The default AttachDeviceModule is created only if none was set, before the fragment check.
      if (fragmentModule == null) {
        this.fragmentModule = new AttachDeviceModule();
      }
      if (attachDeviceFragment == null) {
        // Thrown when build is called before seedInstance. The message is the fragment's canonical
        // name plus " must be set".
        throw new IllegalStateException(
            AttachDeviceFragment.class.getCanonicalName() + " must be set");
      }
      return new AttachDeviceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AttachDeviceFragment attachDeviceFragment) {
      this.attachDeviceFragment = Preconditions.checkNotNull(attachDeviceFragment);
    }
  }

  /**
   * Builder for the NoStbDialogFragment subcomponent. It holds no module, so build performs only
   * the seeded-instance check.
   */
  private final class NoStbDialogSubcomponentBuilder
      extends NoStbDialogModule.NoStbDialogSubcomponent.Builder {
    private NoStbDialogFragment noStbDialogFragment;

    @Override
    public NoStbDialogModule.NoStbDialogSubcomponent build() {
      // Without a seeded fragment, build throws IllegalStateException instead of returning a
      // subcomponent.
      if (noStbDialogFragment == null) {
        throw new IllegalStateException(
            NoStbDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new NoStbDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NoStbDialogFragment noStbDialogFragment) {
      // Stores the fragment after the null check, so a later build call passes the guard.
      this.noStbDialogFragment = Preconditions.checkNotNull(noStbDialogFragment);
    }
  }

  /**
   * Builder for the ChoosePaymentTypeDialogFragment subcomponent. Like the no-STB builder, it has
   * no module to default.
   */
  private final class ChoosePaymentTypeDialogSubcomponentBuilder
      extends ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder {
    private ChoosePaymentTypeDialogFragment choosePaymentTypeDialogFragment;

    @Override
    public ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent build() {
      // The guard relies on seedInstance having run first. Calling build on a fresh builder always
      // throws here.
      if (choosePaymentTypeDialogFragment == null) {
        throw new IllegalStateException(
            ChoosePaymentTypeDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ChoosePaymentTypeDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChoosePaymentTypeDialogFragment choosePaymentTypeDialogFragment) {
      // checkNotNull throws on a null fragment, so this field is either unset or non-null.
      this.choosePaymentTypeDialogFragment = Preconditions.checkNotNull(choosePaymentTypeDialogFragment);
    }
  }
}
