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
   * Read by every dialog as its dialog manager, by FavouriteFragment as its content loader, by
   * WelcomeActivity as its message dispatcher and by BuyAssetDialog's factory; changing what it
   * provides affects all of them.
   */
  private Provider<AnalyticsTracker> utilsProvider2;

  private ApiModule apiModule;

  /**
   * Passed as the first argument of provideBuyAssetRepository by both the buy-asset and
   * payment-type dialogs.
   */
  private Provider<KeyValueStore> purchaseApiProvider;

  private Provider<ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.Builder> confirmPhoneDialogBuilderProvider;

  private Provider<ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.Builder> confirmEmailDialogBuilderProvider;

  private BusinessModule businessModule;

  private Provider<FilterService> profileApiProvider;

  /**
   * Used for FavouriteFragment's message displayer and WelcomeActivity's analytics.
   */
  private Provider<com.zenlera.domrutv.monitoring.AnalyticsTracker> appConfig;

  /**
   * Injects ChannelListDialogFragment with base members and the dialog manager only; it gets no
   * presenter.
   */
  private final class ChannelListDialogSubcomponent
      implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
    /**
     * The builder is ignored: the subcomponent keeps no state of its own and reads every provider
     * from the enclosing AppComponentImpl.
     */
    private ChannelListDialogSubcomponent(ChannelListSubcomponentBuilder builder) {}

    /**
     * A new injector is built on every call from the outer component's buildInjectorMap, with the
     * three other maps empty, so nothing is cached between injections and every subcomponent here
     * passes the same injector map.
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
     * Members must be injected before the dialog manager is bound, matching the order used by
     * every other dialog here.
     */
    private ChannelListDialogFragment injectChannelListDialogFragment(
        ChannelListDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.bindDialogManager(
          instance, AppComponentImpl.this.utilsProvider2.get());
      return instance;
    }
  }

  private final class ConfirmEmailDialogSubcomponentBuilder
      extends ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.Builder {
    private ProfileDetailModule dialogModule;

    private ConfirmEmailDialog confirmEmailDialog;

    /**
     * Only the seeded dialog is mandatory; a missing module is defaulted rather than rejected, so
     * build() fails solely when seedInstance was never called.
     */
    @Override
    public ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent build() {
      // Defaulting happens before the seed check, so a failed build still leaves the builder
      // holding the new ProfileDetailModule; a later build() reuses it.
      if (dialogModule == null) {
        this.dialogModule = new ProfileDetailModule();
      }
      // Reached only when seedInstance was never called, since seedInstance itself refuses null.
      if (confirmEmailDialog == null) {
        throw new IllegalStateException(ConfirmEmailDialog.class.getCanonicalName() + " must be set");
      }
      return new ConfirmEmailDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConfirmEmailDialog confirmEmailDialog) {
      this.confirmEmailDialog = Preconditions.checkNotNull(confirmEmailDialog);
    }
  }

  private final class AddEmailDialogSubcomponentBuilder
      extends AddEmailDialogModule.AddEmailDialogSubcomponent.Builder {
    private ProfileDetailModule addEmailModule;

    private AddEmailDialog addEmailDialog;

    /**
     * Same contract as ConfirmEmailDialogSubcomponentBuilder: the module is defaulted, and the
     * dialog must be seeded.
     */
    @Override
    public AddEmailDialogModule.AddEmailDialogSubcomponent build() {
      if (addEmailModule == null) {
        this.addEmailModule = new ProfileDetailModule();
      }
      if (addEmailDialog == null) {
        throw new IllegalStateException(AddEmailDialog.class.getCanonicalName() + " must be set");
      }
      return new AddEmailDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddEmailDialog addEmailDialog) {
      this.addEmailDialog = Preconditions.checkNotNull(addEmailDialog);
    }
  }

  private final class AddPhoneDialogSubcomponentBuilder
      extends AddPhoneDialogModule.AddPhoneDialogSubcomponent.Builder {
    private ProfileDetailModule dialogModule;

    private AddPhoneDialog dialog;

    /**
     * Same contract as the other profile dialog builders: the module is defaulted, and the dialog
     * must be seeded.
     */
    @Override
    public AddPhoneDialogModule.AddPhoneDialogSubcomponent build() {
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
      this.dialog = Preconditions.checkNotNull(dialog);
    }
  }

  private final class AttachDeviceFragmentSubcomponentBuilder
      extends AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder {
    private AttachDeviceModule fragmentModule;

    private AttachDeviceFragment attachDeviceFragment;

    /**
     * AttachDeviceModule is defaulted when absent; only the fragment is required.
     */
    @Override
    public AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent build() {
      if (fragmentModule == null) {
        this.fragmentModule = new AttachDeviceModule();
      }
      if (attachDeviceFragment == null) {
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

  private final class PurchaseFragmentSubcomponentBuilder
      extends PurchaseFragmentModule.PurchaseFragmentSubcomponent.Builder {
    private PurchaseFragment purchaseFragment;

    /**
     * Has no module to default; the seeded fragment is the only requirement.
     */
    @Override
    public PurchaseFragmentModule.PurchaseFragmentSubcomponent build() {
      if (purchaseFragment == null) {
        throw new IllegalStateException(
            PurchaseFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PurchaseFragment purchaseFragment) {
      this.purchaseFragment = Preconditions.checkNotNull(purchaseFragment);
    }
  }

  private final class FavouriteFragmentSubcomponentImpl
      implements FavouriteFragmentModule.FavouriteFragmentSubcomponent {
    private FavouriteFragmentSubcomponentImpl(FavouriteFragmentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(FavouriteFragment favouriteFragment) {
      injectFavouriteFragment(favouriteFragment);
    }

    /**
     * Uses InjectableControllerInjector instead of InjectableFragmentInjector; appConfig supplies
     * the message displayer and utilsProvider2 the content loader, and the presenter comes from
     * the outer component, once per injection.
     */
    private FavouriteFragment injectFavouriteFragment(FavouriteFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.setMessageDisplayer(instance,
          AppComponentImpl.this.appConfig.get());
      FragmentInjector.setContentLoader(instance,
          AppComponentImpl.this.utilsProvider2.get());
      // createFavouritePresenter belongs to AppComponentImpl, not to this subcomponent, so every
      // FavouriteFragment injection calls the same outer factory method.
      FavouritePresenterInjector.injectPresenter(instance, AppComponentImpl.this.createFavouritePresenter());
      return instance;
    }
  }

  private final class FavouriteFragmentBuilder
      extends FavouriteFragmentModule.FavouriteFragmentSubcomponent.Builder {
    private FavouriteFragment favouriteFragment;

    @Override
    public FavouriteFragmentModule.FavouriteFragmentSubcomponent build() {
      if (favouriteFragment == null) {
        throw new IllegalStateException(
            FavouriteFragment.class.getCanonicalName() + " must be set");
      }
      return new FavouriteFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavouriteFragment favouriteFragment) {
      this.favouriteFragment = Preconditions.checkNotNull(favouriteFragment);
    }
  }

  private final class PurchaseVariantDialogSubcomponentImpl
      implements PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent {
    private PurchaseVariantDialogSubcomponentImpl(PurchaseVariantDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(PurchaseVariantDialogFragment purchaseVariantDialogFragment) {
      injectPurchaseVariantDialogFragment(purchaseVariantDialogFragment);
    }

    private PurchaseVariantDialogFragment injectPurchaseVariantDialogFragment(
        PurchaseVariantDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.bindDialogManager(
          instance, AppComponentImpl.this.utilsProvider2.get());
      // providePurchaseVariant takes no arguments, so this presenter draws nothing from the
      // component graph.
      PurchaseVariantInjector.injectPresenter(instance,
          PurchaseVariantFactory.providePurchaseVariant());
      return instance;
    }
  }

  private final class PurchaseVariantDialogSubcomponentBuilder
      extends PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder {
    private PurchaseVariantDialogFragment purchaseVariantDialogFragment;

    @Override
    public PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent build() {
      if (purchaseVariantDialogFragment == null) {
        throw new IllegalStateException(
            PurchaseVariantDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseVariantDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PurchaseVariantDialogFragment purchaseVariantDialogFragment) {
      this.purchaseVariantDialogFragment = Preconditions.checkNotNull(purchaseVariantDialogFragment);
    }
  }

  /**
   * Gets base members and the dialog manager only, with no presenter.
   */
  private final class NoStbDialogSubcomponentImpl
      implements NoStbDialogModule.NoStbDialogSubcomponent {
    private NoStbDialogSubcomponentImpl(NoStbDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(NoStbDialogFragment noStbDialogFragment) {
      injectNoStbDialogFragment(noStbDialogFragment);
    }

    private NoStbDialogFragment injectNoStbDialogFragment(NoStbDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.bindDialogManager(
          instance, AppComponentImpl.this.utilsProvider2.get());
      return instance;
    }
  }

  private final class NoStbDialogSubcomponentBuilder
      extends NoStbDialogModule.NoStbDialogSubcomponent.Builder {
    private NoStbDialogFragment noStbDialogFragment;

    @Override
    public NoStbDialogModule.NoStbDialogSubcomponent build() {
      if (noStbDialogFragment == null) {
        throw new IllegalStateException(
            NoStbDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new NoStbDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NoStbDialogFragment noStbDialogFragment) {
      this.noStbDialogFragment = Preconditions.checkNotNull(noStbDialogFragment);
    }
  }

  /**
   * Gets base members and the dialog manager only, with no presenter.
   */
  private final class ChooseStbDialogSubcomponentImpl
      implements ChooseStbDialogModule.ChooseStbDialogSubcomponent {
    private ChooseStbDialogSubcomponentImpl(ChooseStbDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ChooseStbDialogFragment chooseStbDialogFragment) {
      injectChooseStbDialogFragment(chooseStbDialogFragment);
    }

    private ChooseStbDialogFragment injectChooseStbDialogFragment(ChooseStbDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.bindDialogManager(
          instance, AppComponentImpl.this.utilsProvider2.get());
      return instance;
    }
  }

  private final class ChooseStbDialogSubcomponentBuilder
      extends ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder {
    private ChooseStbDialogFragment chooseStbDialogFragment;

    @Override
    public ChooseStbDialogModule.ChooseStbDialogSubcomponent build() {
      if (chooseStbDialogFragment == null) {
        throw new IllegalStateException(
            ChooseStbDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ChooseStbDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChooseStbDialogFragment chooseStbDialogFragment) {
      this.chooseStbDialogFragment = Preconditions.checkNotNull(chooseStbDialogFragment);
    }
  }

  /**
   * Gets base members and the dialog manager only, with no presenter.
   */
  private final class BuyAssetErrorDialogSubcomponentImpl
      implements BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent {
    private BuyAssetErrorDialogSubcomponentImpl(BuyAssetErrorDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BuyAssetErrorDialogFragment buyAssetErrorDialogFragment) {
      injectBuyAssetErrorDialogFragment(buyAssetErrorDialogFragment);
    }

    private BuyAssetErrorDialogFragment injectBuyAssetErrorDialogFragment(
        BuyAssetErrorDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.bindDialogManager(
          instance, AppComponentImpl.this.utilsProvider2.get());
      return instance;
    }
  }

  private final class BuyAssetErrorDialogSubcomponentBuilder
      extends BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder {
    private BuyAssetErrorDialogFragment buyAssetErrorDialogFragment;

    @Override
    public BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent build() {
      if (buyAssetErrorDialogFragment == null) {
        throw new IllegalStateException(
            BuyAssetErrorDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new BuyAssetErrorDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuyAssetErrorDialogFragment buyAssetErrorDialogFragment) {
      this.buyAssetErrorDialogFragment = Preconditions.checkNotNull(buyAssetErrorDialogFragment);
    }
  }

  private final class BuyAssetDialogSubcomponentImpl
      implements BuyAssetDialogModule.BuyAssetDialogSubcomponent {
    private BuyAssetDialogSubcomponentImpl(BuyAssetDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Called once per presenter creation, so each BuyAssetDialogPresenter is given the result of
     * its own factory call; purchaseApiProvider and billingStbServiceProvider are read again each
     * time.
     */
    private BillingStbGateway createBuyAssetInteractor() {
      return BuyAssetRepositoryFactory.provideBuyAssetRepository(
          purchaseApiProvider.get(),
          billingStbServiceProvider.get());
    }

    /**
     * The presenter takes the app context, a gateway created for this call and utilsProvider2's
     * tracker, in that argument order.
     */
    private BuyAssetDialogPresenter createBuyAssetPresenter() {
      return BuyAssetDialogFactory.provideBuyAsset(appContextProvider.get(),
          createBuyAssetInteractor(),
          utilsProvider2.get());
    }

    @Override
    public void inject(BuyAssetDialogFragment buyAssetDialogFragment) {
      injectBuyAssetDialogFragment(buyAssetDialogFragment);
    }

    /**
     * Order matters: base fragment members first, then the dialog manager, then the presenter. The
     * presenter and its gateway are created anew on every injection, so a recreated dialog gets a
     * fresh presenter rather than the old one.
     */
    private BuyAssetDialogFragment injectBuyAssetDialogFragment(BuyAssetDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.bindDialogManager(
          instance, AppComponentImpl.this.utilsProvider2.get());
      BuyAssetDialogPresenterUtils.setPresenter(instance, createBuyAssetPresenter());
      return instance;
    }
  }

  private final class BuyAssetDialogSubcomponentBuilder
      extends BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder {
    private BuyAssetDialogFragment buyAssetDialogFragment;

    @Override
    public BuyAssetDialogModule.BuyAssetDialogSubcomponent build() {
      if (buyAssetDialogFragment == null) {
        throw new IllegalStateException(
            BuyAssetDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new BuyAssetDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuyAssetDialogFragment buyAssetDialogFragment) {
      this.buyAssetDialogFragment = Preconditions.checkNotNull(buyAssetDialogFragment);
    }
  }

  private final class ChoosePaymentTypeDialogSubcomponentImpl
      implements ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent {
    private ChoosePaymentTypeDialogSubcomponentImpl(
        ChoosePaymentTypeDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Built the same way as in BuyAssetDialogSubcomponentImpl but from a separate call, so this
     * dialog's presenter receives its own gateway from the factory.
     */
    private BillingStbGateway createBuyAssetInteractor() {
      return BuyAssetRepositoryFactory.provideBuyAssetRepository(
          purchaseApiProvider.get(),
          billingStbServiceProvider.get());
    }

    /**
     * This presenter depends only on the gateway; unlike BuyAssetDialog it receives no context and
     * no tracker.
     */
    private ChoosePaymentTypeDialogPresenter createChoosePaymentTypePresenter() {
      return BuyAssetStateFactory.provideBuyAssetState(createBuyAssetInteractor());
    }

    @Override
    public void inject(ChoosePaymentTypeDialogFragment choosePaymentTypeDialogFragment) {
      injectChoosePaymentTypeDialogFragment(choosePaymentTypeDialogFragment);
    }

    /**
     * Same order as the other dialogs: members, then dialog manager, then a presenter created for
     * this injection.
     */
    private ChoosePaymentTypeDialogFragment injectChoosePaymentTypeDialogFragment(
        ChoosePaymentTypeDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogInjector.bindDialogManager(
          instance, AppComponentImpl.this.utilsProvider2.get());
      ChoosePaymentTypeDialogFragmentInjector.injectPresenter(instance,
          createChoosePaymentTypePresenter());
      return instance;
    }
  }

  private final class ChoosePaymentTypeDialogSubcomponentBuilder
      extends ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder {
    private ChoosePaymentTypeDialogFragment choosePaymentTypeDialogFragment;

    @Override
    public ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent build() {
      if (choosePaymentTypeDialogFragment == null) {
        throw new IllegalStateException(
            ChoosePaymentTypeDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ChoosePaymentTypeDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChoosePaymentTypeDialogFragment choosePaymentTypeDialogFragment) {
      this.choosePaymentTypeDialogFragment = Preconditions.checkNotNull(choosePaymentTypeDialogFragment);
    }
  }

  private final class WelcomeActivitySubcomponentImpl
      implements WelcomeActivityModule.WelcomeActivitySubcomponent {
    private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {}

    /**
     * Passing a Fragment injector to the activity lets fragments it hosts be injected from the
     * same map as the dialogs above.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return dagger.android.c.a(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap(),
          Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Reads utilsProvider, which is a different field from the utilsProvider2 that the dialogs and
     * setMessageDispatcher use.
     */
    private WelcomePresenter createWelcomePresenter() {
      return WelcomeFactory.provideWelcome(channelRepository.get(),
          utilsProvider.get());
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    /**
     * The activity receives the fragment injector first, then the GCM client, analytics and
     * message dispatcher in turn, and its presenter last.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      InjectableActivityInjector.injectMembers(instance, androidInjector());
      BaseActivityInjector.setGcmClient(
          instance, apiClientProvider.get());
      // appConfig is the monitoring AnalyticsTracker type, not the utils one held by
      // utilsProvider2.
      BaseActivityInjector.setAnalytics(
          instance, appConfig.get());
      BaseActivityInjector.setMessageDispatcher(
          instance, utilsProvider2.get());
      WelcomePresenterInjector.injectPresenter(instance, createWelcomePresenter());
      return instance;
    }
  }

  private final class WelcomeActivitySubcomponentBuilder
      extends WelcomeActivityModule.WelcomeActivitySubcomponent.Builder {
    private WelcomeActivity welcomeActivity;

    @Override
    public WelcomeActivityModule.WelcomeActivitySubcomponent build() {
      if (welcomeActivity == null) {
        throw new IllegalStateException(
            WelcomeActivity.class.getCanonicalName() + " must be set");
      }
      return new WelcomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WelcomeActivity welcomeActivity) {
      this.welcomeActivity = Preconditions.checkNotNull(welcomeActivity);
    }
  }
}
