/*
 * Maps classes to shared objects in three static tables that are filled once, when the class is
 * initialized. Presenter classes map to providers, and getProvider returns what their
 * getViewState() produces. View classes (activities, fragments, dialogs and custom views) map to
 * lists that getProviders returns as stored. Strategy and library classes map to instances that
 * getSingleton returns. Every lookup matches the Class key exactly and yields null for an absent
 * key. Entries from ServiceRegistry are merged last, so they replace any earlier entry with the
 * same key.
 */
package com.zenlera.domrutv.di;

import com.zenlera.domrutv.accounts_gen_impl.ServiceRegistry;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.attachdevice.AttachDevicePresenter;
import com.zenlera.domrutv.features.attachdevice.AttachDevicePresenterFactory;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceViewStateProvider;
import com.zenlera.domrutv.features.channellist.ChannelListPresenter;
import com.zenlera.domrutv.features.channellist.ChannelListPresenterBinder;
import com.zenlera.domrutv.features.channellist.ChannelListViewStateProvider;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragmentPresenterBinder;
import com.zenlera.domrutv.features.devicemanagement.DeviceManagementPresenter;
import com.zenlera.domrutv.features.devicemanagement.DeviceManagementPresenterFactory;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.diagnostic.DiagnosticPresenter;
import com.zenlera.domrutv.features.diagnostic.DiagnosticPresenterFactory;
import com.zenlera.domrutv.features.diagnostic.PresenterBindings;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.features.inapp.InAppPresenter;
import com.zenlera.domrutv.features.inapp.InAppPresenterFactory;
import com.zenlera.domrutv.features.inapp.InAppPresenterProvider;
import com.zenlera.domrutv.features.login.LoginActivity;
import com.zenlera.domrutv.features.login.LoginPresenter;
import com.zenlera.domrutv.features.login.LoginPresenterFactory;
import com.zenlera.domrutv.features.login.LoginViewStateProvider;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivity;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivityScreen;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepFragment;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepPresenter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepScreen;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepViewStateProvider;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryPresenter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryScreenFactory;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepFragment;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepPresenter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepPresenterBinder;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepViewStateProvider;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteComponentFactory;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenter;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenterProvider;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoFragment;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoPresenter;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoPresenterBinder;
import com.zenlera.domrutv.features.profile.detail.info.ProfileInfoPresenterFactory;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailDialogBinder;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailPresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.add.AddEmailPresenterFactory;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailDialogBinder;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailPresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.mail.confirm.ConfirmEmailPresenterFactory;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhonePresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhonePresenterFactory;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add.AddPhonePresenterProvider;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhoneDialog;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhonePresenter;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhonePresenterFactory;
import com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm.ConfirmPhonePresenterProvider;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragment;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlPresenter;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlPresenterBindings;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlPresenterFactory;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseFragment;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchasePresenter;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchasePresenterBinder;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseViewStateProvider;
import com.zenlera.domrutv.features.profile.detail.support.SupportFragment;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenter;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenterBinder;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenterFactory;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragment;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragmentBinder;
import com.zenlera.domrutv.features.profile.master.ProfileMasterPresenter;
import com.zenlera.domrutv.features.profile.master.ProfileMasterPresenterProvider;
import com.zenlera.domrutv.features.search.SearchFragment;
import com.zenlera.domrutv.features.search.SearchPresenter;
import com.zenlera.domrutv.features.search.SearchPresenterBinder;
import com.zenlera.domrutv.features.search.SearchScreen;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogPresenter;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogPresenterBinder;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogViewStateProvider;
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.features.videoteka.VideotekaPresenter;
import com.zenlera.domrutv.features.videoteka.VideotekaPresenterBinder;
import com.zenlera.domrutv.features.videoteka.VideotekaViewStateProvider;
import com.zenlera.domrutv.features.welcome.WelcomeActivity;
import com.zenlera.domrutv.features.welcome.WelcomePresenter;
import com.zenlera.domrutv.features.welcome.WelcomePresenterBinder;
import com.zenlera.domrutv.features.welcome.WelcomeViewStateProvider;
import com.zenlera.domrutv.player.playerfragment.PlayerPresenterFactory;
import com.zenlera.domrutv.player.playerfragment.PresenterProvider;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerPresenter;
import com.zenlera.domrutv.player.playerpanels.PanelsPresenter;
import com.zenlera.domrutv.player.playerpanels.PanelsPresenterProvider;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManagerFactory;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.activities.filters.FiltersPresenterBinder;
import com.zenlera.domrutv.ui.activities.filters.FiltersPresenter;
import com.zenlera.domrutv.ui.fragments.filters.FiltersViewStateFactory;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenterBinder;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenterFactory;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogBindings;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogPresenterProvider;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialog;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialogPresenterBinder;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialogPresenterProvider;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackagePresenter;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialogPresenterFactory;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialogViewStateFactory;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordPresenter;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordPresenterBinder;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordViewStateProvider;
import com.zenlera.domrutv.ui.dialogs.changepassword.DialogChangePassword;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialog;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialogBinder;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlPresenter;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlPresenterFactory;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantDialogBinder;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantDialogFragment;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantPresenter;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantPresenterFactory;
import com.zenlera.domrutv.ui.dialogs.selectcity.PresenterBinder;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityDialogFragment;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityPresenter;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityPresenterFactory;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialogFactory;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialogInjector;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberPresenter;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemBindings;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemPresenter;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemPresenterFactory;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialogPresenterBinder;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackagePresenter;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageViewStateProvider;
import com.zenlera.domrutv.ui.dialogs.validatepassword.PresenterBinderProvider;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordPresenter;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordPresenterProvider;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWherePresenter;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWherePresenterBinding;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWherePresenterFactory;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusBinder;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusPresenterProvider;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloadedPresenter;
import com.zenlera.domrutv.ui.fragments.epg.EpgPresenterFactory;
import com.zenlera.domrutv.ui.fragments.epg.EpgPresenterFactory2;
import com.zenlera.domrutv.ui.fragments.filters.FiltersFragment;
import com.zenlera.domrutv.ui.fragments.filters.FiltersPresenterFactory;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenter;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenterBinder;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenterFactory;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsPresenter;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsPresenterBinder;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsPresenterFactory;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionPresenter;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionPresenterFactory;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionPresenterProvider;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionPresenterBinder;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfilePresenter;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfilePresenterFactory;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenter;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenterBinder;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenterProvider;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenter;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenterBinder;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenterProvider;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcasePresenter;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcasePresenterBinder;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseViewStateProvider;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.main.MainPresenter;
import com.zenlera.domrutv.ui.main.MainPresenterFactory;
import com.zenlera.domrutv.ui.main.MainViewStateProvider;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListPresenterBinderProvider;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListPresenterFactory;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcasePresenter;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcasePresenter;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcasePresenterBinder;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcaseViewStateProvider;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcasePresenter;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcasePresenterFactory;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcaseRelativeView;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcaseViewBinder;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only static state and static methods live here. The static initializers below run once, in the
 * order written, before the first method call. An exception in any of them, such as a null map
 * passed to putAll, fails class initialization with ExceptionInInitializerError, and later uses
 * then get NoClassDefFoundError. All writes to the three maps happen during that initialization,
 * and nothing in this class writes to them afterwards.
 */
