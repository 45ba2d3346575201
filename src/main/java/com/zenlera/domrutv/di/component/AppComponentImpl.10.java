/*
 * Implements AppComponent, the application's dependency graph. It keeps one javax.inject Provider
 * per subcomponent builder (activities, fragments, dialogs and the asset-purchase flow), plus
 * providers for application-wide objects and the AppModule instance itself. A builder such as the
 * nested FiltersActivityBuilder is seeded with the single Android object it serves and then built
 * into the injector for that object. Because the builder holds that object between the two calls,
 * seedInstance has to run before build.
 */
package com.zenlera.domrutv.di.component;

import android.content.Context;
import android.support.v4.app.Fragment;
import com.zenlera.core.api.data.source.AppConfig;
import com.zenlera.core.api.data.source.ProfileApi;
import com.zenlera.domrutv.data.ChannelRepository;
import com.zenlera.domrutv.data.ImageLoader;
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
import com.zenlera.domrutv.di.providers.app.AppModule;
import com.zenlera.domrutv.di.providers.buyassets.BuyAssetErrorModule;
import com.zenlera.domrutv.di.providers.buyassets.BuyAssetModule;
import com.zenlera.domrutv.di.providers.buyassets.ChoosePaymentTypeModule;
import com.zenlera.domrutv.di.providers.buyassets.ChooseStbModule;
import com.zenlera.domrutv.di.providers.buyassets.NoStbModule;
import com.zenlera.domrutv.di.providers.buyassets.PurchaseVariantModule;
import com.zenlera.domrutv.di.modules.diagnostic.DiagnosticFactory;
import com.zenlera.domrutv.di.modules.diagnostic.DiagnosticModule;
import com.zenlera.domrutv.di.filters.activity.FiltersActivityFactory;
import com.zenlera.domrutv.di.filters.activity.FiltersFragmentBindings;
import com.zenlera.domrutv.di.filters.fragment.FiltersFragmentFactory;
import com.zenlera.domrutv.di.filters.fragment.FiltersFragmentModule;
import com.zenlera.domrutv.di.providers.screens.AddEmailModule;
import com.zenlera.domrutv.di.providers.screens.AddPhoneModule;
import com.zenlera.domrutv.di.providers.screens.AttachDeviceModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.providers.screens.BlockedChannelsModule;
import com.zenlera.domrutv.di.providers.screens.ConfirmEmailModule;
import com.zenlera.domrutv.di.providers.screens.ConfirmPhoneModule;
import com.zenlera.domrutv.di.providers.screens.DevManModule;
import com.zenlera.domrutv.di.providers.screens.EpgModule;
import com.zenlera.domrutv.di.providers.screens.FavouriteModule;
import com.zenlera.domrutv.di.providers.screens.LocalReminderModule;
import com.zenlera.domrutv.di.providers.screens.MainscreenModule;
import com.zenlera.domrutv.di.providers.screens.NewChannelListModule;
import com.zenlera.domrutv.di.providers.screens.OpenAdultContentModule;
import com.zenlera.domrutv.di.providers.screens.ParentControlModule;
import com.zenlera.domrutv.di.providers.screens.ProfileInfoModule;
import com.zenlera.domrutv.di.providers.screens.ProfileMasterModule;
import com.zenlera.domrutv.di.providers.screens.PurchaseModule;
import com.zenlera.domrutv.di.providers.screens.SearchModule;
import com.zenlera.domrutv.di.providers.screens.ShowcaseCatalogModule;
import com.zenlera.domrutv.di.providers.screens.ShowcaseDetailsModule;
import com.zenlera.domrutv.di.providers.screens.SubscriptionModule;
import com.zenlera.domrutv.di.providers.screens.SubscriptionProfileModule;
import com.zenlera.domrutv.di.providers.screens.SupportModule;
import com.zenlera.domrutv.di.providers.screens.TelevisionModule;
import com.zenlera.domrutv.di.providers.screens.TvChannelsModule;
import com.zenlera.domrutv.di.providers.screens.VideoPlayerModule;
import com.zenlera.domrutv.di.providers.screens.VideoPlayerShowcaseModule;
import com.zenlera.domrutv.di.providers.screens.VideotekaModule;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.diagnostic.DiagnosticPresenter;
import com.zenlera.domrutv.features.diagnostic.PresenterInjector;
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
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.ApplicationsActivityBinder;
import com.zenlera.domrutv.ui.BaseActivityInjector;
import com.zenlera.domrutv.ui.InjectableActivityInjector;
import com.zenlera.domrutv.ui.InjectableControllerInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivityInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersPresenter;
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
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.filters.FiltersFragment;
import com.zenlera.domrutv.ui.fragments.filters.FiltersFragmentPresenter;
import com.zenlera.domrutv.ui.fragments.filters.FiltersPresenterBinder;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.messages.MessageDispatcher;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Final, so the graph cannot be changed by subclassing; callers work through the AppComponent
 * interface while this class holds the providers behind it.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Application-wide utilities are exposed through a Provider, so holders call get() each time
   * they need the instance rather than capturing it when the graph is created.
   */
  private Provider<AppUtils> utilsProvider;
  /**
   * Each field of this type stores a Provider of a subcomponent Builder, not a ready subcomponent;
   * a builder is only obtained when get() is called, at the point a screen or dialog is injected.
   */
  private Provider<ChoosePaymentTypeModule.ChoosePaymentTypeSubcomponent.Builder>
      choosePaymentTypeInjector;
  /**
   * These five builder providers, with choosePaymentTypeInjector above, cover the dialogs of the
   * asset-purchase flow: buying an asset, its error screen, choosing a set-top box, having none,
   * and picking a purchase variant.
   */
  private Provider<BuyAssetModule.BuyAssetSubcomponent.Builder> buyAssetInjector;
  private Provider<BuyAssetErrorModule.BuyAssetErrorSubcomponent.Builder> buyAssetErrorInjector;
  private Provider<ChooseStbModule.ChooseStbSubcomponent.Builder> chooseStbInjector;
  private Provider<NoStbModule.NoStbSubcomponent.Builder> noStbInjector;
  private Provider<PurchaseVariantModule.PurchaseVariantSubcomponent.Builder> purchaseVariantInjector;
  /**
   * Favourite, purchase and support builders serve the detail fragments of the profile section;
   * each subcomponent is scoped to one fragment instance.
   */
  private Provider<FavouriteModule.FavouriteSubcomponent.Builder> favouriteFragmentBuilderProvider;
  private Provider<PurchaseModule.PurchaseSubcomponent.Builder> purchaseFragmentBuilderProvider;
  private Provider<SupportModule.SupportSubcomponent.Builder> supportFragmentBuilderProvider;
  /**
   * The AppModule instance is kept directly rather than behind a Provider, so whatever state that
   * module holds is shared by every binding that uses it.
   */
  private AppModule appModule;
  /**
   * Dialog-level builders (local reminder, adult-content unlock, channel list, blocked channels)
   * follow the same Provider-of-Builder pattern as the fragment ones, so dialogs and fragments are
   * wired the same way.
   */
  private Provider<LocalReminderModule.LocalReminderSubcomponent.Builder>
      localReminderDialogBuilderProvider;
  private Provider<OpenAdultContentModule.OpenAdultContentSubcomponent.Builder>
      openAdultContentDialogBuilderProvider;
  private Provider<NewChannelListModule.NewChannelListSubcomponent.Builder>
      newChannelListDialogBuilderProvider;
  private Provider<BlockedChannelsModule.BlockedChannelsSubcomponent.Builder>
      blockedChannelsDialogBuilderProvider;
  /**
   * Builders for the main content screens: television, main screen, video library, showcase
   * catalog and details, and both video player fragments.
   */
  private Provider<TelevisionModule.TelevisionSubcomponent.Builder> televisionFragmentBuilderProvider;
  private Provider<MainscreenModule.MainscreenSubcomponent.Builder> mainscreenFragmentBuilderProvider;
  private Provider<VideotekaModule.VideotekaSubcomponent.Builder> videotekaFragmentBuilderProvider;
  /**
   * The name featureBuilderProvider does not follow the naming of its neighbours, but it holds the
   * ShowcaseCatalog subcomponent builder; rely on the type, not the name, when wiring the catalog
   * screen.
   */
  private Provider<ShowcaseCatalogModule.ShowcaseCatalogSubcomponent.Builder> featureBuilderProvider;
  private Provider<ShowcaseDetailsModule.ShowcaseDetailsSubcomponent.Builder>
      showcaseDetailsFragmentBuilderProvider;
  private Provider<VideoPlayerModule.VideoPlayerSubcomponent.Builder>
      videoPlayerFragmentBuilderProvider;
  private Provider<VideoPlayerShowcaseModule.VideoPlayerShowcaseSubcomponent.Builder>
      videoPlayerShowcaseFragmentBuilderProvider;
  /**
   * App configuration is a plain Provider like utilsProvider, available to any binding that needs
   * it without tying it to one screen's subcomponent.
   */
  private Provider<AppConfig> appConfig;
  /**
   * Builders for the channel, device-management, attach-device, subscription, search and EPG
   * screens; the field suffix Injector is used interchangeably with BuilderProvider here, and both
   * mean a Provider of a subcomponent Builder.
   */
  private Provider<TvChannelsModule.TvChannelsSubcomponent.Builder> tvChannelsInjector;
  private Provider<DevManModule.DevManSubcomponent.Builder> devManInjector;
  private Provider<AttachDeviceModule.AttachDeviceSubcomponent.Builder> attachDeviceInjector;
  private Provider<SubscriptionModule.SubscriptionSubcomponent.Builder> subscriptionFragmentInjector;
  private Provider<SubscriptionProfileModule.SubscriptionProfileSubcomponent.Builder>
      subscriptionProfileFragmentInjector;
  private Provider<SearchModule.SearchSubcomponent.Builder> searchFragmentBuilderProvider;
  private Provider<EpgModule.EpgSubcomponent.Builder> epgFragmentInjector;
  /**
   * Profile-master and profile-info builders back the profile screens that are reached before the
   * detail dialogs below.
   */
  private Provider<ProfileMasterModule.ProfileMasterSubcomponent.Builder>
      profileMasterFragmentBuilderProvider;
  private Provider<ProfileInfoModule.ProfileInfoSubcomponent.Builder>
      profileInfoFragmentBuilderProvider;
  /**
   * The phone and email dialogs come in add and confirm pairs, each with its own builder, so the
   * add and confirm steps get separate subcomponents.
   */
  private Provider<AddPhoneModule.AddPhoneSubcomponent.Builder> addPhoneDialogBuilderProvider;
  private Provider<AddEmailModule.AddEmailSubcomponent.Builder> addEmailDialogBuilderProvider;
  private Provider<ConfirmPhoneModule.ConfirmPhoneSubcomponent.Builder>
      confirmPhoneDialogBuilderProvider;
  private Provider<ConfirmEmailModule.ConfirmEmailSubcomponent.Builder>
      confirmEmailDialogBuilderProvider;
  /**
   * Last builder provider field, used for the parent-control fragment; its blocked-channels dialog
   * has its own builder above.
   */
  private Provider<ParentControlModule.ParentControlSubcomponent.Builder>
      parentControlFragmentBuilderProvider;


    /**
     * Builder for the filters activity subcomponent; it carries one FiltersActivity between
     * seedInstance and build, so one builder instance should serve one activity.
     */
    private final class FiltersActivityBuilder extends FiltersActivityModule.FiltersActivitySubcomponent.Builder {
        /**
         * Stays null until seedInstance runs; build reads this null state to detect that no
         * activity was supplied.
         */
        private FiltersActivity filtersActivity;

        /**
         * Produces the subcomponent for the seeded activity by handing this builder to
         * FiltersActivityInjector, which takes the builder itself rather than the bare activity.
         */
        @Override
        public FiltersActivityModule.FiltersActivitySubcomponent build() {
            // Guards the required call order: calling build before seedInstance fails here instead
            // of yielding an injector with no activity to work on.
            if (filtersActivity == null) {
                // The message names the missing type by its canonical name, for example
                // FiltersActivity's full package-qualified name followed by " must be set", so the
                // failing binding is clear from the exception alone.
                throw new IllegalStateException(FiltersActivity.class.getCanonicalName() + " must be set");
            }
            // Passing this builder gives FiltersActivityInjector access to the seeded
            // filtersActivity field; the returned object is typed as FiltersActivitySubcomponent.
            return new FiltersActivityInjector(this);
        }

        /**
         * Records the activity the subcomponent will serve; calling it again replaces the earlier
         * activity, and the last value given is the one build uses.
         */
        @Override
        public void seedInstance(FiltersActivity activity) {
            // dagger.internal.Preconditions.checkNotNull throws NullPointerException on null, so a
            // null activity fails at seeding time and never reaches the IllegalStateException
            // check in build.
            filtersActivity = dagger.internal.Preconditions.checkNotNull(activity);
        }
    }
}
