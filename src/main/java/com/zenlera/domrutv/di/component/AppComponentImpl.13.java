/*
 * Collects, for each injectable activity, dialog and fragment class, the provider of the
 * subcomponent builder that injects it, and puts them all into one map owned by the component.
 * Provider fields hold those builder providers. getInjectorFactories reads the fields and puts
 * each one under the class it serves, casting away the generic type so that all of them fit one
 * value type. The map copies each field's value at the moment it is built, so the fields have to
 * be assigned before that method runs. The map itself creates no builder; it only stores the
 * providers that can supply one.
 */
package com.zenlera.domrutv.di.component;

import android.app.Application;
import android.support.v4.app.Fragment;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.domrutv.business.gateway.MainRepository;
import com.zenlera.domrutv.di.app.AppModule;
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
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.module.buyasset.BuyAssetDialogModule;
import com.zenlera.domrutv.di.module.buyasset.BuyAssetErrorDialogModule;
import com.zenlera.domrutv.di.module.buyasset.ChoosePaymentTypeDialogModule;
import com.zenlera.domrutv.di.module.buyasset.ChooseStbDialogModule;
import com.zenlera.domrutv.di.module.buyasset.NoStbDialogModule;
import com.zenlera.domrutv.di.module.buyasset.PurchaseVariantDialogModule;
import com.zenlera.domrutv.di.module.chooser.ChooserModule;
import com.zenlera.domrutv.di.module.chooser.ChooserModuleFactory;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.DevManFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.FavouriteFragmentModule;
import com.zenlera.domrutv.di.module.screen.FeatureFragmentModule;
import com.zenlera.domrutv.di.injectors.LocalReminderDialogModule;
import com.zenlera.domrutv.di.injectors.MainPresenterFactory;
import com.zenlera.domrutv.di.injectors.MainRepositoryFactory;
import com.zenlera.domrutv.di.injectors.MainscreenFragmentModule;
import com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule;
import com.zenlera.domrutv.di.module.screen.PrimarySectionFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileInfoFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileMasterFragmentModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.injectors.SearchFragmentModule;
import com.zenlera.domrutv.di.module.screen.SecondarySectionFragmentModule;
import com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule;
import com.zenlera.domrutv.di.injectors.SupportFragmentModule;
import com.zenlera.domrutv.di.injectors.TelevisionFragmentModule;
import com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule;
import com.zenlera.domrutv.di.injectors.VideotekaFragmentModule;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.feature.FeatureFragment;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.features.login.LoginActivity;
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
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.features.welcome.WelcomeActivity;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.BaseActivityMembersInjector;
import com.zenlera.domrutv.ui.InjectableActivityMembersInjector;
import com.zenlera.domrutv.ui.InjectableDialogMembersInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.DialogMembersInjector;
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
import com.zenlera.domrutv.ui.dialogs.chooser.ChooserDialog;
import com.zenlera.domrutv.ui.dialogs.chooser.ChooserDialogMembersInjector;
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
import com.zenlera.domrutv.ui.fragments.section.primary.PrimarySectionFragment;
import com.zenlera.domrutv.ui.fragments.section.secondary.SecondarySectionFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.main.MainActivityMembersInjector;
import com.zenlera.domrutv.ui.main.MainPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.ui.UiHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The class-wide unchecked suppression covers the raw (Provider) casts in getInjectorFactories.
 * Each field is typed to one specific subcomponent builder, and Java generics are invariant, so a
 * Provider of that builder is not a Provider<AndroidInjector.Factory<?>>. The cast therefore goes
 * through the raw type, and without the annotation the compiler would warn at every entry.
 * Removing the annotation changes only the warnings, not the behaviour.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {

  /**
   * Provider of the builder for the subcomponent that injects ChoosePaymentTypeDialogFragment;
   * getInjectorFactories registers it under that class key. It must be assigned before the map is
   * built, because the map stores the reference it reads at that time and does not see a later
   * assignment.
   */
  private Provider<ChoosePaymentTypeDialogModule.ChoosePaymentTypeDialogSubcomponent.Builder>
      choosePaymentTypeInjector;

  /**
   * Builder provider registered under BuyAssetDialogFragment. Like the other buy-asset entries, it
   * reaches the map's value slot only through a raw cast, so the compiler does not check that this
   * builder belongs to that fragment class. Keeping each field's module matched to its key's class
   * is left to whoever edits the map.
   */
  private Provider<BuyAssetDialogModule.BuyAssetDialogSubcomponent.Builder>
      buyAssetInjector;

  /**
   * Builder provider for the subcomponent of BuyAssetErrorDialogFragment. This key and this field
   * are paired by hand in getInjectorFactories, and because of the raw cast, pointing this field
   * at another module's builder would still compile.
   */
  private Provider<BuyAssetErrorDialogModule.BuyAssetErrorDialogSubcomponent.Builder>
      buyAssetErrorInjector;

  /**
   * Builder provider for the subcomponent of ChooseStbDialogFragment, put into the map under
   * ChooseStbDialogFragment.class.
   */
  private Provider<ChooseStbDialogModule.ChooseStbDialogSubcomponent.Builder>
      chooseStbInjector;

  /**
   * Builder provider for the subcomponent of NoStbDialogFragment. It is registered next to the
   * ChooseStb entry, and each of the two has its own key and its own subcomponent.
   */
  private Provider<NoStbDialogModule.NoStbDialogSubcomponent.Builder>
      noStbInjector;

  /**
   * Builder provider for the subcomponent of PurchaseVariantDialogFragment. It is the last of the
   * six buy-asset fields, and the map adds their entries in the same order as these declarations.
   */
  private Provider<PurchaseVariantDialogModule.PurchaseVariantDialogSubcomponent.Builder>
      purchaseVariantInjector;

    // Injector factories for every activity, dialog and fragment that can be injected.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
      // The 57 passed to newMapBuilder equals the number of put calls below, one per injectable
      // class, and sizes the map in advance, so keep it in step when entries are added or removed.
      // Keys are the Class objects of concrete screen classes, and values are the providers
      // themselves; no builder is requested while the map is filled. Each call reads the fields
      // again and builds a fresh map, so it should run only after every provider field is
      // assigned. For example, looking up ChooserDialog.class returns chooserDialogInjector, the
      // first entry put.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57)
          .put(ChooserDialog.class, (Provider) AppComponentImpl.this.chooserDialogInjector)
          .put(GenericChooserDialog.PromptDialog.class, (Provider) AppComponentImpl.this.promptDialogInjector)
          .put(MainActivity.class, (Provider) AppComponentImpl.this.mainActivityBuilderProvider)
          .put(InAppActivity.class, (Provider) AppComponentImpl.this.inAppActivityInjector)
          .put(LoginActivity.class, (Provider) AppComponentImpl.this.loginActivityInjector)
          .put(PasswordRecoveryActivity.class,
              (Provider) AppComponentImpl.this.passwordRecoveryActivityBuilderProvider)
          .put(ApplicationsActivity.class, (Provider) AppComponentImpl.this.applicationsActivityInjector)
          .put(DiagnosticActivity.class, (Provider) AppComponentImpl.this.diagnosticActivityInjector)
          .put(FiltersActivity.class, (Provider) AppComponentImpl.this.filtersActivityInjector)
          .put(WelcomeActivity.class, (Provider) AppComponentImpl.this.welcomeActivityInjector)
          .put(ChoosePaymentTypeDialogFragment.class, (Provider) AppComponentImpl.this.choosePaymentTypeInjector)
          .put(BuyAssetDialogFragment.class, (Provider) AppComponentImpl.this.buyAssetInjector)
          .put(BuyAssetErrorDialogFragment.class, (Provider) AppComponentImpl.this.buyAssetErrorInjector)
          .put(ChooseStbDialogFragment.class, (Provider) AppComponentImpl.this.chooseStbInjector)
          .put(NoStbDialogFragment.class, (Provider) AppComponentImpl.this.noStbInjector)
          .put(PurchaseVariantDialogFragment.class, (Provider) AppComponentImpl.this.purchaseVariantInjector)
          .put(FavouriteFragment.class, (Provider) AppComponentImpl.this.favouriteFragmentBuilderProvider)
          .put(PurchaseFragment.class, (Provider) AppComponentImpl.this.purchaseFragmentBuilderProvider)
          .put(SupportFragment.class, (Provider) AppComponentImpl.this.supportFragmentBuilderProvider)
          .put(TvChannelsFragment.class, (Provider) AppComponentImpl.this.tvChannelsInjector)
          .put(DevManFragment.class, (Provider) AppComponentImpl.this.devManInjector)
          .put(AttachDeviceFragment.class, (Provider) AppComponentImpl.this.attachDeviceInjector)
          .put(PrimarySectionFragment.class, (Provider) AppComponentImpl.this.primarySectionFragmentInjector)
          .put(SecondarySectionFragment.class, (Provider) AppComponentImpl.this.secondarySectionFragmentInjector)
          .put(SearchFragment.class, (Provider) AppComponentImpl.this.searchFragmentBuilderProvider)
          .put(EpgFragmentReloaded.class, (Provider) AppComponentImpl.this.epgFragmentInjector)
          .put(ProfileMasterFragment.class, (Provider) AppComponentImpl.this.profileMasterFragmentBuilderProvider)
          .put(ProfileInfoFragment.class, (Provider) AppComponentImpl.this.profileInfoFragmentBuilderProvider)
          .put(AddPhoneDialog.class, (Provider) AppComponentImpl.this.addPhoneDialogBuilderProvider)
          .put(AddEmailDialog.class, (Provider) AppComponentImpl.this.addEmailDialogBuilderProvider)
          .put(ConfirmPhoneDialog.class, (Provider) AppComponentImpl.this.confirmPhoneDialogBuilderProvider)
          .put(ConfirmEmailDialog.class, (Provider) AppComponentImpl.this.confirmEmailDialogBuilderProvider)
          .put(ParentControlFragment.class, (Provider) AppComponentImpl.this.parentControlFragmentBuilderProvider)
          .put(DialogChangePassword.class, (Provider) AppComponentImpl.this.changePasswordDialogBuilderProvider)
          .put(ValidatePasswordDialog.class,
              (Provider) AppComponentImpl.this.validatePasswordDialogBuilderProvider)
          .put(WatchEveryWherePlusDialogFragment.class,
              (Provider) AppComponentImpl.this.watchEveryWherePlusBuilderProvider)
          .put(WatchEveryWhereDialogFragment.class, (Provider) AppComponentImpl.this.watchEveryWhereBuilderProvider)
          .put(OpenParentControlDialog.class,
              (Provider) AppComponentImpl.this.openParentControlDialogBuilderProvider)
          .put(NeedBuyChannelPackageDialog.class,
              (Provider) AppComponentImpl.this.needBuyChannelPackageBuilderProvider)
          .put(NeedBuySerialDialog.class, (Provider) AppComponentImpl.this.needBuySerialBuilderProvider)
          .put(TryAndBuyPackageDialog.class, (Provider) AppComponentImpl.this.tryAndBuyPackageBuilderProvider)
          .put(TryAndBuyFilmItemDialog.class, (Provider) AppComponentImpl.this.tryAndBuyFilmItemBuilderProvider)
          .put(ChannelListDialogFragment.class, (Provider) AppComponentImpl.this.channelListDialogBuilderProvider)
          .put(EpgDatePickerDialogFragment.class, (Provider) AppComponentImpl.this.epgDatePickerBuilderProvider)
          .put(TimeZonesDialogFragment.class, (Provider) AppComponentImpl.this.timeZonesDialogBuilderProvider)
          .put(LocalReminderDialog.class, (Provider) AppComponentImpl.this.localReminderDialogBuilderProvider)
          .put(BaseDialog.class, (Provider) AppComponentImpl.this.baseDialogBuilderProvider)
          .put(OpenAdultContentDialog.class,
              (Provider) AppComponentImpl.this.openAdultContentDialogBuilderProvider)
          .put(NewChannelListDialogFragment.class,
              (Provider) AppComponentImpl.this.newChannelListDialogBuilderProvider)
          .put(BlockedChannelsDialog.class, (Provider) AppComponentImpl.this.blockedChannelsDialogBuilderProvider)
          .put(TelevisionFragment.class, (Provider) AppComponentImpl.this.televisionFragmentBuilderProvider)
          .put(MainscreenFragment.class, (Provider) AppComponentImpl.this.mainscreenFragmentBuilderProvider)
          .put(VideotekaFragment.class, (Provider) AppComponentImpl.this.videotekaFragmentBuilderProvider)
          .put(FeatureFragment.class, (Provider) AppComponentImpl.this.featureFragmentBuilderProvider)
          .put(ShowcaseDetailsFragment.class,
              (Provider) AppComponentImpl.this.showcaseDetailsFragmentBuilderProvider)
          .put(VideoPlayerFragment.class, (Provider) AppComponentImpl.this.videoPlayerFragmentBuilderProvider)
          .put(VideoPlayerShowcaseFragment.class,
              (Provider) AppComponentImpl.this.videoPlayerShowcaseFragmentBuilderProvider)
          .build();
    }

  /**
   * Builder provider for the subcomponent of FeatureFragment, stored in the map under
   * FeatureFragment.class. Like the fields above, it must hold its final value before
   * getInjectorFactories is called, or the map keeps whatever value the field held at that moment.
   */
  private Provider<FeatureFragmentModule.FeatureFragmentSubcomponent.Builder>
      featureFragmentBuilderProvider;

  /**
   * Builder provider for the subcomponent of PrimarySectionFragment. The map pairs it with
   * PrimarySectionFragment.class, as an entry separate from the secondary-section one, so each
   * section fragment class is looked up on its own key.
   */
  private Provider<PrimarySectionFragmentModule.PrimarySectionFragmentSubcomponent.Builder>
      primarySectionFragmentInjector;

  /**
   * Builder provider for the subcomponent of SecondarySectionFragment, registered under
   * SecondarySectionFragment.class. The two section fields differ only in the module whose
   * subcomponent builder they provide and the class key they are stored under.
   */
  private Provider<SecondarySectionFragmentModule.SecondarySectionFragmentSubcomponent.Builder>
      secondarySectionFragmentInjector;
}