public final class ServiceLocator {

    /**
     * Values are typed Object, but getProvider casts every value to ViewStateProvider. Every value
     * put here, including those added from ServiceRegistry.getInstances(), must therefore
     * implement it, whatever its class is called. A value that does not implement it fails only
     * when that key is requested, with ClassCastException, not at startup. Each key should appear
     * once, because HashMap.put silently keeps only the last value for a repeated key.
     */
    private static Map<Class<?>, Object> providers = new HashMap<>();
    static {

        // Presenters

        providers.put(AttachDevicePresenter.class, new AttachDeviceViewStateProvider());
        // Keys in this map are presenter classes, and a value's class name does not show its role.
        // Factory, Provider, Screen and ViewStateProvider suffixes all occur, and getProvider
        // treats every value the same way. Renaming a value class leaves lookups unchanged, but
        // changing the key class moves the entry.
        providers.put(ChannelListPresenter.class, new ChannelListViewStateProvider());
        // Each value is a single instance created here and kept for the life of the process, so
        // every getProvider call for DeviceManagementPresenter goes through this same factory
        // object.
        providers.put(DeviceManagementPresenter.class, new DeviceManagementPresenterFactory());
        providers.put(DiagnosticPresenter.class, new DiagnosticPresenterFactory());
        providers.put(InAppPresenter.class, new InAppPresenterFactory());
        // Example: getProvider(LoginPresenter.class) finds this LoginViewStateProvider, casts it
        // and returns whatever its getViewState() yields. The caller never receives the provider
        // object itself.
        providers.put(LoginPresenter.class, new LoginViewStateProvider());
        providers.put(ShowcaseCatalogPresenter.class, new ShowcaseCatalogViewStateProvider());

        // The three password recovery presenters each need their own entry, because lookup
        // compares Class objects exactly and never falls back to a related class.
        providers.put(PasswordRecoveryPresenter.class, new PasswordRecoveryScreenFactory());
        providers.put(PasswordRecoveryFirstStepPresenter.class, new PasswordRecoveryFirstStepViewStateProvider());
        providers.put(PasswordRecoverySecondStepPresenter.class, new PasswordRecoverySecondStepViewStateProvider());
        providers.put(ProfileMasterPresenter.class, new ProfileMasterPresenterProvider());

        // The profile info presenter and the four email and phone dialog presenters are separate
        // keys. Their dialogs and fragment are registered separately, as view keys in
        // listProviders below.
        providers.put(ProfileInfoPresenter.class, new ProfileInfoPresenterFactory());
        providers.put(AddEmailPresenter.class, new AddEmailPresenterFactory());
        providers.put(ConfirmEmailPresenter.class, new ConfirmEmailPresenterFactory());
        providers.put(AddPhonePresenter.class, new AddPhonePresenterFactory());
        providers.put(ConfirmPhonePresenter.class, new ConfirmPhonePresenterFactory());

        providers.put(ParentControlPresenter.class, new ParentControlPresenterFactory());
        providers.put(PurchasePresenter.class, new PurchaseViewStateProvider());
        providers.put(FavouritePresenter.class, new FavouriteComponentFactory());
        providers.put(SupportPresenter.class, new SupportPresenterFactory());

        providers.put(TrobberPresenter.class, new TrobberDialogFactory());
        // SearchScreen is the provider for SearchPresenter, so its getViewState() supplies the
        // getProvider result for that key. Here it plays the same role as the Factory- or
        // Provider-named classes elsewhere in this map.
        providers.put(SearchPresenter.class, new SearchScreen());

        // The player presenter and the panels presenter have separate keys. Their views,
        // VideoPlayerFragment and PanelsViewManager, are keys in listProviders.
        providers.put(VideoPlayerPresenter.class, new PlayerPresenterFactory());
        providers.put(PanelsPresenter.class, new PanelsViewManagerFactory());

        providers.put(BuyAssetDialogPresenter.class, new BuyAssetDialogPresenterFactory());
        providers.put(ChoosePaymentTypeDialogPresenter.class, new ChoosePaymentTypeDialogPresenterProvider());
        providers.put(NeedBuySerialDialogPresenter.class, new NeedBuySerialDialogViewStateFactory());
        providers.put(NeedBuyChannelPackagePresenter.class, new NeedBuyChannelPackageDialogPresenterProvider());
        providers.put(WatchEveryWherePresenter.class, new WatchEveryWherePresenterFactory());
        // This key is the WatchEveryWherePresenter from the watcheverywhereplus package. It is
        // written in full because the simple name is imported from the watcheverywhere package for
        // the entry above. The two Class objects differ, so both entries coexist. Writing the
        // simple name here would instead replace the earlier entry.
        providers.put(com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePresenter.class, new WatchEveryWherePlusPresenterProvider());
        providers.put(TryAndBuyFilmItemPresenter.class, new TryAndBuyFilmItemPresenterFactory());
        providers.put(TryAndBuyPackagePresenter.class, new TryAndBuyPackageViewStateProvider());
        providers.put(SelectCityPresenter.class, new SelectCityPresenterFactory());
        providers.put(OpenParentControlPresenter.class, new OpenParentControlPresenterFactory());
        providers.put(ChangePasswordPresenter.class, new ChangePasswordViewStateProvider());
        providers.put(PurchaseVariantPresenter.class, new PurchaseVariantPresenterFactory());
        providers.put(ValidatePasswordPresenter.class, new ValidatePasswordPresenterProvider());
        providers.put(ShowcaseDetailsPresenter.class, new ShowcaseDetailsPresenterFactory());
        providers.put(VideoPlayerShowcasePresenter.class, new VideoPlayerShowcaseViewStateProvider());
        providers.put(HorizontalListShowcasePresenter.class, new HorizontalListPresenterFactory());
        providers.put(PlayerSchedulesShowcasePresenter.class, new PlayerSchedulesShowcaseViewStateProvider());
        providers.put(SeasonsShowcasePresenter.class, new SeasonsShowcasePresenterFactory());
        providers.put(TelevisionPresenter.class, new TelevisionPresenterProvider());
        providers.put(MainscreenPresenter.class, new MainscreenPresenterFactory());
        // FiltersPresenter here is the imported class from ui.activities.filters. Its factory is
        // written in full because the simple name FiltersPresenterFactory is imported from
        // ui.fragments.filters for the FiltersFragment view entry further down.
        providers.put(FiltersPresenter.class, new com.zenlera.domrutv.ui.activities.filters.FiltersPresenterFactory());
        // The fragment's FiltersPresenter is a different class in ui.fragments.filters and gets
        // its own key. The two filters entries stay apart only because their Class objects differ.
        providers.put(com.zenlera.domrutv.ui.fragments.filters.FiltersPresenter.class, new FiltersViewStateFactory());

        // Despite the similar names, only EpgPresenterFactory2 is reached through getProvider.
        // EpgPresenterFactory is reached through getProviders, as the view entry for
        // EpgFragmentReloaded.
        providers.put(EpgFragmentReloadedPresenter.class, new EpgPresenterFactory2());

        providers.put(TvChannelsPresenter.class, new TvChannelsPresenterProvider());

        providers.put(VideotekaPresenter.class, new VideotekaViewStateProvider());
        providers.put(MainPresenter.class, new MainViewStateProvider());
        providers.put(WelcomePresenter.class, new WelcomeViewStateProvider());
        // SubscriptionProfilePresenter and SubscriptionPresenter are different keys with different
        // factories. Their views take their binders from two packages, ui.fragments.commands and
        // ui.fragments.subscriptions.
        providers.put(SubscriptionProfilePresenter.class, new SubscriptionProfilePresenterFactory());
        providers.put(SubscriptionPresenter.class, new SubscriptionPresenterFactory());
    }

    //==============================================================================================

    private static Map<Class<?>, List<Object>> listProviders;
    static {

        // Presenter binders by view

        listProviders = new HashMap<>();

        // Keys in this map are view classes, and each list built here holds exactly one object.
        // Arrays.asList returns a fixed-size list backed by its array: a caller can replace the
        // element with set, but add or remove throws UnsupportedOperationException.
        // AttachDevicePresenterFactory lands in this map despite its name, while the AttachDevice
        // entry used by getProvider is the AttachDeviceViewStateProvider above.
        listProviders.put(AttachDeviceFragment.class, Arrays.asList(new AttachDevicePresenterFactory()));
        listProviders.put(NewChannelListDialogFragment.class, Arrays.asList(new ChannelListPresenterBinder()));
        listProviders.put(DevManFragment.class, Arrays.asList(new DevManFragmentPresenterBinder()));
        listProviders.put(DiagnosticActivity.class, Arrays.asList(new PresenterBindings()));
        listProviders.put(InAppActivity.class, Arrays.asList(new InAppPresenterProvider()));
        // Example: getProviders(LoginActivity.class) returns a one-element list holding this
        // LoginPresenterFactory. For a subclass of LoginActivity it returns null, because HashMap
        // compares Class objects and does not walk the class hierarchy.
        listProviders.put(LoginActivity.class, Arrays.asList(new LoginPresenterFactory()));
        listProviders.put(ShowcaseCatalogFragment.class, Arrays.asList(new ShowcaseCatalogPresenterBinder()));

        listProviders.put(PasswordRecoveryActivity.class, Arrays.asList(new PasswordRecoveryActivityScreen()));
        listProviders.put(PasswordRecoveryFirstStepFragment.class, Arrays.asList(new PasswordRecoveryFirstStepScreen()));
        listProviders.put(PasswordRecoverySecondStepFragment.class, Arrays.asList(new PasswordRecoverySecondStepPresenterBinder()));
        listProviders.put(ProfileMasterFragment.class, Arrays.asList(new ProfileMasterFragmentBinder()));

        listProviders.put(ProfileInfoFragment.class, Arrays.asList(new ProfileInfoPresenterBinder()));
        listProviders.put(AddEmailDialog.class, Arrays.asList(new AddEmailDialogBinder()));
        listProviders.put(ConfirmEmailDialog.class, Arrays.asList(new ConfirmEmailDialogBinder()));
        // For the phone dialogs a Provider-named class is the view entry, where the email dialogs
        // use Binder-named ones. The Factory-named classes for all four dialogs sit in providers.
        listProviders.put(AddPhoneDialog.class, Arrays.asList(new AddPhonePresenterProvider()));
        listProviders.put(ConfirmPhoneDialog.class, Arrays.asList(new ConfirmPhonePresenterProvider()));

        listProviders.put(ParentControlFragment.class, Arrays.asList(new ParentControlPresenterBindings()));
        listProviders.put(PurchaseFragment.class, Arrays.asList(new PurchasePresenterBinder()));
        listProviders.put(FavouriteFragment.class, Arrays.asList(new FavouritePresenterProvider()));
        listProviders.put(SupportFragment.class, Arrays.asList(new SupportPresenterBinder()));

        listProviders.put(TrobberDialog.class, Arrays.asList(new TrobberDialogInjector()));
        listProviders.put(SearchFragment.class, Arrays.asList(new SearchPresenterBinder()));

        // PresenterProvider is the player fragment's view entry despite its name. The player
        // presenter's own entry is PlayerPresenterFactory in providers.
        listProviders.put(VideoPlayerFragment.class, Arrays.asList(new PresenterProvider()));
        // The view key is PanelsViewManager. PanelsViewManagerFactory, despite its name, is the
        // value stored under PanelsPresenter in providers.
        listProviders.put(PanelsViewManager.class, Arrays.asList(new PanelsPresenterProvider()));

        listProviders.put(BuyAssetDialogFragment.class, Arrays.asList(new BuyAssetDialogPresenterBinder()));
        listProviders.put(ChoosePaymentTypeDialogFragment.class, Arrays.asList(new ChoosePaymentTypeDialogBindings()));
        listProviders.put(NeedBuySerialDialog.class, Arrays.asList(new NeedBuySerialDialogPresenterFactory()));
        listProviders.put(NeedBuyChannelPackageDialog.class, Arrays.asList(new NeedBuyChannelPackageDialogPresenterBinder()));
        listProviders.put(TryAndBuyFilmItemDialog.class, Arrays.asList(new TryAndBuyFilmItemBindings()));
        listProviders.put(TryAndBuyPackageDialog.class, Arrays.asList(new TryAndBuyPackageDialogPresenterBinder()));
        listProviders.put(WatchEveryWhereDialogFragment.class, Arrays.asList(new WatchEveryWherePresenterBinding()));
        listProviders.put(WatchEveryWherePlusDialogFragment.class, Arrays.asList(new WatchEveryWherePlusBinder()));
        // Only the selectcity package's PresenterBinder is imported, so this simple name refers to
        // that class.
        listProviders.put(SelectCityDialogFragment.class, Arrays.asList(new PresenterBinder()));
        listProviders.put(OpenParentControlDialog.class, Arrays.asList(new OpenParentControlDialogBinder()));
        listProviders.put(DialogChangePassword.class, Arrays.asList(new ChangePasswordPresenterBinder()));
        listProviders.put(PurchaseVariantDialogFragment.class, Arrays.asList(new PurchaseVariantDialogBinder()));
        // PresenterBinderProvider is imported from the validatepassword package and is this
        // dialog's one view entry.
        listProviders.put(ValidatePasswordDialog.class, Arrays.asList(new PresenterBinderProvider()));
        listProviders.put(ShowcaseDetailsFragment.class, Arrays.asList(new ShowcaseDetailsPresenterBinder()));
        listProviders.put(VideoPlayerShowcaseFragment.class, Arrays.asList(new VideoPlayerShowcasePresenterBinder()));
        // The three showcase view classes are keyed here in the same way as fragments. Each also
        // has its presenter, HorizontalListShowcasePresenter, PlayerSchedulesShowcasePresenter or
        // SeasonsShowcasePresenter, registered in providers above.
        listProviders.put(HorizontalListShowcaseView.class, Arrays.asList(new HorizontalListPresenterBinderProvider()));
        listProviders.put(PlayerSchedulesShowcaseView.class, Arrays.asList(new PlayerSchedulesShowcasePresenterBinder()));
        listProviders.put(SeasonsShowcaseRelativeView.class, Arrays.asList(new SeasonsShowcaseViewBinder()));
        listProviders.put(TelevisionFragment.class, Arrays.asList(new TelevisionPresenterBinder()));
        listProviders.put(MainscreenFragment.class, Arrays.asList(new MainscreenPresenterBinder()));
        // FiltersActivity and FiltersFragment are separate keys, each with an object from its own
        // package. By import, FiltersPresenterFactory on the next entry is the
        // ui.fragments.filters class.
        listProviders.put(FiltersActivity.class, Arrays.asList(new FiltersPresenterBinder()));
        listProviders.put(FiltersFragment.class, Arrays.asList(new FiltersPresenterFactory()));
        listProviders.put(EpgFragmentReloaded.class, Arrays.asList(new EpgPresenterFactory()));

        listProviders.put(TvChannelsFragment.class, Arrays.asList(new TvChannelsPresenterBinder()));

        listProviders.put(VideotekaFragment.class, Arrays.asList(new VideotekaPresenterBinder()));
        // MainActivity's view entry is MainPresenterFactory, while MainPresenter's provider is
        // MainViewStateProvider. As elsewhere, the map and not the name decides which method
        // returns each object.
        listProviders.put(MainActivity.class, Arrays.asList(new MainPresenterFactory()));
        listProviders.put(WelcomeActivity.class, Arrays.asList(new WelcomePresenterBinder()));
        // SubscriptionPresenterBinder comes from ui.fragments.commands, the package of
        // SubscriptionProfileFragment, not from ui.fragments.subscriptions. SubscriptionFragment
        // below uses SubscriptionPresenterProvider from that package instead.
        listProviders.put(SubscriptionProfileFragment.class, Arrays.asList(new SubscriptionPresenterBinder()));
        listProviders.put(SubscriptionFragment.class, Arrays.asList(new SubscriptionPresenterProvider()));
    }

    //==============================================================================================

    private static Map<Class<?>, Object> singletons;
    static {

        // Shared instances, keyed by their own class

        singletons = new HashMap<>();

        // Each strategy class maps to one instance created here, so every getSingleton call for it
        // returns that same object to all callers. Example: getSingleton(AddToEndStrategy.class)
        // returns this instance as Object, and the caller casts it.
        singletons.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        singletons.put(AddToEndStrategy.class, new AddToEndStrategy());
        singletons.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
        // Asking for a superclass or interface of these strategies returns null, because only
        // these exact classes are keys.
        singletons.put(SkipStrategy.class, new SkipStrategy());
    }

    //==============================================================================================

    static {
        // Entries registered by the accounts module
        providers.putAll(ServiceRegistry.getInstances());
        // This block must run after the three above. listProviders and singletons stay null until
        // their own blocks assign them, so moving this block earlier would throw
        // NullPointerException during class initialization. putAll replaces existing keys, so a
        // registry entry whose key is already used above wins.
        listProviders.putAll(ServiceRegistry.getActivityModules());
        // Library modules join singletons under whatever keys the registry supplies. getSingleton
        // returns them in the same way as the four strategies.
        singletons.putAll(ServiceRegistry.getLibraryModules());
    }

    //==============================================================================================

    public static Object getProvider(Class<?> presenterClass) {
        // Casting null succeeds, so an unregistered class reaches the null check below. A
        // registered value that is not a ViewStateProvider throws ClassCastException here.
        ViewStateProvider presenterFactory = (ViewStateProvider) providers.get(presenterClass);
        if (presenterFactory == null) {
            // Returning null rather than throwing leaves the missing-registration case to the
            // caller, which must check before casting and using the result.
            return null;
        } else {
            // getViewState() is called on every request and nothing is cached here. Whether two callers
            // get the same presenter therefore depends only on the factory. The result is typed
            // Object and callers must cast it.
            return presenterFactory.getViewState();
        }
    }

    /**
     * Returns the stored list itself, not a copy, so all callers for a view class share one list.
     * For the entries built above it is fixed size with one element. An unregistered class,
     * including a subclass of a registered view, yields null.
     */
    public static List<Object> getProviders(Class<?> presenterClass) {
        return listProviders.get(presenterClass);
    }

    /**
     * Returns the shared instance or null. Nothing is created on demand, so a class missing from
     * singletons gives null on every call. Example: getSingleton(SkipStrategy.class) returns the
     * SkipStrategy made during class initialization.
     */
    public static Object getSingleton(Class<?> singletonClass) {
        return singletons.get(singletonClass);
    }

}
