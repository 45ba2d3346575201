/*
 * Assembles the app's object graph with dagger.android. AppComponentBuilder takes the Application,
 * creates default modules and constructs AppComponentImpl, whose constructor runs initialize and
 * then initialize2 to fill every provider field before any injection can happen. Long-lived
 * objects (core client, repository hub, services, routers, trackers) sit behind DoubleCheck or
 * InstanceFactory providers and are shared. Presenters, gateways, reload filters and the content
 * access checker are rebuilt by the create* helpers on each injection. Activities, fragments and
 * dialogs are injected through DispatchingAndroidInjector instances backed by a map from each
 * class to a provider of its subcomponent builder, and a builder must be seeded with its instance
 * before build. The filters, password recovery and login activity subcomponents add their own
 * child entries to that map.
 */
package com.zenlera.domrutv.di.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.BalanceService;
import com.zenlera.core.api.data.service.BillingStbService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.core.api.data.service.EpgService;
import com.zenlera.core.api.data.service.FilterService;
import com.zenlera.core.api.data.service.KeyValueStore;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PreferencesService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.data.service.RecordService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.core.api.data.service.VodService;
import com.zenlera.core.api.data.service.WatchEverywhereService;
import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.core.reload.ReloadEventBus;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter2;
import com.zenlera.core.reload.filter.IdAndTypeFilter;
import com.zenlera.core.reload.filter.ItemTypeFilter;
import com.zenlera.core.reload.filter.PassThroughFilter;
import com.zenlera.core.reload.filter.PurchaseTypeFilter;
import com.zenlera.core.reload.filter.ViewStatusFilter;
import com.zenlera.core.reload.filter.ViewStatusOnlyFilter;
import com.zenlera.core.reload2.ReloadEventSource;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.business.gateway.AccountGateway;
import com.zenlera.domrutv.business.gateway.BalanceGateway;
import com.zenlera.domrutv.business.gateway.BillingStbGateway;
import com.zenlera.domrutv.business.gateway.ChannelInfoGateway;
import com.zenlera.domrutv.business.gateway.ClientGateway;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.ParentBalanceGateway;
import com.zenlera.domrutv.business.gateway.ParentControlGateway;
import com.zenlera.domrutv.business.gateway.NotificationGateway;
import com.zenlera.domrutv.business.gateway.PlaybackGateway;
import com.zenlera.domrutv.business.gateway.ProfileGateway;
import com.zenlera.domrutv.business.gateway.ProgramGateway;
import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.business.gateway.SessionGateway;
import com.zenlera.domrutv.di.api.ApiModule;
import com.zenlera.domrutv.di.app.AppModule;
import com.zenlera.domrutv.di.attachdevice.AttachDeviceFactory;
import com.zenlera.domrutv.di.attachdevice.AttachDeviceModule;
import com.zenlera.domrutv.di.business.BusinessFactory;
import com.zenlera.domrutv.di.business2.BusinessModule;
import com.zenlera.domrutv.di.buyasset.BuyAssetDialogFactory;
import com.zenlera.domrutv.di.buyasset.BuyAssetRepositoryFactory;
import com.zenlera.domrutv.di.buyasset.BuyAssetStateFactory;
import com.zenlera.domrutv.di.buyasset.PurchaseVariantFactory;
import com.zenlera.domrutv.di.channellist.ChannelListFactory;
import com.zenlera.domrutv.di.filters.activity.FiltersActivityFactory;
import com.zenlera.domrutv.di.filters.activity.FiltersFragmentBindings;
import com.zenlera.domrutv.di.filters.fragment.FiltersFragmentFactory;
import com.zenlera.domrutv.di.filters.fragment.FiltersFragmentModule;
import com.zenlera.domrutv.di.inapp.InAppFeatureFactory;
import com.zenlera.domrutv.di.inapp.InAppModule;
import com.zenlera.domrutv.di.inapp.InAppRepositoryFactory;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule;
import com.zenlera.domrutv.di.injectors.AddEmailDialogModule.AddEmailDialogSubcomponent;
import com.zenlera.domrutv.di.injectors.AddPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.AttachDeviceFragmentModule;
import com.zenlera.domrutv.di.injectors.BaseDialogModule;
import com.zenlera.domrutv.di.injectors.BlockedChannelsDialogModule;
import com.zenlera.domrutv.di.injectors.ChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.ConfirmEmailDialogModule;
import com.zenlera.domrutv.di.injectors.ConfirmPhoneDialogModule;
import com.zenlera.domrutv.di.injectors.DevManFragmentModule;
import com.zenlera.domrutv.di.injectors.DialogChangePasswordModule;
import com.zenlera.domrutv.di.injectors.EpgDatePickerDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.EpgFragmentModule;
import com.zenlera.domrutv.di.injectors.FavouriteFragmentModule;
import com.zenlera.domrutv.di.injectors.FeatureModule;
import com.zenlera.domrutv.di.injectors.LocalReminderDialogModule;
import com.zenlera.domrutv.di.injectors.MainFragmentFactory;
import com.zenlera.domrutv.di.injectors.MainFragmentProviderFactory;
import com.zenlera.domrutv.di.injectors.MainPresenterFactory;
import com.zenlera.domrutv.di.injectors.MainRepositoryFactory;
import com.zenlera.domrutv.di.injectors.MainscreenFragmentModule;
import com.zenlera.domrutv.di.injectors.NeedBuyChannelPackageDialogModule;
import com.zenlera.domrutv.di.injectors.NeedBuySerialDialogModule;
import com.zenlera.domrutv.di.injectors.NewChannelListDialogFragmentModule;
import com.zenlera.domrutv.di.injectors.OpenAdultContentDialogModule;
import com.zenlera.domrutv.di.injectors.OpenParentControlDialogModule;
import com.zenlera.domrutv.di.injectors.ParentControlFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileInfoFragmentModule;
import com.zenlera.domrutv.di.injectors.ProfileMasterFragmentModule;
import com.zenlera.domrutv.di.injectors.PurchaseFragmentModule;
import com.zenlera.domrutv.di.injectors.SearchFragmentModule;
import com.zenlera.domrutv.di.injectors.ShowcaseDetailsFragmentModule;
import com.zenlera.domrutv.di.injectors.SupportFragmentModule;
import com.zenlera.domrutv.di.injectors.TelevisionFragmentModule;
import com.zenlera.domrutv.di.injectors.TimeZonesDialogModule;
import com.zenlera.domrutv.di.injectors.TryAndBuyFilmItemDialogModule;
import com.zenlera.domrutv.di.injectors.TryAndBuyPackageDialogModule;
import com.zenlera.domrutv.di.injectors.TvChannelsFragmentModule;
import com.zenlera.domrutv.di.injectors.ValidatePasswordDialogModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerFragmentModule;
import com.zenlera.domrutv.di.injectors.VideoPlayerShowcaseFragmentModule;
import com.zenlera.domrutv.di.injectors.VideotekaFragmentModule;
import com.zenlera.domrutv.di.injectors.WatchEveryWhereDialogModule;
import com.zenlera.domrutv.di.injectors.WatchEveryWherePlusDialogModule;
import com.zenlera.domrutv.di.login.AuthRepositoryFactory;
import com.zenlera.domrutv.di.login.LoginPresenterFactory;
import com.zenlera.domrutv.di.login.SelectCityModule;
import com.zenlera.domrutv.di.main.AppModule_ProvideRouterFactory;
import com.zenlera.domrutv.di.main.AppModule_ProvideRouterHolderFactory;
import com.zenlera.domrutv.di.dialog.DialogModule;
import com.zenlera.domrutv.di.dialog.DialogModule_ProvideDialogFactory;
import com.zenlera.domrutv.di.injectors.SubscriptionFragmentModule;
import com.zenlera.domrutv.di.injectors.SubscriptionProfileFragmentModule;
import com.zenlera.domrutv.di.parentcontrol.ProfileRepositoryFactory;
import com.zenlera.domrutv.di.module.search.ChannelInfoGatewayFactory;
import com.zenlera.domrutv.di.module.search.SearchPresenterFactory;
import com.zenlera.domrutv.di.modules.devicemanagement.DeviceManagementFactory;
import com.zenlera.domrutv.di.modules.devicemanagement.DeviceManagementModule;
import com.zenlera.domrutv.di.modules.diagnostic.DiagnosticFactory;
import com.zenlera.domrutv.di.modules.diagnostic.DiagnosticModule;
import com.zenlera.domrutv.di.modules.epg.EpgFragmentFactory;
import com.zenlera.domrutv.di.modules.epg.EpgModule;
import com.zenlera.domrutv.di.showcase.ShowcaseDetailPresenterFactory;
import com.zenlera.domrutv.di.parentcontrol.ParentControlPresenterFactory;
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
import com.zenlera.domrutv.di.profile.detail.SupportModule;
import com.zenlera.domrutv.di.profile.detail.SupportPresenterFactory;
import com.zenlera.domrutv.di.providers.ApiBusinessFactory;
import com.zenlera.domrutv.di.providers.ApplicationsActivityModule;
import com.zenlera.domrutv.di.providers.ChooserDialogModule;
import com.zenlera.domrutv.di.providers.ContextFactory;
import com.zenlera.domrutv.di.providers.DiagnosticActivityModule;
import com.zenlera.domrutv.di.providers.FavouriteCommandFactory;
import com.zenlera.domrutv.di.providers.FeatureCommandFactory;
import com.zenlera.domrutv.di.providers.FiltersActivityModule;
import com.zenlera.domrutv.di.providers.FragmentDialogFactory;
import com.zenlera.domrutv.di.providers.FragmentPresenterFactory;
import com.zenlera.domrutv.di.providers.HorizontalListPresenterFactory;
import com.zenlera.domrutv.di.providers.HorizontalListViewFactory;
import com.zenlera.domrutv.di.providers.InAppActivityModule;
import com.zenlera.domrutv.di.providers.InAppActivityModule.InAppActivitySubcomponent;
import com.zenlera.domrutv.di.providers.LoginActivityModule;
import com.zenlera.domrutv.di.providers.LoginActivityModule.LoginActivitySubcomponent;
import com.zenlera.domrutv.di.providers.MainActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule;
import com.zenlera.domrutv.di.providers.PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent;
import com.zenlera.domrutv.di.providers.PlayerFragmentFactory;
import com.zenlera.domrutv.di.providers.PlayerPanelsFactory;
import com.zenlera.domrutv.di.providers.ProfilePurchaseFactory;
import com.zenlera.domrutv.di.providers.PromptDialogModule;
import com.zenlera.domrutv.di.providers.SeasonsShowcaseFactory;
import com.zenlera.domrutv.di.providers.UseCaseFactory;
import com.zenlera.domrutv.di.providers.WelcomeActivityModule;
import com.zenlera.domrutv.di.providers.selectcity.SelectCityModuleFactory;
import com.zenlera.domrutv.di.showcase.ShowcaseDetailModule;
import com.zenlera.domrutv.di.television.TelevisionFragmentModule_ProvideTelevisionFragmentFactory;
import com.zenlera.domrutv.di.tryandbuy.TryAndBuyModule_ProvideFilmItemDialogFactory;
import com.zenlera.domrutv.di.tryandbuy.TryAndBuyModule_ProvidePackageDialogFactory;
import com.zenlera.domrutv.di.tvchannels.TvChannelsFragmentModule_ProvideTvChannelsPresenterFactory;
import com.zenlera.domrutv.di.videoplayershowcase.VideoPlayerShowcaseModule_ProvideVideoPlayerShowcaseFactory;
import com.zenlera.domrutv.di.videoteka.VideotekaModule;
import com.zenlera.domrutv.di.videoteka.VideotekaModule_ProvideVideotekaFactory;
import com.zenlera.domrutv.di.welcome.WelcomeFactory;
import com.zenlera.domrutv.features.attachdevice.AttachDeviceFragment;
import com.zenlera.domrutv.features.attachdevice.AttachDevicePresenter;
import com.zenlera.domrutv.features.channellist.ChannelListPresenterHelper;
import com.zenlera.domrutv.features.channellist.NewChannelListDialogFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManFragment;
import com.zenlera.domrutv.features.devicemanagement.DevManPresenterInjector;
import com.zenlera.domrutv.features.devicemanagement.DeviceManagementPresenter;
import com.zenlera.domrutv.features.diagnostic.DiagnosticActivity;
import com.zenlera.domrutv.features.diagnostic.DiagnosticPresenter;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.features.inapp.InAppPresenter;
import com.zenlera.domrutv.features.login.LoginActivity;
import com.zenlera.domrutv.features.login.LoginActivityInjector;
import com.zenlera.domrutv.features.login.LoginPresenter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivity;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepFragment;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepFragment;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenter;
import com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenterInjector;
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
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragment;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlFragmentInjector;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlPresenter;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels.BlockedChannelsDialog;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchaseFragment;
import com.zenlera.domrutv.features.profile.detail.purchase.PurchasePresenter;
import com.zenlera.domrutv.features.profile.detail.support.SupportFragment;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenter;
import com.zenlera.domrutv.features.profile.detail.support.SupportPresenterSetter;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragment;
import com.zenlera.domrutv.features.profile.master.ProfileMasterFragmentInjector;
import com.zenlera.domrutv.features.profile.master.ProfileMasterPresenter;
import com.zenlera.domrutv.features.search.SearchFragment;
import com.zenlera.domrutv.features.search.SearchPresenter;
import com.zenlera.domrutv.features.search.SearchPresenterSetter;
import com.zenlera.domrutv.features.selectchannel.ChannelListDialogFragment;
import com.zenlera.domrutv.features.showcase.showcases.seasons.SeasonsShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.slider.ShowcaseSliderRenderer;
import com.zenlera.domrutv.features.showcase.showcases.slider.ShowcaseSliderRendererHelper;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragmentInjector;
import com.zenlera.domrutv.features.showcase3.ShowcaseCatalogPresenter;
import com.zenlera.domrutv.features.videoteka.VideotekaFragment;
import com.zenlera.domrutv.features.videoteka.VideotekaFragmentInjector;
import com.zenlera.domrutv.features.videoteka.VideotekaPresenter;
import com.zenlera.domrutv.features.welcome.WelcomeActivity;
import com.zenlera.domrutv.features.welcome.WelcomePresenter;
import com.zenlera.domrutv.features.welcome.WelcomePresenterInjector;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerFragment;
import com.zenlera.domrutv.player.playerfragment.VideoPlayerPresenter;
import com.zenlera.domrutv.player.playerpanels.PanelsPresenter;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;
import com.zenlera.domrutv.ui.ApplicationsActivity;
import com.zenlera.domrutv.ui.ApplicationsActivityBinder;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.BaseActivityInjector;
import com.zenlera.domrutv.ui.InjectableActivityInjector;
import com.zenlera.domrutv.ui.InjectableControllerInjector;
import com.zenlera.domrutv.ui.InjectableFragmentInjector;
import com.zenlera.domrutv.ui.NavigationDelegateInjector;
import com.zenlera.domrutv.ui.BaseMvpViewInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivity;
import com.zenlera.domrutv.ui.activities.filters.FiltersActivityInjector;
import com.zenlera.domrutv.ui.activities.filters.FiltersPresenter;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.DialogManagerBinder;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.dialogs.LocalReminderDialog;
import com.zenlera.domrutv.ui.dialogs.OpenAdultContentDialog;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogPresenterUtils;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetErrorDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogFragmentInjector;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChoosePaymentTypeDialogPresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.ChooseStbDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buyassets.NoStbDialogFragment;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialog;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackageDialogInjector;
import com.zenlera.domrutv.ui.dialogs.buychannelpackage.NeedBuyChannelPackagePresenter;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialog;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordPresenter;
import com.zenlera.domrutv.ui.dialogs.changepassword.DialogChangePassword;
import com.zenlera.domrutv.ui.dialogs.changepassword.ChangePasswordBindings;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberInjector;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlDialog;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlPresenter;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantDialogFragment;
import com.zenlera.domrutv.ui.dialogs.purchasevariant.PurchaseVariantInjector;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityDialogFragment;
import com.zenlera.domrutv.ui.dialogs.selectcity.SelectCityPresenter;
import com.zenlera.domrutv.ui.dialogs.timezoneselection.TimeZonesDialogFragment;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.PresenterInjector;
import com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem.TryAndBuyFilmItemDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialog;
import com.zenlera.domrutv.ui.dialogs.tryandbuypackage.TryAndBuyPackageDialogPresenterInjector;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordPresenter;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWherePresenter;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.fragments.FragmentInjector;
import com.zenlera.domrutv.ui.fragments.commands.PresenterAssigner;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment;
import com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfilePresenter;
import com.zenlera.domrutv.ui.fragments.epg.EpgDatePickerDialogFragment;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloaded;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloadedFieldSetter;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloadedPresenter;
import com.zenlera.domrutv.ui.fragments.filters.FiltersFragment;
import com.zenlera.domrutv.ui.fragments.filters.FiltersPresenterBinder;
import com.zenlera.domrutv.ui.fragments.main.MainscreenFragment;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenter;
import com.zenlera.domrutv.ui.fragments.main.MainscreenPresenterHelper;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsFragment;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsPresenterHelper;
import com.zenlera.domrutv.ui.fragments.showcasedetailfragment.ShowcaseDetailsPresenter;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment;
import com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionPresenter;
import com.zenlera.domrutv.ui.fragments.television.TelevisionFragment;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenter;
import com.zenlera.domrutv.ui.fragments.television.TelevisionPresenterHelper;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsFragment;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenter;
import com.zenlera.domrutv.ui.fragments.tvchannels.TvChannelsPresenterHelper;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragment;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcaseFragmentInjector;
import com.zenlera.domrutv.ui.fragments.videoplayershowcase.VideoPlayerShowcasePresenter;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.main.MainPresenter;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcaseViewInjector;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcaseRelativeView;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.payment.PaymentManager;

import ru.terrakok.cicerone.NavigatorHolder;

import com.zenlera.domrutv.di.buyasset.BuyAssetDialogSubcomponent;
import com.zenlera.domrutv.di.buyasset.BuyAssetErrorDialogSubcomponent;
import com.zenlera.domrutv.di.buyasset.ChoosePaymentTypeDialogSubcomponent;
import com.zenlera.domrutv.di.buyasset.ChooseStbDialogSubcomponent;
import com.zenlera.domrutv.di.buyasset.NoStbDialogSubcomponent;
import com.zenlera.domrutv.di.buyasset.PurchaseVariantDialogSubcomponent;
import com.zenlera.domrutv.di.interceptor.InterceptorModule_ProvideInterceptorFactory;
import com.zenlera.domrutv.di.providers.ContextUtilsFactory;
import com.zenlera.domrutv.di.providers.CoreConfigFactory;
import com.zenlera.domrutv.di.providers.ImageLoaderFactory;
import com.zenlera.domrutv.di.providers2.ApiVodServiceFactory;
import com.zenlera.domrutv.di.providers2.AppInfoFactory;
import com.zenlera.domrutv.di.providers2.AuthServiceFactory;
import com.zenlera.domrutv.di.providers2.BillingStbServiceFactory;
import com.zenlera.domrutv.di.providers2.ClientFactory;
import com.zenlera.domrutv.di.providers2.CompilationServiceFactory;
import com.zenlera.domrutv.di.providers2.CoreComponentFactory;
import com.zenlera.domrutv.di.providers2.DeviceServiceFactory;
import com.zenlera.domrutv.di.providers2.MultiscreenServiceFactory;
import com.zenlera.domrutv.di.providers2.NotificationServiceFactory;
import com.zenlera.domrutv.di.providers2.ParentControlServiceFactory;
import com.zenlera.domrutv.di.providers2.PreferencesServiceFactory;
import com.zenlera.domrutv.di.providers2.PurchaseServiceFactory;
import com.zenlera.domrutv.di.providers2.RecordServiceFactory;
import com.zenlera.domrutv.di.providers2.WatchEverywhereServiceFactory;
import com.zenlera.domrutv.di.utils.AppUtilsFactory;
import com.zenlera.domrutv.injection.core.CoreServiceFactory;

import com.zenlera.domrutv.AppMembersInjector;

import com.zenlera.core.api.data.service.ParentControlLevelsService;
import com.zenlera.domrutv.di.providers2.ApiAccountInfoServiceFactory;
import com.zenlera.domrutv.di.providers2.ApiRegionServiceFactory;
import com.zenlera.domrutv.di.providers2.BusinessContentGatewayFactory;
import com.zenlera.domrutv.di.providers2.CatalogServiceFactory;
import com.zenlera.domrutv.di.providers2.CatchupServiceFactory;
import com.zenlera.domrutv.di.providers2.ChannelInfoServiceFactory;
import com.zenlera.domrutv.di.providers2.ChannelStateServiceFactory;
import com.zenlera.domrutv.di.providers2.ContactServiceFactory;
import com.zenlera.domrutv.di.providers2.CustomListServiceFactory;
import com.zenlera.domrutv.di.providers2.FilterServiceFactory;
import com.zenlera.domrutv.di.providers2.MovieAssetServiceFactory;
import com.zenlera.domrutv.di.providers2.PackageServiceFactory;
import com.zenlera.domrutv.di.providers2.PageServiceFactory;
import com.zenlera.domrutv.di.providers2.ParentControlLevelsServiceFactory;
import com.zenlera.domrutv.di.providers2.StatusServiceFactory;
import com.zenlera.domrutv.di.utils.UtilsHelperFactory;

import com.zenlera.domrutv.player.playerfragment.PlayerFragmentInjector;
import com.zenlera.domrutv.player.playerpanels.PanelsBinder;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlInjector;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereInjector;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusPresenterSetter;
import com.zenlera.domrutv.ui.main.MainActivityInjector;
import com.zenlera.domrutv.ui.main.NestedStateInjector;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListPresenterInjector;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcasePresenterInjector;

import com.zenlera.domrutv.business.gateway.PasswordGateway;
import com.zenlera.domrutv.business.gateway.ResultGateway;
import com.zenlera.domrutv.di.buychannelpackage.BuyChannelPackageDialogFactory;
import com.zenlera.domrutv.di.buyserial.BuySerialFactory;
import com.zenlera.domrutv.di.parentcontrol.ParentControlDialogFactory;
import com.zenlera.domrutv.di.password.BusinessRepositoryFactory;
import com.zenlera.domrutv.di.password.ChangePasswordDialogFactory;
import com.zenlera.domrutv.di.password.ValidatePasswordDialogFactory;
import com.zenlera.domrutv.di.password.ValidationRepositoryFactory;
import com.zenlera.domrutv.di.watcheverywhere.WatchEverywhereModule_ProvideWatchEverywhereDialogFactory;
import com.zenlera.domrutv.di.watcheverywhere.WatchEverywhereModule_ProvideWatchEverywherePlusDialogFactory;
import com.zenlera.domrutv.ui.dialogs.buyserial.NeedBuySerialDialogPresenter;

import com.zenlera.domrutv.injection.core.CoreAuthOrPackagePurchaseFilter2Factory;
import com.zenlera.domrutv.injection.core.CoreAuthOrPackagePurchaseFilterFactory;
import com.zenlera.domrutv.injection.core.CoreBuilderFactory;
import com.zenlera.domrutv.injection.core.CoreFeatureFactory;
import com.zenlera.domrutv.injection.core.CoreItemTypeFilterFactory;
import com.zenlera.domrutv.injection.core.CorePassThroughFilterFactory;
import com.zenlera.domrutv.injection.core.CorePurchaseTypeFilterFactory;
import com.zenlera.domrutv.injection.core.CoreViewStatusFilterFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AppComponentImpl implements AppComponent {
    /**
     * After initialize runs this holds the very same provider object as authServiceProvider, so
     * get() on either returns the one scoped auth service built from the core client.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.AuthService> apiClient;
    /**
     * Alias of deviceServiceProvider, assigned in initialize; createBusinessManager passes it to
     * the business2 BusinessFactory as the device service.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.DeviceService> contentApi;
    /**
     * Alias of multiscreenServiceProvider. Besides createBusinessManager, the EPG gateway reads it
     * as its multiscreen service argument.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.MultiscreenService> accountApi;
    /**
     * Alias of watchEverywhereServiceProvider; the third service that createBusinessManager hands
     * to the business2 BusinessFactory.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.WatchEverywhereService> apiServiceProvider;
    /**
     * Alias of parentControlServiceProvider. The parent control checks, both password dialogs, the
     * parent control gateway, the profile master business and the EPG gateway read the parent
     * control service through this field.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.ParentControlService> apiClient2;
    /**
     * Alias of resourceProviderProvider, the scoped ResourceProvider from AppUtilsFactory. It is a
     * different field and type from utilsProvider2.
     */
    private javax.inject.Provider<com.zenlera.domrutv.utils.ResourceProvider> utilsProvider;
    /**
     * Alias of analyticsTrackerProvider, the utils.analytics tracker. Dialogs receive it through
     * bindAnalyticsTracker and fragments through setAnalyticsTracker; it is not the monitoring
     * tracker held by appConfig.
     */
    private javax.inject.Provider<com.zenlera.domrutv.utils.analytics.AnalyticsTracker> utilsProvider2;
    /**
     * The builder-provider fields from here to the password recovery one are each assigned an
     * anonymous Provider in initialize whose get() returns a new builder, so every injection
     * starts from an unseeded builder.
     */
    private javax.inject.Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder> chooserDialogInjector;
    private javax.inject.Provider<PromptDialogModule.PromptDialogSubcomponent.Builder> promptDialogInjector;
    private javax.inject.Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainActivityBuilderProvider;
    private javax.inject.Provider<InAppActivityModule.InAppActivitySubcomponent.Builder> inAppActivityInjector;
    private javax.inject.Provider<LoginActivityModule.LoginActivitySubcomponent.Builder> loginActivityInjector;
    private javax.inject.Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder> passwordRecoveryActivityBuilderProvider;
    private javax.inject.Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder> applicationsActivityInjector;
    private javax.inject.Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder> diagnosticActivityInjector;
    private javax.inject.Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder> filtersActivityInjector;
    private javax.inject.Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder> welcomeActivityInjector;
    /**
     * The buy-asset family of dialogs, five here plus choosePaymentTypeInjector declared further
     * down, each map one dialog fragment class to its builder.
     */
    private javax.inject.Provider<BuyAssetErrorDialogSubcomponent.BuyAssetErrorDialogFragmentSubcomponent.Builder> buyAssetErrorInjector;
    private javax.inject.Provider<BuyAssetDialogSubcomponent.BuyAssetDialogFragmentSubcomponent.Builder> buyAssetInjector;
    private javax.inject.Provider<ChooseStbDialogSubcomponent.ChooseStbDialogFragmentSubcomponent.Builder> chooseStbInjector;
    private javax.inject.Provider<NoStbDialogSubcomponent.NoStbDialogFragmentSubcomponent.Builder> noStbInjector;
    private javax.inject.Provider<PurchaseVariantDialogSubcomponent.PurchaseVariantDialogFragmentSubcomponent.Builder> purchaseVariantInjector;
    /**
     * This and purchaseFragmentBuilderProvider use Factory.Builder types from the injectors
     * package; their builders are FavouriteFragmentBuilder and
     * PurchaseFragmentSubcomponentBuilder.
     */
    private javax.inject.Provider<FavouriteFragmentModule.Factory.Builder> favouriteFragmentBuilderProvider;
    private javax.inject.Provider<PurchaseFragmentModule.Factory.Builder> purchaseFragmentBuilderProvider;
    /**
     * Holds builder.apiModule, which the builder creates itself. createServiceRegistry passes it
     * as the first argument to AppServicesFactory.proxyAppServices.
     */
    private com.zenlera.domrutv.di.api.ApiModule appModule;
    private javax.inject.Provider<SupportFragmentModule.SupportFragmentSubcomponent.Builder> supportFragmentBuilderProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.BalanceService> balanceService;
    /**
     * Scoped status service taken from the repository hub; it is one of the eleven inputs to
     * businessManagerProvider.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.StatusService> statusService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.NotificationService> notificationService;
    /**
     * Wraps the profile screen router that the app module produced once during initialize.
     * ProfileMasterFragment receives it twice: through its presenter's factory and again through
     * setInteractor.
     */
    private javax.inject.Provider<com.zenlera.domrutv.features.profilenav.ProfileScreenRouter> sessionManager;
    private javax.inject.Provider<com.zenlera.core.api.data.service.PurchaseService> purchaseService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.FilterService> filterService;
    /**
     * Scoped logger built from the application context. App receives it through setLogger and the
     * support presenter receives it as its last argument.
     */
    private javax.inject.Provider<com.zenlera.domrutv.utils.logging.BaseLogger> baseLoggerProvider;
    private javax.inject.Provider<com.zenlera.core.api.data.service.MovieAssetService> movieAssetService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.EpgService> epgService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.BillingStbService> billingStbApi;
    private javax.inject.Provider<EpgFragmentModule.EpgFragmentSubcomponent.Builder> epgFragmentInjector;
    /**
     * Holds builder.businessModule; createBusinessManager passes it as the first argument to the
     * business2 BusinessFactory.
     */
    private com.zenlera.domrutv.di.business2.BusinessModule networkModule;
    private javax.inject.Provider<NavigatorHolder> playerRouterProvider;
    /**
     * Alias of contactServiceProvider, assigned right after it in initialize; the password
     * recovery second step reads the contact service through this field.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.ContactService> contactService;
    private javax.inject.Provider<NavigatorHolder> mainRouterProvider;
    /**
     * Alias of screenRouterProvider and so of routerProvider: the scoped ScreenRouter that most
     * presenters, the checks and the gateways receive as their router argument.
     */
    private javax.inject.Provider<com.zenlera.domrutv.navigation2.ScreenRouter> channelRepository;
    /**
     * Navigator holder for the profile area, taken once from the app module; only
     * ProfileMasterFragment receives it, through setNavigatorHolder.
     */
    private javax.inject.Provider<NavigatorHolder> profileRouterProvider;
    /**
     * InstanceFactory around the Application given to the builder; contextual providers below
     * derive from it.
     */
    private javax.inject.Provider<Application> applicationProvider;
    /**
     * Scoped Context built from applicationProvider. The core client, the tracker, the logger, the
     * key-value store and several presenters use it.
     */
    private javax.inject.Provider<Context> appContextProvider;
    /**
     * Scoped AppInfo with no inputs; it is one of the three providers the core client is built
     * from.
     */
    private javax.inject.Provider<AppInfo> appInfoProvider;
    /**
     * Scoped OkHttp Interceptor. The same instance feeds the core client and is also set on App
     * through setInterceptor.
     */
    private javax.inject.Provider<Interceptor> interceptorProvider;
    /**
     * Scoped core client built from context, app info and interceptor. The repository hub and the
     * auth service are built directly from it, and App receives it through setCore.
     */
    private javax.inject.Provider<com.zenlera.core.CoreClient> coreClientProvider;
    /**
     * Scoped catalog service. It is read by the recording gateway in createBusinessSettings, the
     * playback gateway, the search gateway, the EPG gateway and the content gateway.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.CatalogService> catalogServiceProvider;
    /**
     * Scoped account info service from the hub; used only as an input to the content gateway.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.AccountInfoService> accountInfoService;
    /**
     * Scoped channel state service from the hub; an input to the content gateway.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.ChannelStateService> channelStateService;
    /**
     * Alias of vodServiceProvider, assigned in initialize.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.VodService> vodService;
    /**
     * Scoped catchup service from the hub; an input to the content gateway.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.CatchupService> catchupService;
    private javax.inject.Provider<com.zenlera.core.api.data.service.CompilationService> compilationApi;
    private javax.inject.Provider<com.zenlera.core.api.data.service.RecordService> recordApi;
    /**
     * Scoped channel info service from the hub; the last of the eleven content gateway inputs.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.ChannelInfoService> channelInfoService;
    /**
     * Alias of regionServiceProvider; the login activity's SessionGateway reads the region service
     * through it.
     */
    private javax.inject.Provider<RegionService> settingsApi;
    private javax.inject.Provider<com.zenlera.core.api.data.service.ChannelService> channelService;
    /**
     * The scoped ContentGateway built from eleven service providers. contentGatewayProvider is the
     * same provider object, so both names return one instance.
     */
    private javax.inject.Provider<com.zenlera.domrutv.business.gateway.ContentGateway> businessManagerProvider;
    /**
     * Scoped package service, read by createBusinessSettings and the EPG gateway.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.PackageService> packageService;
    /**
     * Scoped repository hub wrapping the core client. Every service provider in initialize and
     * initialize2 is built from it, except the auth service, built from the core client, and the
     * key-value store, built from the context.
     */
    private javax.inject.Provider<com.zenlera.core.RepositoryHub> repositoryHubProvider;
    /**
     * Scoped movie asset service, read by the playback gateway, the content gateway, the EPG
     * gateway, the in-app gateway and the main repository.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.MovieAssetService> movieAssetServiceProvider;
    /**
     * Scoped purchase service. The reload event source, the content gateway, the in-app gateway
     * and the main repository all get the same instance.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.PurchaseService> purchaseServiceProvider;
    /**
     * Scoped custom list service; only the EPG gateway reads it.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.CustomListService> channelsApi;
    /**
     * Scoped page service; an input to the content gateway.
     */
    private javax.inject.Provider<com.zenlera.core.api.data.service.PageService> pageService;
    /**
     * Same provider object as appConfig, so App's setMonitor and the password recovery activity's
     * setAnalytics get the same monitoring tracker as everything that reads appConfig.
     */
    private javax.inject.Provider<com.zenlera.domrutv.monitoring.AnalyticsTracker> monitorProvider;

    /**
     * initialize must run first because initialize2 reads repositoryHubProvider; in the other
     * order BalanceServiceFactory would be handed a null hub provider.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        initialize(builder);
        initialize2(builder);
    }

    /**
     * Entry point for building the graph. Call application(...) on the returned builder before
     * build(), or build throws IllegalStateException; the three modules are created by the builder
     * itself.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Returns whatever provideRepository gives for the current catalogServiceProvider and packageService
     * values. Each call goes back to the factory, so callers should not assume two calls share one
     * instance.
     */
    private com.zenlera.domrutv.business.gateway.RecordingGateway createBusinessSettings() {
        return com.zenlera.domrutv.di.api.RepositoryFactory.proxyRepository(catalogServiceProvider.get(), packageService.get());
    }

    /**
     * Builds the LoginFunction from the scoped screen router and the auth service.
     * createServiceRegistry calls it once per registry, so each registry holds its own
     * LoginFunction.
     */
    private com.zenlera.domrutv.checks.LoginFunction createServiceHelper() {
        return com.zenlera.domrutv.di.api.PaymentFactory.providePayment(channelRepository.get(), apiClient.get());
    }

    /**
     * The business2 BusinessFactory is written out in full because the imported BusinessFactory is
     * the di.business one used by createProfileStore. Each call builds a new DeviceGateway from
     * the device, multiscreen and watch-everywhere services. One createServiceRegistry call builds
     * three of them, through createServiceManager, createServiceProvider and createServiceFactory.
     */
    private com.zenlera.domrutv.business.gateway.DeviceGateway createBusinessManager() {
        return com.zenlera.domrutv.di.business2.BusinessFactory.provideInteractorChecked(networkModule, contentApi.get(), accountApi.get(), apiServiceProvider.get());
    }

    /**
     * The DeviceBindFunction takes a DeviceGateway built just for it by createBusinessManager,
     * plus the router and auth service.
     */
    private com.zenlera.domrutv.checks.DeviceBindFunction createServiceManager() {
        return com.zenlera.domrutv.di.api.ProfileFactory.provideProfile(channelRepository.get(), createBusinessManager(), apiClient.get());
    }

    /**
     * DeviceAutoBindFunction over a fresh DeviceGateway; no router or other service is involved.
     */
    private com.zenlera.domrutv.checks.DeviceAutoBindFunction createServiceProvider() {
        return com.zenlera.domrutv.di.api.UserFactory.provideUser(createBusinessManager());
    }

    /**
     * ParentControlCheck needs the context and both the auth and parent control services in
     * addition to the router.
     */
    private com.zenlera.domrutv.checks.ParentControlCheck createServiceClient() {
        return com.zenlera.domrutv.di.api.ApiClientFactory.provideApiClient(appContextProvider.get(), channelRepository.get(), apiClient.get(), apiClient2.get());
    }

    /**
     * MultiscreenStatusFunction, again over its own DeviceGateway from createBusinessManager.
     */
    private com.zenlera.domrutv.checks.MultiscreenStatusFunction createServiceFactory() {
        return com.zenlera.domrutv.di.api.StateFactory.provideState(createBusinessManager());
    }

    /**
     * CatchupActivationFunction combines the router, the ResourceProvider and a recording gateway
     * of its own from createBusinessSettings.
     */
    private com.zenlera.domrutv.checks.CatchupActivationFunction createDeviceService() {
        return com.zenlera.domrutv.di.api.ChannelDataFactory.provideChannelData(channelRepository.get(), utilsProvider.get(), createBusinessSettings());
    }

    /**
     * ChannelPackageFunction over the router and a separately built recording gateway.
     */
    private com.zenlera.domrutv.checks.ChannelPackageFunction createSessionService() {
        return com.zenlera.domrutv.di.api.AccountFactory.provideAccount(channelRepository.get(), createBusinessSettings());
    }

    /**
     * SerialBoughtCheck, built the same way as the channel package function but by a different
     * factory.
     */
    private com.zenlera.domrutv.checks.SerialBoughtCheck createProfileService() {
        return com.zenlera.domrutv.di.api.ApiClientFactory2.proxyApiClient(channelRepository.get(), createBusinessSettings());
    }

    /**
     * AdultPostersAllowedFunction reads the context, auth service and parent control service; it
     * takes no router.
     */
    private com.zenlera.domrutv.checks.AdultPostersAllowedFunction createAccountService() {
        return com.zenlera.domrutv.di.api.DeviceStateFactory.provideDeviceState(appContextProvider.get(), apiClient.get(), apiClient2.get());
    }

    /**
     * First adult content check: context, router, auth service and parent control service.
     */
    private com.zenlera.domrutv.checks.AdultContentFirstCheck createContentService() {
        return com.zenlera.domrutv.di.api.RetrofitFactory.proxyRetrofit(appContextProvider.get(), channelRepository.get(), apiClient.get(), apiClient2.get());
    }

    /**
     * Second adult content check: only the router and the parent control service.
     */
    private com.zenlera.domrutv.checks.AdultContentSecondCheck createMediaService() {
        return com.zenlera.domrutv.di.api.ConfigFactory.provideConfig(channelRepository.get(), apiClient2.get());
    }

    /**
     * Arguments are positional: the module, the content gateway, one recording gateway, then
     * twelve checks in a fixed order, fifteen in all. Reordering the helper calls would hand
     * checks to the wrong parameters whenever two share a type. Each call rebuilds everything: for
     * example one registry triggers four createBusinessSettings calls (its own plus catchup,
     * channel package and serial) and three createBusinessManager calls. Most presenters call it
     * once per injection, so no two screens share a registry.
     */
    private com.zenlera.domrutv.checks.ContentAccessChecker createServiceRegistry() {
        return com.zenlera.domrutv.di.api.AppServicesFactory.proxyAppServices(appModule, businessManagerProvider.get(), createBusinessSettings(), com.zenlera.domrutv.di.api.CheckManagerFactory.proxyCheckManager(), createServiceHelper(), createServiceManager(), createServiceProvider(), createServiceClient(),
                createServiceFactory(), createDeviceService(), createSessionService(), createProfileService(), createAccountService(), createContentService(), createMediaService());
    }

    /**
     * The five arguments are router, video player router (read through imageLoaderProvider),
     * content gateway, a new access checker and the utils tracker. Each showcase view gets its own
     * presenter.
     */
    private com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcasePresenter createHorizontalListShowcase() {
        return HorizontalListViewFactory.provideHorizontalListPresenter(channelRepository.get(), imageLoaderProvider.get(), businessManagerProvider.get(), createServiceRegistry(), utilsProvider2.get());
    }

    /**
     * Same five arguments as the horizontal list presenter, but the factory returns the player
     * schedules presenter type.
     */
    private com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcasePresenter createPlayerSchedulesShowcase() {
        return HorizontalListPresenterFactory.provideHorizontalListView(channelRepository.get(), imageLoaderProvider.get(), businessManagerProvider.get(), createServiceRegistry(), utilsProvider2.get());
    }

    /**
     * Seasons showcase presenter with the same argument list; one new presenter and registry per
     * injected view.
     */
    private com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcasePresenter createSeasonsShowcase() {
        return SeasonsShowcaseFactory.provideSeasonsShowcase(channelRepository.get(), imageLoaderProvider.get(), businessManagerProvider.get(), createServiceRegistry(), utilsProvider2.get());
    }


    /**
     * Builder providers for the remaining injectable classes. Together with those declared earlier
     * they fill the 57 entries of buildInjectorMap, and each is assigned in initialize.
     */
    private Provider<ChoosePaymentTypeDialogSubcomponent.ChoosePaymentTypeDialogFragmentSubcomponent.Builder> choosePaymentTypeInjector;
    private Provider<TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder> tvChannelsInjector;
    private Provider<DevManFragmentModule.DevManFragmentSubcomponent.Builder> devManInjector;
    private Provider<AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder> attachDeviceInjector;
    private Provider<SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.Builder> subscriptionFragmentInjector;
    private Provider<SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.Builder> subscriptionProfileFragmentInjector;
    private Provider<SearchFragmentModule.SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;
    private Provider<ProfileMasterFragmentModule.Factory.Builder> profileMasterFragmentBuilderProvider;
    private Provider<ProfileInfoFragmentModule.Factory.Builder> profileInfoFragmentBuilderProvider;
    private Provider<AddPhoneDialogModule.AddPhoneDialogSubcomponent.AddPhoneFragmentBuilder> addPhoneDialogBuilderProvider;
    private Provider<AddEmailDialogModule.AddEmailDialogSubcomponent.AddEmailFragmentBuilder> addEmailDialogBuilderProvider;
    private Provider<ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.ConfirmPhoneFragmentBuilder> confirmPhoneDialogBuilderProvider;
    private Provider<ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.ConfirmEmailFragmentBuilder> confirmEmailDialogBuilderProvider;
    private Provider<ParentControlFragmentModule.Factory.Builder> parentControlFragmentBuilderProvider;
    private Provider<DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder> changePasswordInjector;
    private Provider<ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder> validatePasswordInjector;
    private Provider<LocalReminderDialogModule.Factory.Builder> localReminderDialogBuilderProvider;
    private Provider<BaseDialogModule.BaseDialogSubcomponent.Builder> baseDialogBuilderProvider;
    private Provider<OpenAdultContentDialogModule.Factory.Builder> openAdultContentDialogBuilderProvider;
    private Provider<NewChannelListDialogFragmentModule.Factory.Builder> newChannelListDialogBuilderProvider;
    private Provider<BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder> blockedChannelsDialogBuilderProvider;
    private Provider<TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder> televisionFragmentBuilderProvider;
    private Provider<MainscreenFragmentModule.Factory.Builder> mainscreenFragmentBuilderProvider;
    private Provider<VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder> videotekaFragmentBuilderProvider;
    private Provider<FeatureModule.FeatureSubcomponent.FeatureSubcomponentBuilder> featureBuilderProvider;
    private Provider<ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.ShowcaseDetailsFragmentBuilder> showcaseDetailsFragmentBuilderProvider;
    private Provider<VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder> videoPlayerFragmentBuilderProvider;
    private Provider<VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder> videoPlayerShowcaseFragmentBuilderProvider;
    private Provider<WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.Builder> watchEveryWherePlusBuilderProvider;
    private Provider<WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder> watchEveryWhereBuilderProvider;
    private Provider<OpenParentControlDialogModule.Factory.Builder> openParentControlBuilderProvider;
    private Provider<NeedBuyChannelPackageDialogModule.Factory.Builder> needBuyChannelPackageBuilderProvider;
    private Provider<NeedBuySerialDialogModule.Factory.Builder> needBuySerialBuilderProvider;
    private Provider<TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent.Builder> tryAndBuyPackageBuilderProvider;
    private Provider<TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.Builder> tryAndBuyFilmItemBuilderProvider;
    private Provider<ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.ChannelListDialogFragmentBuilder> channelListBuilderProvider;
    private Provider<EpgDatePickerDialogFragmentModule.Factory.Builder> epgDatePickerBuilderProvider;
    private Provider<TimeZonesDialogModule.TimeZonesDialogSubcomponent.Builder> timeZonesDialogBuilderProvider;
    /**
     * Scoped reload event source built from the auth, record and purchase services and the reload
     * event bus. Every create*Filter method wraps this one instance, so all filters read the same
     * source.
     */
    private Provider<ReloadEventSource> reloadEventSourceProvider;

    /**
     * Maps each of the 57 activity, fragment and dialog classes to its builder provider; the count
     * matches the expected-size hint. The raw Provider casts are needed because each provider has
     * its own builder type while the map's value type is Provider of AndroidInjector.Factory. A
     * class missing here cannot be injected through any injector built from this map, since
     * dagger.android looks entries up by the instance's exact class.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorMap() {
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(57)
                .put(TrobberDialog.class, (Provider) chooserDialogInjector)
                .put(GenericChooserDialog.PromptDialog.class, (Provider) promptDialogInjector)
                .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
                .put(InAppActivity.class, (Provider) inAppActivityInjector)
                .put(LoginActivity.class, (Provider) loginActivityInjector)
                .put(PasswordRecoveryActivity.class, (Provider) passwordRecoveryActivityBuilderProvider)
                .put(ApplicationsActivity.class, (Provider) applicationsActivityInjector)
                .put(DiagnosticActivity.class, (Provider) diagnosticActivityInjector)
                .put(FiltersActivity.class, (Provider) filtersActivityInjector)
                .put(WelcomeActivity.class, (Provider) welcomeActivityInjector)
                .put(ChoosePaymentTypeDialogFragment.class, (Provider) choosePaymentTypeInjector)
                .put(BuyAssetDialogFragment.class, (Provider) buyAssetInjector)
                .put(BuyAssetErrorDialogFragment.class, (Provider) buyAssetErrorInjector)
                .put(ChooseStbDialogFragment.class, (Provider) chooseStbInjector)
                .put(NoStbDialogFragment.class, (Provider) noStbInjector)
                .put(PurchaseVariantDialogFragment.class, (Provider) purchaseVariantInjector)
                .put(FavouriteFragment.class, (Provider) favouriteFragmentBuilderProvider)
                .put(PurchaseFragment.class, (Provider) purchaseFragmentBuilderProvider)
                .put(SupportFragment.class, (Provider) supportFragmentBuilderProvider)
                .put(TvChannelsFragment.class, (Provider) tvChannelsInjector)
                .put(DevManFragment.class, (Provider) devManInjector)
                .put(AttachDeviceFragment.class, (Provider) attachDeviceInjector)
                .put(SubscriptionFragment.class, (Provider) subscriptionFragmentInjector)
                .put(SubscriptionProfileFragment.class, (Provider) subscriptionProfileFragmentInjector)
                .put(SearchFragment.class, (Provider) searchFragmentBuilderProvider)
                .put(EpgFragmentReloaded.class, (Provider) epgFragmentInjector)
                .put(ProfileMasterFragment.class, (Provider) profileMasterFragmentBuilderProvider)
                .put(ProfileInfoFragment.class, (Provider) profileInfoFragmentBuilderProvider)
                .put(AddPhoneDialog.class, (Provider) addPhoneDialogBuilderProvider)
                .put(AddEmailDialog.class, (Provider) addEmailDialogBuilderProvider)
                .put(ConfirmPhoneDialog.class, (Provider) confirmPhoneDialogBuilderProvider)
                .put(ConfirmEmailDialog.class, (Provider) confirmEmailDialogBuilderProvider)
                .put(ParentControlFragment.class, (Provider) parentControlFragmentBuilderProvider)
                .put(DialogChangePassword.class, (Provider) changePasswordInjector)
                .put(ValidatePasswordDialog.class, (Provider) validatePasswordInjector)
                .put(WatchEveryWherePlusDialogFragment.class, (Provider) watchEveryWherePlusBuilderProvider)
                .put(WatchEveryWhereDialogFragment.class, (Provider) watchEveryWhereBuilderProvider)
                .put(OpenParentControlDialog.class, (Provider) openParentControlBuilderProvider)
                .put(NeedBuyChannelPackageDialog.class, (Provider) needBuyChannelPackageBuilderProvider)
                .put(NeedBuySerialDialog.class, (Provider) needBuySerialBuilderProvider)
                .put(TryAndBuyPackageDialog.class, (Provider) tryAndBuyPackageBuilderProvider)
                .put(TryAndBuyFilmItemDialog.class, (Provider) tryAndBuyFilmItemBuilderProvider)
                .put(ChannelListDialogFragment.class, (Provider) channelListBuilderProvider)
                .put(EpgDatePickerDialogFragment.class, (Provider) epgDatePickerBuilderProvider)
                .put(TimeZonesDialogFragment.class, (Provider) timeZonesDialogBuilderProvider)
                .put(LocalReminderDialog.class, (Provider) localReminderDialogBuilderProvider)
                .put(BaseDialog.class, (Provider) baseDialogBuilderProvider)
                .put(OpenAdultContentDialog.class, (Provider) openAdultContentDialogBuilderProvider)
                .put(NewChannelListDialogFragment.class, (Provider) newChannelListDialogBuilderProvider)
                .put(BlockedChannelsDialog.class, (Provider) blockedChannelsDialogBuilderProvider)
                .put(TelevisionFragment.class, (Provider) televisionFragmentBuilderProvider)
                .put(MainscreenFragment.class, (Provider) mainscreenFragmentBuilderProvider)
                .put(VideotekaFragment.class, (Provider) videotekaFragmentBuilderProvider)
                .put(ShowcaseCatalogFragment.class, (Provider) featureBuilderProvider)
                .put(ShowcaseDetailsFragment.class, (Provider) showcaseDetailsFragmentBuilderProvider)
                .put(VideoPlayerFragment.class, (Provider) videoPlayerFragmentBuilderProvider)
                .put(VideoPlayerShowcaseFragment.class, (Provider) videoPlayerShowcaseFragmentBuilderProvider)
                .build();
    }

    /**
     * Built anew on each call and handed to App, so App holds its own DispatchingAndroidInjector.
     * Although typed for Activity, it is backed by the full 57-entry map, fragments and dialogs
     * included; the second map is empty, so lookup is by class only.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Builds a PlaybackGateway from the movie asset, channel, auth and catalog services. Both the
     * panels presenter and the video player presenter call it, so each gets its own gateway.
     */
    private PlaybackGateway createPlaybackGateway() {
        return UseCaseFactory.provideUseCase(movieAssetServiceProvider.get(), channelServiceProvider.get(), apiClient.get(), catalogServiceProvider.get());
    }

    /**
     * Each PanelsViewManager receives a presenter holding its own playback gateway and the shared
     * utils tracker.
     */
    private PanelsPresenter createPlayerPanelsProvider() {
        return PlayerPanelsFactory.providePlayerPanels(createPlaybackGateway(), analyticsTrackerProvider.get());
    }

    /**
     * Uses the imported di.business BusinessFactory, not the business2 one in
     * createBusinessManager. The ClientGateway wraps the scoped record service and is rebuilt for
     * each favourite, video player or showcase details presenter.
     */
    private ClientGateway createProfileStore() {
        return BusinessFactory.provideNonNull(recordServiceProvider.get());
    }

    /**
     * Takes six arguments, among them a fresh ClientGateway and a fresh content access checker, so
     * favourites presenters share only the routers, content gateway and tracker.
     */
    private FavouritePresenter createFavouritePresenter() {
        return FavouriteCommandFactory.provideFavouriteCommands(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createProfileStore(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * Same as the favourites presenter minus the ClientGateway: routers, content gateway, access
     * checker and tracker.
     */
    private PurchasePresenter createPurchasePresenter() {
        return ProfilePurchaseFactory.providePurchase(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * A new filter object per call, each wrapping the single scoped reload event source; the
     * subscription presenter is its one caller.
     */
    private AuthOrPackagePurchaseFilter createAuthOrPackagePurchaseFilter() {
        return CoreAuthOrPackagePurchaseFilterFactory.proxyProvideAuthOrPackagePurchaseFilter(reloadEventSourceProvider.get());
    }

    /**
     * The subscription screen reacts to reloads through the AuthOrPackagePurchaseFilter built just
     * for it.
     */
    private SubscriptionPresenter createSubscriptionPresenter() {
        return FragmentPresenterFactory.provideFragmentPresenter(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createAuthOrPackagePurchaseFilter(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * Filter used only by the subscription profile presenter.
     */
    private PurchaseTypeFilter createPurchaseTypeFilter() {
        return CorePurchaseTypeFilterFactory.proxyProvidePurchaseTypeFilter(reloadEventSourceProvider.get());
    }

    /**
     * Eight arguments: both the content gateway and a new DeviceGateway from
     * createBusinessManager, the purchase type filter, the ResourceProvider, an access checker and
     * the tracker.
     */
    private SubscriptionProfilePresenter createSubscriptionProfilePresenter() {
        return FragmentDialogFactory.provideFragmentDialog(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createBusinessManager(), createPurchaseTypeFilter(), utilsProvider.get(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * Used only by the search presenter.
     */
    private PassThroughFilter createPassThroughFilter() {
        return CorePassThroughFilterFactory.proxyProvidePassThroughFilter(reloadEventSourceProvider.get());
    }

    /**
     * The second AuthOrPackagePurchaseFilter variant, used only by the television presenter.
     */
    private AuthOrPackagePurchaseFilter2 createAuthOrPackagePurchaseFilter2() {
        return CoreAuthOrPackagePurchaseFilter2Factory.proxyProvideAuthOrPackagePurchaseFilter2(reloadEventSourceProvider.get());
    }

    /**
     * Built by CoreBuilderFactory but returns the ViewStatusOnlyFilter type; the mainscreen
     * presenter is its only caller.
     */
    private ViewStatusOnlyFilter createViewStatusOnlyFilter() {
        return CoreBuilderFactory.proxyProvideBuilder(reloadEventSourceProvider.get());
    }

    /**
     * Used only by the videoteka presenter.
     */
    private ViewStatusFilter createViewStatusFilter() {
        return CoreViewStatusFilterFactory.proxyProvideViewStatusFilter(reloadEventSourceProvider.get());
    }

    /**
     * Used only by the showcase catalog presenter built in createShowcaseCatalogPresenter.
     */
    private ItemTypeFilter createItemTypeFilter() {
        return CoreItemTypeFilterFactory.proxyProvideItemTypeFilter(reloadEventSourceProvider.get());
    }

    /**
     * The factory's method is named provideFavouriteCommands but it returns the
     * ShowcaseCatalogPresenter, fed with an ItemTypeFilter and a fresh access checker.
     */
    private ShowcaseCatalogPresenter createShowcaseCatalogPresenter() {
        return FeatureCommandFactory.provideFavouriteCommands(screenRouterProvider.get(), videoPlayerRouterProvider.get(), businessManagerProvider.get(), createItemTypeFilter(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    /**
     * Built by CoreFeatureFactory; the showcase details presenter is its only caller.
     */
    private IdAndTypeFilter createIdAndTypeFilter() {
        return CoreFeatureFactory.proxyProvideFeature(reloadEventSourceProvider.get());
    }

    /**
     * Eight arguments, including a new playback gateway, a new ClientGateway and the scoped reload
     * event bus, so the player shares that bus with the reload event source.
     */
    private VideoPlayerPresenter createVideoPlayerPresenter() {
        return PlayerFragmentFactory.providePlayerFragment(screenRouterProvider.get(), createPlaybackGateway(), createProfileStore(), businessManagerProvider.get(), utilsProvider.get(), createServiceRegistry(), reloadEventBusProvider.get(), analyticsTrackerProvider.get());
    }

    /**
     * Wraps the scoped region service; the login presenter and the select city presenter each call
     * it and get separate repositories.
     */
    private RegionRepository createRegionRepository() {
        return ApiBusinessFactory.provideBusiness(regionServiceProvider.get());
    }

    /**
     * Built from coreClientProvider rather than the hub; apiClient is later set to this same
     * provider.
     */
    private Provider<AuthService> authServiceProvider;
    private Provider<DeviceService> deviceServiceProvider;
    private Provider<MultiscreenService> multiscreenServiceProvider;
    private Provider<WatchEverywhereService> watchEverywhereServiceProvider;
    private Provider<ParentControlService> parentControlServiceProvider;
    /**
     * Scoped ResourceProvider from AppUtilsFactory, which takes no inputs; aliased as
     * utilsProvider.
     */
    private Provider<ResourceProvider> resourceProviderProvider;
    /**
     * Scoped utils.analytics tracker; aliased as utilsProvider2. Activities, fragments, dialogs,
     * App and most presenters get this one instance.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Scoped billing service for set-top boxes; the buy asset and choose payment type repositories
     * read it.
     */
    private Provider<BillingStbService> billingStbServiceProvider;
    /**
     * Scoped record service; it feeds the reload event source and every ClientGateway from
     * createProfileStore.
     */
    private Provider<RecordService> recordServiceProvider;
    /**
     * Scoped notification service; only the main repository reads it.
     */
    private Provider<NotificationService> notificationServiceProvider;
    /**
     * Scoped router holder built from the app module and routerProvider; MainPresenter is its only
     * consumer.
     */
    private Provider<RouterHolder> routerHolderProvider;
    /**
     * Scoped preferences service; apiClientProvider is set to this same provider and is what
     * activities receive through setPreferencesService.
     */
    private Provider<PreferencesService> preferencesServiceProvider;
    /**
     * Scoped compilation service, read only by the main activity's repository.
     */
    private Provider<CompilationService> compilationServiceProvider;
    /**
     * Scoped reload event bus with no inputs; shared by the reload event source and the video
     * player presenter.
     */
    private Provider<ReloadEventBus> reloadEventBusProvider;

    /**
     * Order of assignment matters throughout: every create call receives the provider fields'
     * values at that moment, so a provider has to be assigned above any line that passes it, and
     * an alias has to sit below its source.
     */
    private void initialize(AppComponentBuilder builder) {
        // Both modules were created by the builder, so these fields are non-null even though
        // nothing outside sets them.
        appModule = builder.apiModule;
        networkModule = builder.businessModule;
        // DoubleCheck delays creating the ScreenRouter to the first get() and caches it
        // afterwards, so every alias of routerProvider yields one router.
        routerProvider = DoubleCheck.provider(AppModule_ProvideRouterFactory.create(builder.appModule));
        screenRouterProvider = routerProvider;
        // InstanceFactory wraps a value produced right here, so the app module's navigator
        // holders, the video player router and the profile router are created eagerly during
        // construction, unlike the DoubleCheck providers that wait for first use.
        navigatorHolderProvider = InstanceFactory.create(builder.appModule.provideNavigatorHolder());
        videoPlayerRouterProvider = InstanceFactory.create(builder.appModule.provideVideoPlayerRouter());
        // The video player navigator holder, which injectMainNavigationDelegate pairs with the
        // video player router.
        mainNavigatorHolderProvider = InstanceFactory.create(builder.appModule.provideVideoPlayerNavigatorHolder());
        sessionManager = InstanceFactory.create(builder.appModule.provideProfileRouter());
        profileRouterProvider = InstanceFactory.create(builder.appModule.provideProfileNavigatorHolder());
        // getInstance takes no providers, so the app info has no dependencies within the graph.
        appInfoProvider = DoubleCheck.provider(AppInfoFactory.getInstance());
        // builder.application was checked for null in build, and InstanceFactory.create itself
        // rejects null.
        applicationProvider = InstanceFactory.create(builder.application);
        // Must follow applicationProvider because the context factory receives it.
        appContextProvider = DoubleCheck.provider(ContextFactory.create(applicationProvider));
        // Monitoring tracker built from the application; monitorProvider is set to the same
        // provider on the next line.
        appConfig = DoubleCheck.provider(com.zenlera.domrutv.di.providers.app.AppModuleFactory.create(applicationProvider));
        monitorProvider = appConfig;
        // Must be assigned before the core client, which is built from it.
        interceptorProvider = DoubleCheck.provider(InterceptorModule_ProvideInterceptorFactory.create());
        // Needs context, app info and interceptor, all assigned above; moving this line up would
        // pass nulls.
        coreClientProvider = DoubleCheck.provider(ClientFactory.create(appContextProvider, appInfoProvider, interceptorProvider));
        // The hub wraps the core client, and every service from here on, except auth, derives from
        // the hub.
        repositoryHubProvider = DoubleCheck.provider(CoreComponentFactory.create(coreClientProvider));
        // The channel, EPG, VOD and purchase services each get their own scoped provider over the
        // shared hub.
        channelServiceProvider = DoubleCheck.provider(com.zenlera.domrutv.di.providers2.ChannelServiceFactory.create(repositoryHubProvider));
        epgServiceProvider = DoubleCheck.provider(com.zenlera.domrutv.di.providers2.EpgServiceFactory.create(repositoryHubProvider));
        vodServiceProvider = DoubleCheck.provider(ApiVodServiceFactory.create(repositoryHubProvider));
        purchaseServiceProvider = DoubleCheck.provider(PurchaseServiceFactory.create(repositoryHubProvider));
        // Unlike its neighbours, the auth service is built from the core client provider directly
        // rather than from the repository hub. Keep it below coreClientProvider.
        authServiceProvider = DoubleCheck.provider(AuthServiceFactory.create(coreClientProvider));
        // Device, multiscreen, watch-everywhere and parent control services; apiClient-style
        // aliases to them are set near the end of this method.
        deviceServiceProvider = DoubleCheck.provider(DeviceServiceFactory.create(repositoryHubProvider));
        multiscreenServiceProvider = DoubleCheck.provider(MultiscreenServiceFactory.create(repositoryHubProvider));
        watchEverywhereServiceProvider = DoubleCheck.provider(WatchEverywhereServiceFactory.create(repositoryHubProvider));
        parentControlServiceProvider = DoubleCheck.provider(ParentControlServiceFactory.create(repositoryHubProvider));
        // AppUtilsFactory.create takes no providers, so its place in the order does not matter.
        resourceProviderProvider = DoubleCheck.provider(AppUtilsFactory.create());
        // Built from the context provider, so it must stay below appContextProvider. Being scoped,
        // all injections share one tracker.
        analyticsTrackerProvider = DoubleCheck.provider(ImageLoaderFactory.create(appContextProvider));
        // Each anonymous provider returns a new builder per get(). The map entries keep the
        // provider, not a builder, so no builder state carries over between injections.
        promptDialogInjector = new Provider<PromptDialogModule.PromptDialogSubcomponent.Builder>() {
            @Override
            public PromptDialogModule.PromptDialogSubcomponent.Builder get() {
                return new PromptDialogSubcomponentBuilder();
            }
        };
        passwordRecoveryActivityBuilderProvider = new Provider<PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder>() {
            @Override
            public PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent.Builder get() {
                return new PasswordRecoveryActivitySubcomponentBuilder();
            }
        };
        loginActivityInjector = new Provider<LoginActivityModule.LoginActivitySubcomponent.Builder>() {
            @Override
            public LoginActivityModule.LoginActivitySubcomponent.Builder get() {
                return new LoginActivitySubcomponentBuilder();
            }
        };
        filtersActivityInjector = new Provider<FiltersActivityModule.FiltersActivitySubcomponent.Builder>() {
            @Override
            public FiltersActivityModule.FiltersActivitySubcomponent.Builder get() {
                return new FiltersActivityBuilder();
            }
        };
        inAppActivityInjector = new Provider<InAppActivityModule.InAppActivitySubcomponent.Builder>() {
            @Override
            public InAppActivityModule.InAppActivitySubcomponent.Builder get() {
                return new InAppActivitySubcomponentBuilder();
            }
        };
        mainActivityBuilderProvider = new Provider<MainActivityModule.MainActivitySubcomponent.Builder>() {
            @Override
            public MainActivityModule.MainActivitySubcomponent.Builder get() {
                return new MainActivitySubcomponentBuilder();
            }
        };
        applicationsActivityInjector = new Provider<ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder>() {
            @Override
            public ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder get() {
                return new ApplicationsActivitySubcomponentBuilder();
            }
        };
        // Keyed in the map by TrobberDialog; its builder supplies a default DialogModule.
        chooserDialogInjector = new Provider<ChooserDialogModule.ChooserDialogSubcomponent.Builder>() {
            @Override
            public ChooserDialogModule.ChooserDialogSubcomponent.Builder get() {
                return new ChooserDialogSubcomponentBuilder();
            }
        };
        diagnosticActivityInjector = new Provider<DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder>() {
            @Override
            public DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder get() {
                return new DiagnosticActivitySubcomponentBuilder();
            }
        };
        welcomeActivityInjector = new Provider<WelcomeActivityModule.WelcomeActivitySubcomponent.Builder>() {
            @Override
            public WelcomeActivityModule.WelcomeActivitySubcomponent.Builder get() {
                return new WelcomeActivitySubcomponentBuilder();
            }
        };
        // The six buy-asset builder providers assigned from here on back the purchase dialogs;
        // each subcomponent builds its presenter from the scoped services at injection time.
        choosePaymentTypeInjector = new Provider<ChoosePaymentTypeDialogSubcomponent.ChoosePaymentTypeDialogFragmentSubcomponent.Builder>() {
            @Override
            public ChoosePaymentTypeDialogSubcomponent.ChoosePaymentTypeDialogFragmentSubcomponent.Builder get() {
                return new ChoosePaymentTypeDialogSubcomponentBuilder();
            }
        };
        buyAssetErrorInjector = new Provider<BuyAssetErrorDialogSubcomponent.BuyAssetErrorDialogFragmentSubcomponent.Builder>() {
            @Override
            public BuyAssetErrorDialogSubcomponent.BuyAssetErrorDialogFragmentSubcomponent.Builder get() {
                return new BuyAssetErrorDialogSubcomponentBuilder();
            }
        };
        buyAssetInjector = new Provider<BuyAssetDialogSubcomponent.BuyAssetDialogFragmentSubcomponent.Builder>() {
            @Override
            public BuyAssetDialogSubcomponent.BuyAssetDialogFragmentSubcomponent.Builder get() {
                return new BuyAssetDialogSubcomponentBuilder();
            }
        };
        chooseStbInjector = new Provider<ChooseStbDialogSubcomponent.ChooseStbDialogFragmentSubcomponent.Builder>() {
            @Override
            public ChooseStbDialogSubcomponent.ChooseStbDialogFragmentSubcomponent.Builder get() {
                return new ChooseStbDialogSubcomponentBuilder();
            }
        };
        noStbInjector = new Provider<NoStbDialogSubcomponent.NoStbDialogFragmentSubcomponent.Builder>() {
            @Override
            public NoStbDialogSubcomponent.NoStbDialogFragmentSubcomponent.Builder get() {
                return new NoStbDialogSubcomponentBuilder();
            }
        };
        purchaseVariantInjector = new Provider<PurchaseVariantDialogSubcomponent.PurchaseVariantDialogFragmentSubcomponent.Builder>() {
            @Override
            public PurchaseVariantDialogSubcomponent.PurchaseVariantDialogFragmentSubcomponent.Builder get() {
                return new PurchaseVariantDialogSubcomponentBuilder();
            }
        };
        // Registered in the map under ShowcaseCatalogFragment.
        featureBuilderProvider = new Provider<FeatureModule.FeatureSubcomponent.FeatureSubcomponentBuilder>() {
            @Override
            public FeatureModule.FeatureSubcomponent.FeatureSubcomponentBuilder get() {
                return new FeatureFragmentSubcomponentBuilder();
            }
        };
        profileInfoFragmentBuilderProvider = new Provider<ProfileInfoFragmentModule.Factory.Builder>() {
            @Override
            public ProfileInfoFragmentModule.Factory.Builder get() {
                return new ProfileInfoFragmentSubcomponentBuilder();
            }
        };
        showcaseDetailsFragmentBuilderProvider = new Provider<ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.ShowcaseDetailsFragmentBuilder>() {
            @Override
            public ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.ShowcaseDetailsFragmentBuilder get() {
                return new ShowcaseDetailsSubcomponentBuilder();
            }
        };
        tryAndBuyFilmItemBuilderProvider = new Provider<TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.Builder>() {
            @Override
            public TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.Builder get() {
                return new TryAndBuyFilmItemDialogSubcomponentBuilder();
            }
        };
        epgDatePickerBuilderProvider = new Provider<EpgDatePickerDialogFragmentModule.Factory.Builder>() {
            @Override
            public EpgDatePickerDialogFragmentModule.Factory.Builder get() {
                return new EpgDatePickerDialogFragmentSubcomponentBuilder();
            }
        };
        attachDeviceInjector = new Provider<AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder>() {
            @Override
            public AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder get() {
                return new AttachDeviceFragmentSubcomponentBuilder();
            }
        };
        // SubscriptionFragment is served by DetailFragmentSubcomponentBuilder.
        subscriptionFragmentInjector = new Provider<SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.Builder>() {
            @Override
            public SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.Builder get() {
                return new DetailFragmentSubcomponentBuilder();
            }
        };
        // SubscriptionProfileFragment is served by ShowcaseFragmentSubcomponentBuilder.
        subscriptionProfileFragmentInjector = new Provider<SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.Builder>() {
            @Override
            public SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.Builder get() {
                return new ShowcaseFragmentSubcomponentBuilder();
            }
        };
        purchaseFragmentBuilderProvider = new Provider<PurchaseFragmentModule.Factory.Builder>() {
            @Override
            public PurchaseFragmentModule.Factory.Builder get() {
                return new PurchaseFragmentSubcomponentBuilder();
            }
        };
        searchFragmentBuilderProvider = new Provider<SearchFragmentModule.SearchFragmentSubcomponent.Builder>() {
            @Override
            public SearchFragmentModule.SearchFragmentSubcomponent.Builder get() {
                return new SearchFragmentSubcomponentBuilder();
            }
        };
        profileMasterFragmentBuilderProvider = new Provider<ProfileMasterFragmentModule.Factory.Builder>() {
            @Override
            public ProfileMasterFragmentModule.Factory.Builder get() {
                return new ProfileMasterFragmentSubcomponentBuilder();
            }
        };
        videotekaFragmentBuilderProvider = new Provider<VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder>() {
            @Override
            public VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder get() {
                return new VideotekaSubcomponentBuilder();
            }
        };
        parentControlFragmentBuilderProvider = new Provider<ParentControlFragmentModule.Factory.Builder>() {
            @Override
            public ParentControlFragmentModule.Factory.Builder get() {
                return new ParentControlFragmentSubcomponentBuilder();
            }
        };
        openParentControlBuilderProvider = new Provider<OpenParentControlDialogModule.Factory.Builder>() {
            @Override
            public OpenParentControlDialogModule.Factory.Builder get() {
                return new OpenParentControlDialogSubcomponentBuilder();
            }
        };
        addPhoneDialogBuilderProvider = new Provider<AddPhoneDialogModule.AddPhoneDialogSubcomponent.AddPhoneFragmentBuilder>() {
            @Override
            public AddPhoneDialogModule.AddPhoneDialogSubcomponent.AddPhoneFragmentBuilder get() {
                return new AddPhoneDialogSubcomponentBuilder();
            }
        };
        addEmailDialogBuilderProvider = new Provider<AddEmailDialogModule.AddEmailDialogSubcomponent.AddEmailFragmentBuilder>() {
            @Override
            public AddEmailDialogModule.AddEmailDialogSubcomponent.AddEmailFragmentBuilder get() {
                return new AddEmailDialogSubcomponentBuilder();
            }
        };
        devManInjector = new Provider<DevManFragmentModule.DevManFragmentSubcomponent.Builder>() {
            @Override
            public DevManFragmentModule.DevManFragmentSubcomponent.Builder get() {
                return new DevManFragmentSubcomponentBuilder();
            }
        };
        confirmPhoneDialogBuilderProvider = new Provider<ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.ConfirmPhoneFragmentBuilder>() {
            @Override
            public ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.ConfirmPhoneFragmentBuilder get() {
                return new ConfirmPhoneDialogSubcomponentBuilder();
            }
        };
        openAdultContentDialogBuilderProvider = new Provider<OpenAdultContentDialogModule.Factory.Builder>() {
            @Override
            public OpenAdultContentDialogModule.Factory.Builder get() {
                return new OpenAdultContentDialogSubcomponentBuilder();
            }
        };
        // Registered under EpgFragmentReloaded; its builder adds a default EpgModule.
        epgFragmentInjector = new Provider<EpgFragmentModule.EpgFragmentSubcomponent.Builder>() {
            @Override
            public EpgFragmentModule.EpgFragmentSubcomponent.Builder get() {
                return new EpgFragmentReloadedSubcomponentBuilder();
            }
        };
        tryAndBuyPackageBuilderProvider = new Provider<TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent.Builder>() {
            @Override
            public TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent.Builder get() {
                return new TryAndBuyPackageDialogSubcomponentBuilder();
            }
        };
        // VideoPlayerFragment's builder; its subcomponent builds the player presenter with the
        // shared reload event bus.
        videoPlayerFragmentBuilderProvider = new Provider<VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder>() {
            @Override
            public VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder get() {
                return new VideoPlayerSubcomponentBuilder();
            }
        };
        videoPlayerShowcaseFragmentBuilderProvider = new Provider<VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder>() {
            @Override
            public VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder get() {
                return new VideoPlayerShowcaseSubcomponentBuilder();
            }
        };
        newChannelListDialogBuilderProvider = new Provider<NewChannelListDialogFragmentModule.Factory.Builder>() {
            @Override
            public NewChannelListDialogFragmentModule.Factory.Builder get() {
                return new NewChannelListDialogFragmentSubcomponentBuilder();
            }
        };
        localReminderDialogBuilderProvider = new Provider<LocalReminderDialogModule.Factory.Builder>() {
            @Override
            public LocalReminderDialogModule.Factory.Builder get() {
                return new LocalReminderDialogSubcomponentBuilder();
            }
        };
        mainscreenFragmentBuilderProvider = new Provider<MainscreenFragmentModule.Factory.Builder>() {
            @Override
            public MainscreenFragmentModule.Factory.Builder get() {
                return new MainscreenFragmentSubcomponentBuilder();
            }
        };
        timeZonesDialogBuilderProvider = new Provider<TimeZonesDialogModule.TimeZonesDialogSubcomponent.Builder>() {
            @Override
            public TimeZonesDialogModule.TimeZonesDialogSubcomponent.Builder get() {
                return new TimeZonesDialogFragmentSubcomponentBuilder();
            }
        };
        televisionFragmentBuilderProvider = new Provider<TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder>() {
            @Override
            public TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder get() {
                return new TelevisionFragmentSubcomponentBuilder();
            }
        };
        confirmEmailDialogBuilderProvider = new Provider<ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.ConfirmEmailFragmentBuilder>() {
            @Override
            public ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.ConfirmEmailFragmentBuilder get() {
                return new ConfirmEmailDialogSubcomponentBuilder();
            }
        };
        favouriteFragmentBuilderProvider = new Provider<FavouriteFragmentModule.Factory.Builder>() {
            @Override
            public FavouriteFragmentModule.Factory.Builder get() {
                return new FavouriteFragmentBuilder();
            }
        };
        supportFragmentBuilderProvider = new Provider<SupportFragmentModule.SupportFragmentSubcomponent.Builder>() {
            @Override
            public SupportFragmentModule.SupportFragmentSubcomponent.Builder get() {
                return new SupportFragmentSubcomponentBuilder();
            }
        };
        baseDialogBuilderProvider = new Provider<BaseDialogModule.BaseDialogSubcomponent.Builder>() {
            @Override
            public BaseDialogModule.BaseDialogSubcomponent.Builder get() {
                return new BaseDialogSubcomponentBuilder();
            }
        };
        needBuySerialBuilderProvider = new Provider<NeedBuySerialDialogModule.Factory.Builder>() {
            @Override
            public NeedBuySerialDialogModule.Factory.Builder get() {
                return new NeedBuySerialDialogSubcomponentBuilder();
            }
        };
        needBuyChannelPackageBuilderProvider = new Provider<NeedBuyChannelPackageDialogModule.Factory.Builder>() {
            @Override
            public NeedBuyChannelPackageDialogModule.Factory.Builder get() {
                return new NeedBuyChannelPackageDialogSubcomponentBuilder();
            }
        };
        blockedChannelsDialogBuilderProvider = new Provider<BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder>() {
            @Override
            public BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder get() {
                return new BlockedChannelsDialogSubcomponentBuilder();
            }
        };
        watchEveryWherePlusBuilderProvider = new Provider<WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.Builder>() {
            @Override
            public WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.Builder get() {
                return new WatchEveryWherePlusDialogSubcomponentBuilder();
            }
        };
        validatePasswordInjector = new Provider<ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder>() {
            @Override
            public ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder get() {
                return new ValidatePasswordDialogSubcomponentBuilder();
            }
        };
        channelListBuilderProvider = new Provider<ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.ChannelListDialogFragmentBuilder>() {
            @Override
            public ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.ChannelListDialogFragmentBuilder get() {
                return new ChannelListDialogFragmentSubcomponentBuilder();
            }
        };
        changePasswordInjector = new Provider<DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder>() {
            @Override
            public DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder get() {
                return new DialogChangePasswordSubcomponentBuilder();
            }
        };
        tvChannelsInjector = new Provider<TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder>() {
            @Override
            public TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder get() {
                return new TvChannelsFragmentSubcomponentBuilder();
            }
        };
        watchEveryWhereBuilderProvider = new Provider<WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder>() {
            @Override
            public WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder get() {
                return new WatchEveryWhereDialogSubcomponentBuilder();
            }
        };
        // Logger built from the application context, assigned above.
        baseLoggerProvider = DoubleCheck.provider(ContextUtilsFactory.create(appContextProvider));
        // Billing, record and notification services come from the hub like the earlier services.
        billingStbServiceProvider = DoubleCheck.provider(BillingStbServiceFactory.create(repositoryHubProvider));
        recordServiceProvider = DoubleCheck.provider(RecordServiceFactory.create(repositoryHubProvider));
        notificationServiceProvider = DoubleCheck.provider(NotificationServiceFactory.create(repositoryHubProvider));
        // Takes routerProvider, assigned at the top of this method, so holder and screens share
        // one router.
        routerHolderProvider = DoubleCheck.provider(AppModule_ProvideRouterHolderFactory.create(builder.appModule, routerProvider));
        // Preferences service; apiClientProvider is set to it further down.
        preferencesServiceProvider = DoubleCheck.provider(PreferencesServiceFactory.create(repositoryHubProvider));
        compilationServiceProvider = DoubleCheck.provider(CompilationServiceFactory.create(repositoryHubProvider));
        // CoreConfigFactory.create takes no providers; the reload event source below depends on
        // this bus.
        reloadEventBusProvider = DoubleCheck.provider(CoreConfigFactory.create());
        // Comes after the four providers it takes: auth service, record service, purchase service
        // and reload event bus. The bus provider is scoped, so any bus the event source obtains is
        // the same instance everything else injected with ReloadEventBus receives.
        reloadEventSourceProvider = DoubleCheck.provider(CoreServiceFactory.create(authServiceProvider, recordServiceProvider, purchaseServiceProvider, reloadEventBusProvider));
        // From here on alias fields copy references from the typed providers. Java copies the
        // field's current value, so each alias must stay below the line that assigns its source or
        // it would hold null.
        apiClient = authServiceProvider;
        contentApi = deviceServiceProvider;
        accountApi = multiscreenServiceProvider;
        apiServiceProvider = watchEverywhereServiceProvider;
        apiClient2 = parentControlServiceProvider;
        // apiClientProvider is the preferences service provider; activities read it for
        // setPreferencesService.
        apiClientProvider = preferencesServiceProvider;
        // utilsProvider is the ResourceProvider and utilsProvider2 the utils tracker; swapping
        // them would not compile, since the field types differ.
        utilsProvider = resourceProviderProvider;
        utilsProvider2 = analyticsTrackerProvider;
        vodService = vodServiceProvider;
        // The catalog, package, movie asset, custom list, page, status, catchup, channel state,
        // account info and channel info services below all derive from the hub.
        catalogServiceProvider = DoubleCheck.provider(CatalogServiceFactory.create(repositoryHubProvider));
        packageService = DoubleCheck.provider(PackageServiceFactory.create(repositoryHubProvider));
        movieAssetServiceProvider = DoubleCheck.provider(MovieAssetServiceFactory.create(repositoryHubProvider));
        channelsApi = DoubleCheck.provider(CustomListServiceFactory.create(repositoryHubProvider));
        pageService = DoubleCheck.provider(PageServiceFactory.create(repositoryHubProvider));
        statusService = DoubleCheck.provider(StatusServiceFactory.create(repositoryHubProvider));
        catchupService = DoubleCheck.provider(CatchupServiceFactory.create(repositoryHubProvider));
        channelStateService = DoubleCheck.provider(ChannelStateServiceFactory.create(repositoryHubProvider));
        accountInfoService = DoubleCheck.provider(ApiAccountInfoServiceFactory.create(repositoryHubProvider));
        channelInfoService = DoubleCheck.provider(ChannelInfoServiceFactory.create(repositoryHubProvider));
        // settingsApi must follow this line because it copies regionServiceProvider.
        regionServiceProvider = DoubleCheck.provider(ApiRegionServiceFactory.create(repositoryHubProvider));
        settingsApi = regionServiceProvider;
        // The key-value store is built from the context, not the hub; the buy asset repositories
        // read it.
        keyValueStoreProvider = DoubleCheck.provider(com.zenlera.domrutv.di.providers2.ApiContextFactory.create(appContextProvider));
        // contactService on the next line copies this provider, so the two must stay in this
        // order.
        contactServiceProvider = DoubleCheck.provider(ContactServiceFactory.create(repositoryHubProvider));
        contactService = contactServiceProvider;
        // FilterService for the filters fragment presenter, stored under the name
        // profileApiProvider.
        profileApiProvider = DoubleCheck.provider(FilterServiceFactory.create(repositoryHubProvider));
        // Parent control levels service, read only by the parent control gateway.
        parentControlApiProvider = DoubleCheck.provider(ParentControlLevelsServiceFactory.create(repositoryHubProvider));
        // Eleven inputs, in positional order: catalog, movie asset, channel, page, catchup,
        // channel state, purchase, VOD, status, account info and channel info. All eleven are
        // assigned above; moving this line earlier would pass nulls.
        businessManagerProvider = DoubleCheck.provider(BusinessContentGatewayFactory.create(catalogServiceProvider, movieAssetServiceProvider, channelServiceProvider, pageService, catchupService, channelStateService, purchaseServiceProvider, vodServiceProvider, statusService, accountInfoService, channelInfoService));
        // Same provider object as businessManagerProvider; the mainscreen and television
        // presenters read the gateway through this name.
        contentGatewayProvider = businessManagerProvider;
        // Payment manager with no inputs; only the in-app presenter uses it.
        paymentManagerProvider = DoubleCheck.provider(UtilsHelperFactory.create());
        // From here channelRepository returns the scoped ScreenRouter.
        channelRepository = screenRouterProvider;
        // imageLoaderProvider holds the video player router provider, so every call site that
        // reads it receives the VideoPlayerRouter.
        imageLoaderProvider = videoPlayerRouterProvider;
    }


  /**
   * Scoped channel service. The playback gateway, the content gateway, the EPG gateway, the parent
   * control gateway and the main repository all share it.
   */
  private javax.inject.Provider<ChannelService> channelServiceProvider;

  /**
   * Scoped EPG service; only the EPG fragment's gateway reads it.
   */
  private javax.inject.Provider<EpgService> epgServiceProvider;

  /**
   * Assigned in initialize2, not initialize; the profile info and profile master businesses read
   * it.
   */
  private javax.inject.Provider<BalanceService> balanceServiceProvider;

  private javax.inject.Provider<NavigatorHolder> dialogNavigatorHolderProvider;

  /**
   * Scoped VOD service; vodService is an alias to it and it feeds the content gateway.
   */
  private javax.inject.Provider<VodService> vodServiceProvider;

  /**
   * Navigator holder from the app module, injected together with routerProvider into
   * BaseActivity.NavigationHolder.
   */
  private javax.inject.Provider<NavigatorHolder> navigatorHolderProvider;

  /**
   * The scoped ScreenRouter; screenRouterProvider and channelRepository are the same provider.
   */
  private javax.inject.Provider<ScreenRouter> routerProvider;

  /**
   * Holds the video player navigator holder for MainActivity.Injections.
   */
  private javax.inject.Provider<NavigatorHolder> mainNavigatorHolderProvider;

  /**
   * dagger.android obtains this builder from noStbInjector, calls seedInstance with the dialog and
   * then build. An unseeded build fails with a message such as NoStbDialogFragment's canonical
   * name followed by " must be set".
   */
  private final class NoStbDialogSubcomponentBuilder
      extends NoStbDialogSubcomponent.NoStbDialogFragmentSubcomponent.Builder {
    private NoStbDialogFragment noStbDialogFragment;

    @Override
    public NoStbDialogSubcomponent.NoStbDialogFragmentSubcomponent build() {
      // The only required input; the subcomponent needs nothing else from the builder.
      if (noStbDialogFragment == null) {
        throw new IllegalStateException(
            NoStbDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new NoStbDialogSubcomponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null dialog, so a seeded builder
     * holds a non-null instance.
     */
    @Override
    public void seedInstance(NoStbDialogFragment instance) {
      this.noStbDialogFragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Only the balance service is set here. It depends on repositoryHubProvider from initialize,
   * which is why the constructor calls this second.
   */
  private void initialize2(AppComponentBuilder builder) {
    balanceServiceProvider = DoubleCheck.provider(com.zenlera.domrutv.di.providers2.BalanceServiceFactory.create(repositoryHubProvider));
  }

  /**
   * Sets the navigator holder and router on a base activity's navigation holder.
   */
  @Override
  public void injectDiagnosticSubcomponent(BaseActivity.NavigationHolder delegate) {
    injectBaseNavigationDelegate(delegate);
  }

  /**
   * Gives MainActivity.Injections the video player navigator holder and router.
   */
  @Override
  public void injectMainActivity(MainActivity.Injections delegate) {
    injectMainNavigationDelegate(delegate);
  }

  /**
   * View entry points: each builds a fresh presenter and sets the monitoring tracker on the view.
   */
  @Override
  public void injectHorizontalListView(HorizontalListShowcaseView view) {
    injectHorizontalListShowcaseView(view);
  }

  @Override
  public void injectPlayerSchedulesView(PlayerSchedulesShowcaseView view) {
    injectPlayerSchedulesShowcaseView(view);
  }

  @Override
  public void injectSeasonsView(SeasonsShowcaseRelativeView view) {
    injectSeasonsShowcaseRelativeView(view);
  }

  /**
   * The slider renderer only receives the monitoring tracker; no presenter is created.
   */
  @Override
  public void injectSliderShowcase(ShowcaseSliderRenderer renderer) {
    injectShowcaseSliderRenderer(renderer);
  }

  /**
   * Sets seven App members; the activity injector it receives is built at this moment.
   */
  @Override
  public void injectApp(App app) {
    injectAppMembers(app);
  }

  /**
   * Gives PanelsViewManager a panels presenter with its own playback gateway.
   */
  @Override
  public void injectPanelsViewManager(PanelsViewManager manager) {
    injectPanelsViewManagerMembers(manager);
  }

  /**
   * The navigator holder and router come from the app module; the router is the same scoped
   * instance screens use to navigate.
   */
  private BaseActivity.NavigationHolder injectBaseNavigationDelegate(
      BaseActivity.NavigationHolder delegate) {
    NavigationDelegateInjector.injectNavigatorHolder(delegate, navigatorHolderProvider.get());
    NavigationDelegateInjector.injectRouter(delegate, routerProvider.get());
    return delegate;
  }

  /**
   * Pairs the video player navigator holder with the video player router so both refer to the
   * player navigation.
   */
  private MainActivity.Injections injectMainNavigationDelegate(
      MainActivity.Injections delegate) {
    NestedStateInjector.setNavigatorHolder(
        delegate, mainNavigatorHolderProvider.get());
    NestedStateInjector.setVideoPlayerRouter(delegate, videoPlayerRouterProvider.get());
    return delegate;
  }

  /**
   * The tracker comes from appConfig, the monitoring type, while the presenter is given the utils
   * tracker. Each view gets a new presenter and a new content access checker.
   */
  private HorizontalListShowcaseView injectHorizontalListShowcaseView(
      HorizontalListShowcaseView view) {
    BaseMvpViewInjector.setAnalyticsTracker(view, appConfig.get());
    HorizontalListPresenterInjector.injectPresenter(view, createHorizontalListShowcase());
    return view;
  }

  /**
   * Same wiring as the horizontal list view but with the player schedules presenter.
   */
  private PlayerSchedulesShowcaseView injectPlayerSchedulesShowcaseView(
      PlayerSchedulesShowcaseView view) {
    BaseMvpViewInjector.setAnalyticsTracker(view, appConfig.get());
    PlayerSchedulesShowcaseViewInjector.injectPresenter(view, createPlayerSchedulesShowcase());
    return view;
  }

  /**
   * Same wiring for the seasons view; the presenter comes from createSeasonsShowcase.
   */
  private SeasonsShowcaseRelativeView injectSeasonsShowcaseRelativeView(
      SeasonsShowcaseRelativeView view) {
    BaseMvpViewInjector.setAnalyticsTracker(view, appConfig.get());
    SeasonsShowcasePresenterInjector.injectPresenter(view, createSeasonsShowcase());
    return view;
  }

  /**
   * Only the monitoring tracker is set; the renderer gets no presenter.
   */
  private ShowcaseSliderRenderer injectShowcaseSliderRenderer(ShowcaseSliderRenderer renderer) {
    ShowcaseSliderRendererHelper.setAnalyticsTracker(
        renderer, appConfig.get());
    return renderer;
  }

  /**
   * Sets seven App members through AppMembersInjector. The activity injector comes from
   * activityInjector() at the time of the call, and the other six are taken from providers.
   */
  private App injectAppMembers(App app) {
    AppMembersInjector.setInjector(app, activityInjector());
    AppMembersInjector.setInterceptor(app, interceptorProvider.get());
    AppMembersInjector.setCore(app, coreClientProvider.get());
    AppMembersInjector.setMonitor(app, monitorProvider.get());
    AppMembersInjector.setAnalyticsTracker(app, analyticsTrackerProvider.get());
    AppMembersInjector.setLogger(app, baseLoggerProvider.get());
    // The device service is the same scoped instance that createBusinessManager passes to its
    // DeviceGateways.
    AppMembersInjector.setDeviceService(app, deviceServiceProvider.get());
    return app;
  }

  /**
   * Each manager receives a new panels presenter, and with it a new playback gateway.
   */
  private PanelsViewManager injectPanelsViewManagerMembers(PanelsViewManager manager) {
    PanelsBinder.attach(manager, createPlayerPanelsProvider());
    return manager;
  }

  // The renderer has no injected members.
  @Override
  public void injectSeasonsRenderer(SeasonsShowcaseRenderer renderer) {}

  /**
   * The subcomponent keeps no state of its own; it reads everything from the enclosing component's
   * fields at injection time.
   */
  private final class VideoPlayerShowcaseSubcomponent
      implements VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent {
    private VideoPlayerShowcaseSubcomponent(VideoPlayerShowcaseSubcomponentBuilder builder) {}

    /**
     * Built per call from the component-wide 57-entry map, so children of this fragment are looked
     * up in the same table as top-level screens.
     */
    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Routers, content gateway, a fresh access checker and the utils tracker, in that order.
     */
    private VideoPlayerShowcasePresenter videoPlayerShowcasePresenter() {
      return VideoPlayerShowcaseModule_ProvideVideoPlayerShowcaseFactory
          .proxyProvideVideoPlayerShowcase(
              routerProvider.get(),
              videoPlayerRouterProvider.get(),
              businessManagerProvider.get(),
              createServiceRegistry(),
              analyticsTrackerProvider.get());
    }

    @Override
    public void inject(VideoPlayerShowcaseFragment fragment) {
      injectVideoPlayerShowcaseFragment(fragment);
    }

    /**
     * The child injector is set first, then both trackers, then the presenter built for this
     * fragment.
     */
    private VideoPlayerShowcaseFragment injectVideoPlayerShowcaseFragment(
        VideoPlayerShowcaseFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.setAnalytics(instance, appConfig.get());
      VideoPlayerShowcaseFragmentInjector.injectPresenter(instance, videoPlayerShowcasePresenter());
      return instance;
    }
  }

  /**
   * Seeded by dagger.android before build; an unseeded build throws with
   * VideoPlayerShowcaseFragment's canonical name in the message.
   */
  private final class VideoPlayerShowcaseSubcomponentBuilder
      extends VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent.Builder {
    private VideoPlayerShowcaseFragment fragment;

    @Override
    public VideoPlayerShowcaseFragmentModule.VideoPlayerShowcaseFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            VideoPlayerShowcaseFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoPlayerShowcaseSubcomponent(this);
    }

    @Override
    public void seedInstance(VideoPlayerShowcaseFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless like the showcase player subcomponent; the presenter comes from the outer
   * createVideoPlayerPresenter.
   */
  private final class VideoPlayerSubcomponent
      implements VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent {
    private VideoPlayerSubcomponent(VideoPlayerSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(VideoPlayerFragment fragment) {
      injectVideoPlayerFragment(fragment);
    }

    /**
     * setMonitor receives the same appConfig tracker as setAnalytics; setAnalyticsTracker gets the
     * utils one.
     */
    private VideoPlayerFragment injectVideoPlayerFragment(VideoPlayerFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.setAnalytics(instance, appConfig.get());
      PlayerFragmentInjector.setPresenter(instance, createVideoPlayerPresenter());
      PlayerFragmentInjector.setMonitor(instance, appConfig.get());
      return instance;
    }
  }

  private final class VideoPlayerSubcomponentBuilder
      extends VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent.Builder {
    private VideoPlayerFragment fragment;

    @Override
    public VideoPlayerFragmentModule.VideoPlayerFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            VideoPlayerFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoPlayerSubcomponent(this);
    }

    @Override
    public void seedInstance(VideoPlayerFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds the ShowcaseDetailModule copied from its builder; the presenter factory receives it.
   */
  private final class ShowcaseDetailsSubcomponent
      implements ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent {
    private ShowcaseDetailModule module;

    private ShowcaseDetailsSubcomponent(ShowcaseDetailsSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Nine arguments: module, both routers, content gateway, a new ClientGateway, an
     * IdAndTypeFilter, the ResourceProvider, a new access checker and the utils tracker.
     */
    private ShowcaseDetailsPresenter showcaseDetailsPresenter() {
      return ShowcaseDetailPresenterFactory.providePresenterChecked(
          module,
          routerProvider.get(),
          videoPlayerRouterProvider.get(),
          businessManagerProvider.get(),
          createProfileStore(),
          createIdAndTypeFilter(),
          utilsProvider.get(),
          createServiceRegistry(),
          analyticsTrackerProvider.get());
    }

    /**
     * Copies the module created by the builder so presenter creation does not reach back into the
     * builder.
     */
    private void initialize(final ShowcaseDetailsSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ShowcaseDetailsFragment fragment) {
      injectShowcaseDetailsFragment(fragment);
    }

    private ShowcaseDetailsFragment injectShowcaseDetailsFragment(
        ShowcaseDetailsFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.setAnalytics(instance, appConfig.get());
      ShowcaseDetailsPresenterHelper.setPresenter(instance, showcaseDetailsPresenter());
      return instance;
    }
  }

  /**
   * No method outside build assigns module, so every build creates a fresh ShowcaseDetailModule.
   * The module default is set before the fragment check.
   */
  private final class ShowcaseDetailsSubcomponentBuilder
      extends ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent.ShowcaseDetailsFragmentBuilder {
    private ShowcaseDetailModule module;

    private ShowcaseDetailsFragment fragment;

    @Override
    public ShowcaseDetailsFragmentModule.ShowcaseDetailsFragmentSubcomponent build() {
      if (module == null) {
        this.module = new ShowcaseDetailModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            ShowcaseDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new ShowcaseDetailsSubcomponent(this);
    }

    @Override
    public void seedInstance(ShowcaseDetailsFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Serves ShowcaseCatalogFragment, the key this builder provider has in the map.
   */
  private final class FeatureFragmentSubcomponent
      implements FeatureModule.FeatureSubcomponent {
    private FeatureFragmentSubcomponent(FeatureFragmentSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ShowcaseCatalogFragment fragment) {
      injectFeatureFragment(fragment);
    }

    /**
     * Child injector, trackers, then the showcase catalog presenter from the outer component.
     */
    private ShowcaseCatalogFragment injectFeatureFragment(ShowcaseCatalogFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.setAnalytics(instance, appConfig.get());
      ShowcaseCatalogFragmentInjector.injectPresenter(instance, createShowcaseCatalogPresenter());
      return instance;
    }
  }

  /**
   * An unseeded build throws naming ShowcaseCatalogFragment.
   */
  private final class FeatureFragmentSubcomponentBuilder
      extends FeatureModule.FeatureSubcomponent.FeatureSubcomponentBuilder {
    private ShowcaseCatalogFragment fragment;

    @Override
    public FeatureModule.FeatureSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            ShowcaseCatalogFragment.class.getCanonicalName() + " must be set");
      }
      return new FeatureFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(ShowcaseCatalogFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds the VideotekaModule that its presenter factory takes as first argument.
   */
  private final class VideotekaSubcomponent
      implements VideotekaFragmentModule.VideotekaFragmentSubcomponent {
    private VideotekaModule module;

    private VideotekaSubcomponent(VideotekaSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Module, routers, content gateway, a view status filter, a fresh access checker and the utils
     * tracker.
     */
    private VideotekaPresenter videotekaPresenter() {
      return VideotekaModule_ProvideVideotekaFactory.proxyProvideVideoteka(
          module,
          routerProvider.get(),
          videoPlayerRouterProvider.get(),
          businessManagerProvider.get(),
          createViewStatusFilter(),
          createServiceRegistry(),
          analyticsTrackerProvider.get());
    }

    private void initialize(final VideotekaSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(VideotekaFragment fragment) {
      injectVideotekaFragment(fragment);
    }

    private VideotekaFragment injectVideotekaFragment(VideotekaFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FragmentInjector.setAnalytics(instance, appConfig.get());
      VideotekaFragmentInjector.injectPresenter(instance, videotekaPresenter());
      return instance;
    }
  }

  /**
   * Nothing assigns module except build, so each videoteka subcomponent gets a new
   * VideotekaModule.
   */
  private final class VideotekaSubcomponentBuilder
      extends VideotekaFragmentModule.VideotekaFragmentSubcomponent.Builder {
    private VideotekaModule module;

    private VideotekaFragment fragment;

    @Override
    public VideotekaFragmentModule.VideotekaFragmentSubcomponent build() {
      if (module == null) {
        this.module = new VideotekaModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(
            VideotekaFragment.class.getCanonicalName() + " must be set");
      }
      return new VideotekaSubcomponent(this);
    }

    @Override
    public void seedInstance(VideotekaFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scoped payment manager, read by the in-app presenter.
   */
  private Provider<PaymentManager> paymentManagerProvider;

  /**
   * Scoped region service. Login, select city and password recovery gateways read it, and
   * settingsApi is an alias.
   */
  private Provider<RegionService> regionServiceProvider;

  /**
   * Alias of routerProvider; channelRepository in turn copies this provider.
   */
  private Provider<ScreenRouter> screenRouterProvider;

  /**
   * InstanceFactory around the video player router from the app module; imageLoaderProvider copies
   * it.
   */
  private Provider<VideoPlayerRouter> videoPlayerRouterProvider;


  /**
   * Same provider as businessManagerProvider, read by the mainscreen and television presenters.
   */
  private Provider<ContentGateway> contentGatewayProvider;

  /**
   * Holds the MainFragmentFactory from its builder, used as the first presenter argument.
   */
  private final class MainscreenFragmentSubcomponentImpl implements MainscreenFragmentModule.Factory {
    private MainFragmentFactory mainFragmentFactory;

    private MainscreenFragmentSubcomponentImpl(MainscreenFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Reads the content gateway through contentGatewayProvider and pairs it with a
     * view-status-only filter and a fresh access checker.
     */
    private MainscreenPresenter mainscreenPresenter() {
      return MainFragmentProviderFactory.provideMainFragment(mainFragmentFactory, screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), createViewStatusOnlyFilter(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    private void initialize(final MainscreenFragmentSubcomponentBuilder builder) {
      this.mainFragmentFactory = builder.mainFragmentFactory;
    }

    @Override
    public void inject(MainscreenFragment fragment) {
      injectMainscreenFragment(fragment);
    }

    private MainscreenFragment injectMainscreenFragment(MainscreenFragment fragment) {
      InjectableControllerInjector.injectMembers(fragment, androidInjector());
      FragmentInjector.setAnalytics(fragment, appConfig.get());
      FragmentInjector.setAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      MainscreenPresenterHelper.setPresenter(fragment, mainscreenPresenter());
      return fragment;
    }
  }

  /**
   * build returns the raw AndroidInjector type and delegates to buildSubcomponent, which returns
   * the typed subcomponent.
   */
  private final class MainscreenFragmentSubcomponentBuilder extends MainscreenFragmentModule.Factory.Builder {
    private MainFragmentFactory mainFragmentFactory;

    private MainscreenFragment mainscreenFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public MainscreenFragmentModule.Factory buildSubcomponent() {
      // mainFragmentFactory has no setter, so each build creates a new MainFragmentFactory before
      // checking the fragment.
      if (mainFragmentFactory == null) {
        this.mainFragmentFactory = new MainFragmentFactory();
      }
      if (mainscreenFragment == null) {
        throw new IllegalStateException(MainscreenFragment.class.getCanonicalName() + " must be set");
      }
      return new MainscreenFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainscreenFragment fragment) {
      this.mainscreenFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Injects TelevisionFragment in the same way as Mainscreen, with its presenter taken from
   * com.zenlera.domrutv.di.television.TelevisionFragmentModule.
   */
  private final class TelevisionFragmentSubcomponentImpl implements TelevisionFragmentModule.TelevisionFragmentSubcomponent {
    /**
     * This is the di.television TelevisionFragmentModule, written out in full because the imported
     * name belongs to the injectors package.
     */
    private com.zenlera.domrutv.di.television.TelevisionFragmentModule televisionFragmentModule;

    private TelevisionFragmentSubcomponentImpl(TelevisionFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Uses the second AuthOrPackagePurchaseFilter variant and a fresh access checker.
     */
    private TelevisionPresenter televisionPresenter() {
      return TelevisionFragmentModule_ProvideTelevisionFragmentFactory.proxyProvideTelevisionFragment(televisionFragmentModule, screenRouterProvider.get(), videoPlayerRouterProvider.get(), contentGatewayProvider.get(), createAuthOrPackagePurchaseFilter2(), createServiceRegistry(), analyticsTrackerProvider.get());
    }

    private void initialize(final TelevisionFragmentSubcomponentBuilder builder) {
      this.televisionFragmentModule = builder.televisionFragmentModule;
    }

    @Override
    public void inject(TelevisionFragment fragment) {
      injectTelevisionFragment(fragment);
    }

    private TelevisionFragment injectTelevisionFragment(TelevisionFragment fragment) {
      InjectableControllerInjector.injectMembers(fragment, androidInjector());
      FragmentInjector.setAnalytics(fragment, appConfig.get());
      FragmentInjector.setAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      TelevisionPresenterHelper.setPresenter(fragment, televisionPresenter());
      return fragment;
    }
  }

  /**
   * Like the mainscreen builder, build delegates to buildSubcomponent.
   */
  private final class TelevisionFragmentSubcomponentBuilder extends TelevisionFragmentModule.TelevisionFragmentSubcomponent.Builder {
    private com.zenlera.domrutv.di.television.TelevisionFragmentModule televisionFragmentModule;

    private TelevisionFragment televisionFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public TelevisionFragmentModule.TelevisionFragmentSubcomponent buildSubcomponent() {
      // A new module per build, since nothing else sets it.
      if (televisionFragmentModule == null) {
        this.televisionFragmentModule = new com.zenlera.domrutv.di.television.TelevisionFragmentModule();
      }
      if (televisionFragment == null) {
        throw new IllegalStateException(TelevisionFragment.class.getCanonicalName() + " must be set");
      }
      return new TelevisionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TelevisionFragment fragment) {
      this.televisionFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Only the child injector and the utils tracker are set; this dialog gets no presenter here.
   */
  private final class BlockedChannelsDialogSubcomponentImpl implements BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent {
    private BlockedChannelsDialogSubcomponentImpl(BlockedChannelsDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BlockedChannelsDialog dialog) {
      injectDialog(dialog);
    }

    /**
     * The child injector is set before the tracker.
     */
    private BlockedChannelsDialog injectDialog(BlockedChannelsDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      return dialog;
    }
  }

  /**
   * An unseeded build throws naming BlockedChannelsDialog.
   */
  private final class BlockedChannelsDialogSubcomponentBuilder extends BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent.Builder {
    private BlockedChannelsDialog blockedChannelsDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public BlockedChannelsDialogModule.BlockedChannelsDialogSubcomponent buildSubcomponent() {
      if (blockedChannelsDialog == null) {
        throw new IllegalStateException(BlockedChannelsDialog.class.getCanonicalName() + " must be set");
      }
      return new BlockedChannelsDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BlockedChannelsDialog dialog) {
      this.blockedChannelsDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * The channel list presenter comes from a factory with no arguments, so it depends on nothing in
   * this graph.
   */
  private final class NewChannelListDialogFragmentSubcomponentImpl implements NewChannelListDialogFragmentModule.Factory {
    private NewChannelListDialogFragmentSubcomponentImpl(NewChannelListDialogFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(NewChannelListDialogFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * The child injector and tracker are set first, then a new channel list presenter.
     */
    private NewChannelListDialogFragment injectFragment(NewChannelListDialogFragment fragment) {
      InjectableFragmentInjector.injectMembers(fragment, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      ChannelListPresenterHelper.setPresenter(fragment, ChannelListFactory.provideChannelList());
      return fragment;
    }
  }

  /**
   * Typed buildSubcomponent behind the raw build override.
   */
  private final class NewChannelListDialogFragmentSubcomponentBuilder extends NewChannelListDialogFragmentModule.Factory.Builder {
    private NewChannelListDialogFragment newChannelListDialogFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public NewChannelListDialogFragmentModule.Factory buildSubcomponent() {
      if (newChannelListDialogFragment == null) {
        throw new IllegalStateException(NewChannelListDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new NewChannelListDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewChannelListDialogFragment fragment) {
      this.newChannelListDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class OpenAdultContentDialogSubcomponentImpl implements OpenAdultContentDialogModule.Factory {
    private OpenAdultContentDialogSubcomponentImpl(OpenAdultContentDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(OpenAdultContentDialog dialog) {
      injectDialog(dialog);
    }

    private OpenAdultContentDialog injectDialog(OpenAdultContentDialog dialog) {
      return dialog;
    }
  }

  /**
   * Seed check as in the other dialog builders; an unseeded build throws naming
   * OpenAdultContentDialog.
   */
  private final class OpenAdultContentDialogSubcomponentBuilder extends OpenAdultContentDialogModule.Factory.Builder {
    private OpenAdultContentDialog openAdultContentDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public OpenAdultContentDialogModule.Factory buildSubcomponent() {
      if (openAdultContentDialog == null) {
        throw new IllegalStateException(OpenAdultContentDialog.class.getCanonicalName() + " must be set");
      }
      return new OpenAdultContentDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OpenAdultContentDialog dialog) {
      this.openAdultContentDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Base dialogs receive only the child injector and the utils tracker.
   */
  private final class BaseDialogSubcomponentImpl implements BaseDialogModule.BaseDialogSubcomponent {
    private BaseDialogSubcomponentImpl(BaseDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BaseDialog dialog) {
      injectDialog(dialog);
    }

    private BaseDialog injectDialog(BaseDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      return dialog;
    }
  }

  /**
   * An unseeded build throws naming BaseDialog.
   */
  private final class BaseDialogSubcomponentBuilder extends BaseDialogModule.BaseDialogSubcomponent.Builder {
    private BaseDialog baseDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public BaseDialogModule.BaseDialogSubcomponent buildSubcomponent() {
      if (baseDialog == null) {
        throw new IllegalStateException(BaseDialog.class.getCanonicalName() + " must be set");
      }
      return new BaseDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseDialog dialog) {
      this.baseDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Local reminder dialogs get the child injector and tracker only.
   */
  private final class LocalReminderDialogSubcomponentImpl implements LocalReminderDialogModule.Factory {
    private LocalReminderDialogSubcomponentImpl(LocalReminderDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(LocalReminderDialog dialog) {
      injectDialog(dialog);
    }

    private LocalReminderDialog injectDialog(LocalReminderDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      return dialog;
    }
  }

  /**
   * An unseeded build throws naming LocalReminderDialog.
   */
  private final class LocalReminderDialogSubcomponentBuilder extends LocalReminderDialogModule.Factory.Builder {
    private LocalReminderDialog localReminderDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public LocalReminderDialogModule.Factory buildSubcomponent() {
      if (localReminderDialog == null) {
        throw new IllegalStateException(LocalReminderDialog.class.getCanonicalName() + " must be set");
      }
      return new LocalReminderDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocalReminderDialog dialog) {
      this.localReminderDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Time zone dialogs get the child injector and tracker only.
   */
  private final class TimeZonesDialogFragmentSubcomponentImpl implements TimeZonesDialogModule.TimeZonesDialogSubcomponent {
    private TimeZonesDialogFragmentSubcomponentImpl(TimeZonesDialogFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(TimeZonesDialogFragment fragment) {
      injectFragment(fragment);
    }

    private TimeZonesDialogFragment injectFragment(TimeZonesDialogFragment fragment) {
      InjectableFragmentInjector.injectMembers(fragment, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      return fragment;
    }
  }

  /**
   * An unseeded build throws naming TimeZonesDialogFragment.
   */
  private final class TimeZonesDialogFragmentSubcomponentBuilder extends TimeZonesDialogModule.TimeZonesDialogSubcomponent.Builder {
    private TimeZonesDialogFragment timeZonesDialogFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public TimeZonesDialogModule.TimeZonesDialogSubcomponent buildSubcomponent() {
      if (timeZonesDialogFragment == null) {
        throw new IllegalStateException(TimeZonesDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new TimeZonesDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TimeZonesDialogFragment fragment) {
      this.timeZonesDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * EPG date picker dialogs get the child injector and tracker only.
   */
  private final class EpgDatePickerDialogFragmentSubcomponentImpl implements EpgDatePickerDialogFragmentModule.Factory {
    private EpgDatePickerDialogFragmentSubcomponentImpl(EpgDatePickerDialogFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(EpgDatePickerDialogFragment fragment) {
      injectFragment(fragment);
    }

    private EpgDatePickerDialogFragment injectFragment(EpgDatePickerDialogFragment fragment) {
      InjectableFragmentInjector.injectMembers(fragment, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      return fragment;
    }
  }

  /**
   * An unseeded build throws naming EpgDatePickerDialogFragment.
   */
  private final class EpgDatePickerDialogFragmentSubcomponentBuilder extends EpgDatePickerDialogFragmentModule.Factory.Builder {
    private EpgDatePickerDialogFragment epgDatePickerDialogFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public EpgDatePickerDialogFragmentModule.Factory buildSubcomponent() {
      if (epgDatePickerDialogFragment == null) {
        throw new IllegalStateException(EpgDatePickerDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new EpgDatePickerDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EpgDatePickerDialogFragment fragment) {
      this.epgDatePickerDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * The older channel list dialog gets no presenter, unlike NewChannelListDialogFragment.
   */
  private final class ChannelListDialogFragmentSubcomponentImpl implements ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent {
    private ChannelListDialogFragmentSubcomponentImpl(ChannelListDialogFragmentSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ChannelListDialogFragment fragment) {
      injectFragment(fragment);
    }

    private ChannelListDialogFragment injectFragment(ChannelListDialogFragment fragment) {
      InjectableFragmentInjector.injectMembers(fragment, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(fragment, analyticsTrackerProvider.get());
      return fragment;
    }
  }

  /**
   * An unseeded build throws naming ChannelListDialogFragment.
   */
  private final class ChannelListDialogFragmentSubcomponentBuilder extends ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent.ChannelListDialogFragmentBuilder {
    private ChannelListDialogFragment channelListDialogFragment;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public ChannelListDialogFragmentModule.ChannelListDialogFragmentSubcomponent buildSubcomponent() {
      if (channelListDialogFragment == null) {
        throw new IllegalStateException(ChannelListDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ChannelListDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelListDialogFragment fragment) {
      this.channelListDialogFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * The film-item try-and-buy presenter comes from a factory with no arguments.
   */
  private final class TryAndBuyFilmItemDialogSubcomponentImpl implements TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent {
    private TryAndBuyFilmItemDialogSubcomponentImpl(TryAndBuyFilmItemDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(TryAndBuyFilmItemDialog dialog) {
      injectDialog(dialog);
    }

    private TryAndBuyFilmItemDialog injectDialog(TryAndBuyFilmItemDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      // The imported PresenterInjector is the tryandbuyfilmitem one; other dialogs with a class of
      // the same name refer to it by its full package.
      PresenterInjector.injectPresenter(dialog, TryAndBuyModule_ProvideFilmItemDialogFactory.proxyProvideFilmItemDialog());
      return dialog;
    }
  }

  /**
   * An unseeded build throws naming TryAndBuyFilmItemDialog.
   */
  private final class TryAndBuyFilmItemDialogSubcomponentBuilder extends TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent.Builder {
    private TryAndBuyFilmItemDialog tryAndBuyFilmItemDialog;

    @Override
    public AndroidInjector build() {
      return buildSubcomponent();
    }

    public TryAndBuyFilmItemDialogModule.TryAndBuyFilmItemDialogSubcomponent buildSubcomponent() {
      if (tryAndBuyFilmItemDialog == null) {
        throw new IllegalStateException(TryAndBuyFilmItemDialog.class.getCanonicalName() + " must be set");
      }
      return new TryAndBuyFilmItemDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TryAndBuyFilmItemDialog dialog) {
      this.tryAndBuyFilmItemDialog = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * The package try-and-buy presenter is built without arguments, like the film-item one.
   */
  private final class TryAndBuyPackageDialogSubcomponentImpl implements TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent {
    private TryAndBuyPackageDialogSubcomponentImpl(TryAndBuyPackageDialogSubcomponentBuilder builder) {
    }

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(TryAndBuyPackageDialog dialog) {
      injectDialog(dialog);
    }

    private TryAndBuyPackageDialog injectDialog(TryAndBuyPackageDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, analyticsTrackerProvider.get());
      TryAndBuyPackageDialogPresenterInjector.injectPresenter(dialog, TryAndBuyModule_ProvidePackageDialogFactory.proxyProvidePackageDialog());
      return dialog;
    }
  }
    /**
     * Scoped parent control levels service, read only by the parent control gateway.
     */
    private Provider<ParentControlLevelsService> parentControlApiProvider;

    /**
     * build returns the typed subcomponent directly, without a separate buildSubcomponent.
     */
    private final class ChoosePaymentTypeDialogSubcomponentBuilder
            extends ChoosePaymentTypeDialogSubcomponent.ChoosePaymentTypeDialogFragmentSubcomponent.Builder {
        private ChoosePaymentTypeDialogFragment fragment;

        @Override
        public ChoosePaymentTypeDialogSubcomponent.ChoosePaymentTypeDialogFragmentSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(ChoosePaymentTypeDialogFragment.class.getCanonicalName()
                        + " must be set");
            }
            return new ChoosePaymentTypeDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChoosePaymentTypeDialogFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Typed build directly, unlike the film-item builder, which goes through buildSubcomponent.
     */
    private final class TryAndBuyPackageDialogSubcomponentBuilder
            extends TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent.Builder {
        private TryAndBuyPackageDialog dialog;

        @Override
        public TryAndBuyPackageDialogModule.TryAndBuyPackageDialogSubcomponent build() {
            if (dialog == null) {
                throw new IllegalStateException(TryAndBuyPackageDialog.class.getCanonicalName() + " must be set");
            }
            return new TryAndBuyPackageDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TryAndBuyPackageDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * The AppComponentImpl.this qualifiers refer to the same outer fields that the unqualified
     * names in other subcomponents use.
     */
    private final class NeedBuySerialDialogSubcomponentImpl
            implements NeedBuySerialDialogModule.Factory {
        private NeedBuySerialDialogSubcomponentImpl(NeedBuySerialDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * The serial presenter takes only the router and the content gateway.
         */
        private NeedBuySerialDialogPresenter buildNeedBuySerialPresenter() {
            return BuySerialFactory.provideBuySerialDialog(AppComponentImpl.this.channelRepository.get(),
                    AppComponentImpl.this.businessManagerProvider.get());
        }

        @Override
        public void inject(NeedBuySerialDialog dialog) {
            injectNeedBuySerialDialog(dialog);
        }

        private NeedBuySerialDialog injectNeedBuySerialDialog(NeedBuySerialDialog dialog) {
            InjectableFragmentInjector.injectMembers(dialog, dispatchingAndroidInjectorOfFragment());
            // utilsProvider2 is the utils tracker.
            DialogManagerBinder.bindAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            com.zenlera.domrutv.ui.dialogs.buyserial.PresenterInjector.injectPresenter(dialog, buildNeedBuySerialPresenter());
            return dialog;
        }
    }

    /**
     * Channel package dialogs get a presenter built from the router alone.
     */
    private final class NeedBuyChannelPackageDialogSubcomponentImpl
            implements NeedBuyChannelPackageDialogModule.Factory {
        private NeedBuyChannelPackageDialogSubcomponentImpl(NeedBuyChannelPackageDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * The router is the scoped ScreenRouter.
         */
        private NeedBuyChannelPackagePresenter buildNeedBuyChannelPackagePresenter() {
            return BuyChannelPackageDialogFactory.provideDialogFactoryChecked(AppComponentImpl.this.channelRepository.get());
        }

        @Override
        public void inject(NeedBuyChannelPackageDialog dialog) {
            injectNeedBuyChannelPackageDialog(dialog);
        }

        private NeedBuyChannelPackageDialog injectNeedBuyChannelPackageDialog(NeedBuyChannelPackageDialog dialog) {
            InjectableFragmentInjector.injectMembers(dialog, dispatchingAndroidInjectorOfFragment());
            DialogManagerBinder.bindAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            NeedBuyChannelPackageDialogInjector.injectPresenter(dialog, buildNeedBuyChannelPackagePresenter());
            return dialog;
        }
    }

    /**
     * An unseeded build throws naming NeedBuyChannelPackageDialog.
     */
    private final class NeedBuyChannelPackageDialogSubcomponentBuilder
            extends NeedBuyChannelPackageDialogModule.Factory.Builder {
        private NeedBuyChannelPackageDialog dialog;

        @Override
        public NeedBuyChannelPackageDialogModule.Factory build() {
            if (dialog == null) {
                throw new IllegalStateException(NeedBuyChannelPackageDialog.class.getCanonicalName() + " must be set");
            }
            return new NeedBuyChannelPackageDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NeedBuyChannelPackageDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * The parent control prompt's presenter needs only the router.
     */
    private final class OpenParentControlDialogSubcomponentImpl
            implements OpenParentControlDialogModule.Factory {
        private OpenParentControlDialogSubcomponentImpl(OpenParentControlDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        private OpenParentControlPresenter buildOpenParentControlPresenter() {
            return ParentControlDialogFactory.provideParentControlDialog(AppComponentImpl.this.channelRepository.get());
        }

        @Override
        public void inject(OpenParentControlDialog dialog) {
            injectOpenParentControlDialog(dialog);
        }

        private OpenParentControlDialog injectOpenParentControlDialog(OpenParentControlDialog dialog) {
            InjectableFragmentInjector.injectMembers(dialog, dispatchingAndroidInjectorOfFragment());
            DialogManagerBinder.bindAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            OpenParentControlInjector.injectPresenter(dialog, buildOpenParentControlPresenter());
            return dialog;
        }
    }

    /**
     * An unseeded build throws naming OpenParentControlDialog.
     */
    private final class OpenParentControlDialogSubcomponentBuilder
            extends OpenParentControlDialogModule.Factory.Builder {
        private OpenParentControlDialog dialog;

        @Override
        public OpenParentControlDialogModule.Factory build() {
            if (dialog == null) {
                throw new IllegalStateException(OpenParentControlDialog.class.getCanonicalName() + " must be set");
            }
            return new OpenParentControlDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(OpenParentControlDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * The watch-everywhere presenter is built from the utils tracker alone.
     */
    private final class WatchEveryWhereDialogSubcomponentImpl
            implements WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent {
        private WatchEveryWhereDialogSubcomponentImpl(WatchEveryWhereDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        private WatchEveryWherePresenter buildWatchEveryWherePresenter() {
            return WatchEverywhereModule_ProvideWatchEverywhereDialogFactory.proxyProvideWatchEverywhereDialog(AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(WatchEveryWhereDialogFragment fragment) {
            injectWatchEveryWhereDialogFragment(fragment);
        }

        private WatchEveryWhereDialogFragment injectWatchEveryWhereDialogFragment(WatchEveryWhereDialogFragment fragment) {
            InjectableFragmentInjector.injectMembers(fragment, dispatchingAndroidInjectorOfFragment());
            DialogManagerBinder.bindAnalyticsTracker(fragment, AppComponentImpl.this.utilsProvider2.get());
            WatchEveryWhereInjector.setPresenter(fragment, buildWatchEveryWherePresenter());
            return fragment;
        }
    }

    /**
     * An unseeded build throws naming WatchEveryWhereDialogFragment.
     */
    private final class WatchEveryWhereDialogSubcomponentBuilder
            extends WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent.Builder {
        private WatchEveryWhereDialogFragment fragment;

        @Override
        public WatchEveryWhereDialogModule.WatchEveryWhereDialogSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(WatchEveryWhereDialogFragment.class.getCanonicalName() + " must be set");
            }
            return new WatchEveryWhereDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WatchEveryWhereDialogFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * The plus variant uses its own module method and presenter type.
     */
    private final class WatchEveryWherePlusDialogSubcomponentImpl
            implements WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent {
        private WatchEveryWherePlusDialogSubcomponentImpl(WatchEveryWherePlusDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * Written out in full because this WatchEveryWherePresenter lives in the
         * watcheverywhereplus package, a different type from the one imported.
         */
        private com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePresenter buildWatchEveryWherePlusPresenter() {
            return WatchEverywhereModule_ProvideWatchEverywherePlusDialogFactory.proxyProvideWatchEverywherePlusDialog(AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(WatchEveryWherePlusDialogFragment fragment) {
            injectWatchEveryWherePlusDialogFragment(fragment);
        }

        private WatchEveryWherePlusDialogFragment injectWatchEveryWherePlusDialogFragment(
                WatchEveryWherePlusDialogFragment fragment) {
            InjectableFragmentInjector.injectMembers(fragment, dispatchingAndroidInjectorOfFragment());
            DialogManagerBinder.bindAnalyticsTracker(fragment, AppComponentImpl.this.utilsProvider2.get());
            WatchEveryWherePlusPresenterSetter.setPresenter(fragment, buildWatchEveryWherePlusPresenter());
            return fragment;
        }
    }

    /**
     * An unseeded build throws naming WatchEveryWherePlusDialogFragment.
     */
    private final class WatchEveryWherePlusDialogSubcomponentBuilder
            extends WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent.Builder {
        private WatchEveryWherePlusDialogFragment fragment;

        @Override
        public WatchEveryWherePlusDialogModule.WatchEveryWherePlusDialogSubcomponent build() {
            if (fragment == null) {
                throw new IllegalStateException(WatchEveryWherePlusDialogFragment.class.getCanonicalName()
                        + " must be set");
            }
            return new WatchEveryWherePlusDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WatchEveryWherePlusDialogFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Both the ResultGateway and the presenter are built from the parent control service.
     */
    private final class ValidatePasswordDialogSubcomponentImpl
            implements ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent {
        private ValidatePasswordDialogSubcomponentImpl(ValidatePasswordDialogSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * A new ResultGateway per presenter, wrapping the scoped parent control service.
         */
        private ResultGateway buildValidatePasswordInteractor() {
            return ValidationRepositoryFactory.provideNonNull(AppComponentImpl.this.apiClient2.get());
        }

        /**
         * The parent control service is passed again directly, alongside the gateway built from
         * it, then the router.
         */
        private ValidatePasswordPresenter buildValidatePasswordPresenter() {
            return ValidatePasswordDialogFactory.provideNonNull(buildValidatePasswordInteractor(),
                    AppComponentImpl.this.apiClient2.get(), AppComponentImpl.this.channelRepository.get());
        }

        @Override
        public void inject(ValidatePasswordDialog dialog) {
            injectValidatePasswordDialog(dialog);
        }

        private ValidatePasswordDialog injectValidatePasswordDialog(ValidatePasswordDialog dialog) {
            InjectableFragmentInjector.injectMembers(dialog, dispatchingAndroidInjectorOfFragment());
            DialogManagerBinder.bindAnalyticsTracker(dialog, AppComponentImpl.this.utilsProvider2.get());
            // The validatepassword PresenterInjector is written out in full; the imported one
            // belongs to tryandbuyfilmitem.
            com.zenlera.domrutv.ui.dialogs.validatepassword.PresenterInjector.assignPresenter(dialog, buildValidatePasswordPresenter());
            return dialog;
        }
    }

    /**
     * An unseeded build throws naming ValidatePasswordDialog.
     */
    private final class ValidatePasswordDialogSubcomponentBuilder
            extends ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent.Builder {
        private ValidatePasswordDialog dialog;

        @Override
        public ValidatePasswordDialogModule.ValidatePasswordDialogSubcomponent build() {
            if (dialog == null) {
                throw new IllegalStateException(ValidatePasswordDialog.class.getCanonicalName() + " must be set");
            }
            return new ValidatePasswordDialogSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ValidatePasswordDialog dialog) {
            this.dialog = Preconditions.checkNotNull(dialog);
        }
    }

    /**
     * The change-password presenter depends only on a PasswordGateway over the parent control
     * service.
     */
    private final class DialogChangePasswordSubcomponentImpl
            implements DialogChangePasswordModule.DialogChangePasswordSubcomponent {
        private DialogChangePasswordSubcomponentImpl(DialogChangePasswordSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * A new PasswordGateway per dialog over the scoped parent control service.
         */
        private PasswordGateway buildChangePasswordInteractor() {
            return BusinessRepositoryFactory.provideNonNull(AppComponentImpl.this.apiClient2.get());
        }

        private ChangePasswordPresenter buildChangePasswordPresenter() {
            return ChangePasswordDialogFactory.provideNonNull(buildChangePasswordInteractor());
        }

        @Override
        public void inject(DialogChangePassword password) {
            injectDialogChangePassword(password);
        }

        private DialogChangePassword injectDialogChangePassword(DialogChangePassword password) {
            InjectableFragmentInjector.injectMembers(password, dispatchingAndroidInjectorOfFragment());
            DialogManagerBinder.bindAnalyticsTracker(password, AppComponentImpl.this.utilsProvider2.get());
            ChangePasswordBindings.setPresenter(password, buildChangePasswordPresenter());
            return password;
        }
    }

    /**
     * An unseeded build throws naming DialogChangePassword.
     */
    private final class DialogChangePasswordSubcomponentBuilder
            extends DialogChangePasswordModule.DialogChangePasswordSubcomponent.Builder {
        private DialogChangePassword password;

        @Override
        public DialogChangePasswordModule.DialogChangePasswordSubcomponent build() {
            if (password == null) {
                throw new IllegalStateException(DialogChangePassword.class.getCanonicalName() + " must be set");
            }
            return new DialogChangePasswordSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DialogChangePassword password) {
            this.password = Preconditions.checkNotNull(password);
        }
    }

    /**
     * The parent control screen: gateway built from three services, presenter from router, gateway
     * and tracker.
     */
    private final class ParentControlFragmentSubcomponentImpl
            implements ParentControlFragmentModule.Factory {
        private ParentControlFragmentSubcomponentImpl(ParentControlFragmentSubcomponentBuilder builder) {}

        private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * Combines the parent control service, the levels service and the channel service into a
         * new gateway per presenter.
         */
        private ParentControlGateway buildParentControlGateway() {
            return ProfileRepositoryFactory.provideProfileRepository(AppComponentImpl.this.apiClient2.get(),
                    AppComponentImpl.this.parentControlApiProvider.get(), AppComponentImpl.this.channelServiceProvider.get());
        }

        /**
         * Router, new gateway and the utils tracker, in that order.
         */
        private ParentControlPresenter buildParentControlPresenter() {
            return ParentControlPresenterFactory.provideParentControlPresenter(AppComponentImpl.this.channelRepository.get(),
                    buildParentControlGateway(), AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(ParentControlFragment fragment) {
            injectParentControlFragment(fragment);
        }

        /**
         * setAnalytics and injectAnalyticsTracker both receive the monitoring tracker from
         * appConfig; setAnalyticsTracker receives the utils one.
         */
        private ParentControlFragment injectParentControlFragment(ParentControlFragment fragment) {
            InjectableControllerInjector.injectMembers(fragment, dispatchingAndroidInjectorOfFragment());
            FragmentInjector.setAnalytics(fragment, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(fragment, AppComponentImpl.this.utilsProvider2.get());
            ParentControlFragmentInjector.injectPresenter(fragment, buildParentControlPresenter());
            ParentControlFragmentInjector.injectAnalyticsTracker(fragment, AppComponentImpl.this.appConfig.get());
            return fragment;
        }
    }

    /**
     * An unseeded build throws naming ParentControlFragment.
     */
    private final class ParentControlFragmentSubcomponentBuilder
            extends ParentControlFragmentModule.Factory.Builder {
        private ParentControlFragment fragment;

        @Override
        public ParentControlFragmentModule.Factory build() {
            if (fragment == null) {
                throw new IllegalStateException(ParentControlFragment.class.getCanonicalName() + " must be set");
            }
            return new ParentControlFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ParentControlFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

/**
 * Dagger component implementation: subcomponents and builders injecting dialogs, fragments and activities.
 */

  private Provider<ContactService> contactServiceProvider;

  /**
   * The build override returns AndroidInjector typed for NeedBuySerialDialog and delegates to
   * buildSubcomponent.
   */
  private final class NeedBuySerialDialogSubcomponentBuilder extends NeedBuySerialDialogModule.Factory.Builder {
    private NeedBuySerialDialog dialog;

    @Override
    public AndroidInjector<NeedBuySerialDialog> build() {
      return buildSubcomponent();
    }

    public NeedBuySerialDialogModule.Factory buildSubcomponent() {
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

  /**
   * Built through buildSubcomponent; an unseeded build throws naming ApplicationsActivity.
   */
  private final class ApplicationsActivitySubcomponentBuilder extends ApplicationsActivityModule.ApplicationsActivitySubcomponent.Builder {
    private ApplicationsActivity activity;

    @Override
    public AndroidInjector<ApplicationsActivity> build() {
      return buildSubcomponent();
    }

    public ApplicationsActivityModule.ApplicationsActivitySubcomponent buildSubcomponent() {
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
   * Holds the ProfileDetailModule from the builder's dialogModule field, passed both to the
   * interactor and to the presenter factory.
   */
  private final class ConfirmEmailDialogSubcomponent implements ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent {
    private ProfileDetailModule module;

    private ConfirmEmailDialogSubcomponent(ConfirmEmailDialogSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * All four profile dialogs get their AccountGateway through this one factory with the
     * builder's module and the current contactServiceProvider value. Only the presenter factory differs between
     * them. This class keeps no reference to the gateway.
     */
    private AccountGateway provideConfirmEmailService() {
      return ProfileDetailInteractorFactory.provideInteractor(module, contactServiceProvider.get());
    }

    /**
     * The presenter receives the module and a gateway created for it alone.
     */
    private ConfirmEmailPresenter provideConfirmEmailPresenter() {
      return MailConfirmPresenterFactory.provideMailConfirmPresenter(module, provideConfirmEmailService());
    }

    /**
     * Copies the builder's module, which build has already defaulted.
     */
    private void setModule(ConfirmEmailDialogSubcomponentBuilder builder) {
      this.module = builder.dialogModule;
    }

    @Override
    public void inject(ConfirmEmailDialog dialog) {
      injectConfirmEmailDialog(dialog);
    }

    /**
     * The child injector and tracker first, then the presenter.
     */
    private ConfirmEmailDialog injectConfirmEmailDialog(ConfirmEmailDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, injector());
      DialogManagerBinder.bindAnalyticsTracker(instance, utilsProvider2.get());
      ConfirmEmailPresenterInjector.setPresenter(instance, provideConfirmEmailPresenter());
      return instance;
    }
  }

  /**
   * dialogModule has no setter, so each build creates a new ProfileDetailModule, assigned before
   * the seed check.
   */
  private final class ConfirmEmailDialogSubcomponentBuilder extends ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent.ConfirmEmailFragmentBuilder {
    private ProfileDetailModule dialogModule;

    private ConfirmEmailDialog confirmEmailDialog;

    @Override
    public AndroidInjector<ConfirmEmailDialog> build() {
      return buildSubcomponent();
    }

    public ConfirmEmailDialogModule.ConfirmEmailDialogSubcomponent buildSubcomponent() {
      if (dialogModule == null) {
        this.dialogModule = new ProfileDetailModule();
      }
      if (confirmEmailDialog == null) {
        throw new IllegalStateException(ConfirmEmailDialog.class.getCanonicalName() + " must be set");
      }
      return new ConfirmEmailDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(ConfirmEmailDialog confirmEmailDialog) {
      this.confirmEmailDialog = Preconditions.checkNotNull(confirmEmailDialog);
    }
  }

  /**
   * Same structure as the confirm email subcomponent, with the phone confirm presenter.
   */
  private final class ConfirmPhoneDialogSubcomponent implements ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent {
    private ProfileDetailModule module;

    private ConfirmPhoneDialogSubcomponent(ConfirmPhoneDialogSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Same factory and arguments as the email dialogs: module plus the scoped contact service.
     */
    private AccountGateway provideConfirmPhoneService() {
      return ProfileDetailInteractorFactory.provideInteractor(module, contactServiceProvider.get());
    }

    /**
     * The presenter takes the module and the new AccountGateway.
     */
    private ConfirmPhonePresenter provideConfirmPhonePresenter() {
      return PhoneConfirmPresenterFactory.providePhoneConfirmPresenter(module, provideConfirmPhoneService());
    }

    private void setModule(ConfirmPhoneDialogSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ConfirmPhoneDialog dialog) {
      injectConfirmPhoneDialog(dialog);
    }

    private ConfirmPhoneDialog injectConfirmPhoneDialog(ConfirmPhoneDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, injector());
      DialogManagerBinder.bindAnalyticsTracker(instance, utilsProvider2.get());
      ConfirmPhoneDialogBinder.setPresenter(instance, provideConfirmPhonePresenter());
      return instance;
    }
  }

  /**
   * A new ProfileDetailModule per build; the dialog must be seeded.
   */
  private final class ConfirmPhoneDialogSubcomponentBuilder extends ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent.ConfirmPhoneFragmentBuilder {
    private ProfileDetailModule module;

    private ConfirmPhoneDialog dialog;

    @Override
    public AndroidInjector<ConfirmPhoneDialog> build() {
      return buildSubcomponent();
    }

    public ConfirmPhoneDialogModule.ConfirmPhoneDialogSubcomponent buildSubcomponent() {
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

  /**
   * Add-email dialog; its module comes from the builder's addEmailModule field.
   */
  private final class AddEmailDialogSubcomponent implements AddEmailDialogModule.AddEmailDialogSubcomponent {
    private ProfileDetailModule module;

    private AddEmailDialogSubcomponent(AddEmailDialogSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * The contact service behind every AccountGateway is the same scoped instance.
     */
    private AccountGateway provideAddEmailService() {
      return ProfileDetailInteractorFactory.provideInteractor(module, contactServiceProvider.get());
    }

    private AddEmailPresenter provideAddEmailPresenter() {
      return MailAddPresenterFactory.provideMailAddPresenter(module, provideAddEmailService());
    }

    private void setModule(AddEmailDialogSubcomponentBuilder builder) {
      this.module = builder.addEmailModule;
    }

    @Override
    public void inject(AddEmailDialog dialog) {
      injectAddEmailDialog(dialog);
    }

    private AddEmailDialog injectAddEmailDialog(AddEmailDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, injector());
      DialogManagerBinder.bindAnalyticsTracker(instance, utilsProvider2.get());
      AddEmailPresenterInjector.setPresenter(instance, provideAddEmailPresenter());
      return instance;
    }
  }

  /**
   * addEmailModule defaults to a new ProfileDetailModule before the seed check.
   */
  private final class AddEmailDialogSubcomponentBuilder extends AddEmailDialogModule.AddEmailDialogSubcomponent.AddEmailFragmentBuilder {
    private ProfileDetailModule addEmailModule;

    private AddEmailDialog addEmailDialog;

    @Override
    public AndroidInjector<AddEmailDialog> build() {
      return buildSubcomponent();
    }

    public AddEmailDialogModule.AddEmailDialogSubcomponent buildSubcomponent() {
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

  /**
   * Add-phone dialog; the module comes from the builder's dialogModule.
   */
  private final class AddPhoneDialogSubcomponent implements AddPhoneDialogModule.AddPhoneDialogSubcomponent {
    private ProfileDetailModule module;

    private AddPhoneDialogSubcomponent(AddPhoneDialogSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    private AccountGateway provideAddPhoneService() {
      return ProfileDetailInteractorFactory.provideInteractor(module, contactServiceProvider.get());
    }

    private AddPhonePresenter provideAddPhonePresenter() {
      return PhoneAddPresenterFactory.providePhoneAddPresenter(module, provideAddPhoneService());
    }

    private void setModule(AddPhoneDialogSubcomponentBuilder builder) {
      this.module = builder.dialogModule;
    }

    @Override
    public void inject(AddPhoneDialog dialog) {
      injectAddPhoneDialog(dialog);
    }

    private AddPhoneDialog injectAddPhoneDialog(AddPhoneDialog instance) {
      InjectableFragmentInjector.injectMembers(instance, injector());
      DialogManagerBinder.bindAnalyticsTracker(instance, utilsProvider2.get());
      AddPhoneDialogBinder.setPresenter(instance, provideAddPhonePresenter());
      return instance;
    }
  }

  /**
   * A new module per build, then the seed check.
   */
  private final class AddPhoneDialogSubcomponentBuilder extends AddPhoneDialogModule.AddPhoneDialogSubcomponent.AddPhoneFragmentBuilder {
    private ProfileDetailModule dialogModule;

    private AddPhoneDialog dialog;

    @Override
    public AndroidInjector<AddPhoneDialog> build() {
      return buildSubcomponent();
    }

    public AddPhoneDialogModule.AddPhoneDialogSubcomponent buildSubcomponent() {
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
   * Profile info screen: builds a BalanceGateway from three services and a presenter over it.
   */
  private final class ProfileInfoFragmentSubcomponent implements ProfileInfoFragmentModule.Factory {
    private ProfileDetailModule module;

    private ProfileInfoFragmentSubcomponent(ProfileInfoFragmentSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * The preferences, contact and balance services, the last set in initialize2.
     */
    private BalanceGateway provideProfileInfoService() {
      return ProfileBusinessFactory.provideProfileBusiness(
          module,
          apiClientProvider.get(),
          contactServiceProvider.get(),
          balanceServiceProvider.get());
    }

    /**
     * The presenter takes the module, the router and the new BalanceGateway.
     */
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
    public void inject(ProfileInfoFragment fragment) {
      injectProfileInfoFragment(fragment);
    }

    /**
     * The child injector comes first, then both trackers and the profile-specific analytics and
     * presenter.
     */
    private ProfileInfoFragment injectProfileInfoFragment(ProfileInfoFragment instance) {
      InjectableControllerInjector.injectMembers(instance, injector());
      FragmentInjector.setAnalytics(instance, appConfig.get());
      FragmentInjector.setAnalyticsTracker(instance, utilsProvider2.get());
      // This is the same appConfig value already given to setAnalytics above. Each call
      // fetches it from the provider again.
      ProfileInfoSetters.setAnalytics(instance, appConfig.get());
      ProfileInfoSetters.setPresenter(instance, provideProfileInfoPresenter());
      return instance;
    }
  }

  /**
   * Each build creates a new ProfileDetailModule and requires a seeded fragment.
   */
  private final class ProfileInfoFragmentSubcomponentBuilder extends ProfileInfoFragmentModule.Factory.Builder {
    private ProfileDetailModule module;

    private ProfileInfoFragment fragment;

    @Override
    public AndroidInjector<ProfileInfoFragment> build() {
      return buildSubcomponent();
    }

    public ProfileInfoFragmentModule.Factory buildSubcomponent() {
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
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Profile master screen: it also receives the profile navigator holder and the profile screen
   * router.
   */
  private final class ProfileMasterFragmentSubcomponent implements ProfileMasterFragmentModule.Factory {
    private MasterModule module;

    private ProfileMasterFragmentSubcomponent(ProfileMasterFragmentSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Preferences, parent control and balance services feed the ParentBalanceGateway.
     */
    private ParentBalanceGateway provideProfileMasterService() {
      return MasterBusinessFactory.provideMasterBusiness(module, apiClientProvider.get(), apiClient2.get(), balanceServiceProvider.get());
    }

    /**
     * The profile screen router from sessionManager is the same instance later set through
     * setInteractor.
     */
    private ProfileMasterPresenter provideProfileMasterPresenter() {
      return MasterPresenterFactory.provideMasterPresenter(module, channelRepository.get(), sessionManager.get(), provideProfileMasterService());
    }

    private void setModule(ProfileMasterFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ProfileMasterFragment fragment) {
      injectProfileMasterFragment(fragment);
    }

    /**
     * After the presenter, the fragment gets the profile navigator holder and the profile router.
     */
    private ProfileMasterFragment injectProfileMasterFragment(ProfileMasterFragment instance) {
      InjectableControllerInjector.injectMembers(instance, injector());
      FragmentInjector.setAnalytics(instance, appConfig.get());
      FragmentInjector.setAnalyticsTracker(instance, utilsProvider2.get());
      ProfileMasterFragmentInjector.setPresenter(instance, provideProfileMasterPresenter());
      ProfileMasterFragmentInjector.setNavigatorHolder(instance, profileRouterProvider.get());
      ProfileMasterFragmentInjector.setInteractor(instance, sessionManager.get());
      return instance;
    }
  }

  /**
   * A new MasterModule per build; an unseeded build throws naming ProfileMasterFragment.
   */
  private final class ProfileMasterFragmentSubcomponentBuilder extends ProfileMasterFragmentModule.Factory.Builder {
    private MasterModule module;

    private ProfileMasterFragment fragment;

    @Override
    public AndroidInjector<ProfileMasterFragment> build() {
      return buildSubcomponent();
    }

    public ProfileMasterFragmentModule.Factory buildSubcomponent() {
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
   * The EPG screen uses a third class named BusinessFactory, from the modules.epg package, for its
   * ProgramGateway.
   */
  private final class EpgFragmentReloadedSubcomponent implements EpgFragmentModule.EpgFragmentSubcomponent {
    private EpgModule module;

    private EpgFragmentReloadedSubcomponent(EpgFragmentReloadedSubcomponentBuilder builder) {
      setModule(builder);
    }

    private DispatchingAndroidInjector<Fragment> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Ten positional arguments: module, channel, custom list, package, auth, EPG, multiscreen,
     * movie asset, parent control and catalog services.
     */
    private ProgramGateway provideEpgRequestFactory() {
      return com.zenlera.domrutv.di.modules.epg.BusinessFactory.proxyBusiness(module, channelServiceProvider.get(), channelsApi.get(), packageService.get(), apiClient.get(), epgServiceProvider.get(), accountApi.get(), movieAssetServiceProvider.get(), apiClient2.get(), catalogServiceProvider.get());
    }

    /**
     * Context, router, video player router (read through imageLoaderProvider), the new
     * ProgramGateway, content gateway, ResourceProvider, access checker and utils tracker.
     */
    private EpgFragmentReloadedPresenter provideEpgPresenter() {
      return EpgFragmentFactory.proxyEpgFragment(module,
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
    public void inject(EpgFragmentReloaded fragment) {
      injectEpgFragmentReloaded(fragment);
    }

    /**
     * setTracker receives the same monitoring tracker as setAnalytics.
     */
    private EpgFragmentReloaded injectEpgFragmentReloaded(EpgFragmentReloaded instance) {
      InjectableControllerInjector.injectMembers(instance, injector());
      FragmentInjector.setAnalytics(instance, appConfig.get());
      FragmentInjector.setAnalyticsTracker(instance, utilsProvider2.get());
      EpgFragmentReloadedFieldSetter.setPresenter(instance, provideEpgPresenter());
      EpgFragmentReloadedFieldSetter.setTracker(instance, appConfig.get());
      return instance;
    }
  }
    /**
     * Set at the end of initialize to videoPlayerRouterProvider, so it yields the
     * VideoPlayerRouter.
     */
    private Provider<VideoPlayerRouter> imageLoaderProvider;
    /**
     * This AnalyticsTracker is the monitoring one, a different type from the utils.analytics one
     * held in utilsProvider2. appConfig goes to setAnalytics and utilsProvider2 goes to
     * setAnalyticsTracker and bindAnalyticsTracker. Swapping the two providers will not compile.
     */
    private Provider<com.zenlera.domrutv.monitoring.AnalyticsTracker> appConfig;

    /**
     * The module default is filled before the seed test. The fragment check is written as an early
     * return, with the exception after it.
     */
    private final class EpgFragmentReloadedSubcomponentBuilder
            extends EpgFragmentModule.EpgFragmentSubcomponent.Builder {
        private EpgModule presenterModule;
        private EpgFragmentReloaded reloaded;

        @Override
        public EpgFragmentModule.EpgFragmentSubcomponent build() {
            if (this.presenterModule == null) {
                this.presenterModule = new EpgModule();
            }
            if (this.reloaded != null) {
                return new EpgFragmentReloadedSubcomponent(this);
            }
            throw new IllegalStateException(EpgFragmentReloaded.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(EpgFragmentReloaded reloaded) {
            this.reloaded = Preconditions.checkNotNull(reloaded);
        }
    }

    /**
     * The search screen builds its own ChannelInfoGateway for each presenter.
     */
    private final class SearchFragmentSubcomponentImpl implements SearchFragmentModule.SearchFragmentSubcomponent {
        private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * The result feeds createSearchViewModel. Each search presenter gets its own gateway,
         * built from the current catalogServiceProvider.get() value.
         */
        private ChannelInfoGateway createSearchPresenter() {
            return ChannelInfoGatewayFactory.provideChannelInfoGateway(AppComponentImpl.this.catalogServiceProvider.get());
        }

        /**
         * Router, video player router, content gateway, the new channel info gateway, a
         * pass-through filter, a fresh access checker and the utils tracker.
         */
        private SearchPresenter createSearchViewModel() {
            return SearchPresenterFactory.provideSearchPresenter(AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.imageLoaderProvider.get(), AppComponentImpl.this.businessManagerProvider.get(), createSearchPresenter(), AppComponentImpl.this.createPassThroughFilter(), AppComponentImpl.this.createServiceRegistry(), AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        /**
         * The child injector first, then trackers, then the presenter.
         */
        private SearchFragment injectSearchFragment(SearchFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setAnalytics(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(instance, AppComponentImpl.this.utilsProvider2.get());
            SearchPresenterSetter.setPresenter(instance, createSearchViewModel());
            return instance;
        }
    }

    /**
     * Returns the subcomponent only once a fragment was seeded, otherwise throws naming
     * SearchFragment.
     */
    private final class SearchFragmentSubcomponentBuilder extends SearchFragmentModule.SearchFragmentSubcomponent.Builder {
        private SearchFragment fragment;

        @Override
        public SearchFragmentModule.SearchFragmentSubcomponent build() {
            if (this.fragment != null) {
                return new SearchFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(SearchFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injects SubscriptionProfileFragment; the builder provider registered for that class returns
     * this subcomponent's builder.
     */
    private final class ShowcaseFragmentSubcomponent
            implements SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent {
        private ShowcaseFragmentSubcomponent(ShowcaseFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        @Override
        public void inject(SubscriptionProfileFragment fragment) {
            injectShowcaseFragment(fragment);
        }

        /**
         * The presenter comes from the outer createSubscriptionProfilePresenter, so it gets a new
         * device gateway and filter.
         */
        private SubscriptionProfileFragment injectShowcaseFragment(SubscriptionProfileFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setAnalytics(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(instance, AppComponentImpl.this.utilsProvider2.get());
            PresenterAssigner.assignPresenter(instance, AppComponentImpl.this.createSubscriptionProfilePresenter());
            return instance;
        }
    }

    /**
     * An unseeded build throws naming SubscriptionProfileFragment.
     */
    private final class ShowcaseFragmentSubcomponentBuilder
            extends SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent.Builder {
        private SubscriptionProfileFragment fragment;

        @Override
        public SubscriptionProfileFragmentModule.SubscriptionProfileFragmentSubcomponent build() {
            if (this.fragment != null) {
                return new ShowcaseFragmentSubcomponent(this);
            }
            throw new IllegalStateException(SubscriptionProfileFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(SubscriptionProfileFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injects SubscriptionFragment, the class registered with subscriptionFragmentInjector.
     */
    private final class DetailFragmentSubcomponent
            implements SubscriptionFragmentModule.SubscriptionFragmentSubcomponent {
        private DetailFragmentSubcomponent(DetailFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        @Override
        public void inject(SubscriptionFragment fragment) {
            injectDetailFragment(fragment);
        }

        /**
         * The subscriptions PresenterInjector is written out in full to tell it apart from the
         * imported one.
         */
        private SubscriptionFragment injectDetailFragment(SubscriptionFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setAnalytics(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(instance, AppComponentImpl.this.utilsProvider2.get());
            com.zenlera.domrutv.ui.fragments.subscriptions.PresenterInjector.injectPresenter(instance, AppComponentImpl.this.createSubscriptionPresenter());
            return instance;
        }
    }

    /**
     * An unseeded build throws naming SubscriptionFragment.
     */
    private final class DetailFragmentSubcomponentBuilder
            extends SubscriptionFragmentModule.SubscriptionFragmentSubcomponent.Builder {
        private SubscriptionFragment fragment;

        @Override
        public SubscriptionFragmentModule.SubscriptionFragmentSubcomponent build() {
            if (this.fragment != null) {
                return new DetailFragmentSubcomponent(this);
            }
            throw new IllegalStateException(SubscriptionFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(SubscriptionFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Attach-device screen: the presenter needs a module, context, router, a new DeviceGateway and
     * the utils tracker.
     */
    private final class AttachDeviceFragmentSubcomponentImpl
            implements AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent {
        private AttachDeviceModule presenterModule;

        private AttachDeviceFragmentSubcomponentImpl(AttachDeviceFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * createBusinessManager builds a new DeviceGateway for this presenter.
         */
        private AttachDevicePresenter createAttachDevicePresenter() {
            return AttachDeviceFactory.provideAttachDevice(this.presenterModule, AppComponentImpl.this.appContextProvider.get(), AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.createBusinessManager(), AppComponentImpl.this.utilsProvider2.get());
        }

        private void initialize(AttachDeviceFragmentSubcomponentBuilder builder) {
            this.presenterModule = builder.fragmentModule;
        }

        @Override
        public void inject(AttachDeviceFragment fragment) {
            injectAttachDeviceFragment(fragment);
        }

        private AttachDeviceFragment injectAttachDeviceFragment(AttachDeviceFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setAnalytics(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(instance, AppComponentImpl.this.utilsProvider2.get());
            com.zenlera.domrutv.features.attachdevice.PresenterInjector.setPresenter(instance, createAttachDevicePresenter());
            return instance;
        }
    }

    /**
     * fragmentModule defaults to a new AttachDeviceModule, assigned before the seed check.
     */
    private final class AttachDeviceFragmentSubcomponentBuilder
            extends AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent.Builder {
        private AttachDeviceModule fragmentModule;
        private AttachDeviceFragment attachDeviceFragment;

        @Override
        public AttachDeviceFragmentModule.AttachDeviceFragmentSubcomponent build() {
            if (this.fragmentModule == null) {
                this.fragmentModule = new AttachDeviceModule();
            }
            if (this.attachDeviceFragment != null) {
                return new AttachDeviceFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(AttachDeviceFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(AttachDeviceFragment instance) {
            this.attachDeviceFragment = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Device management screen: its presenter takes a module, router, context, a new DeviceGateway
     * and an access checker.
     */
    private final class DevManFragmentSubcomponentImpl implements DevManFragmentModule.DevManFragmentSubcomponent {
        private DeviceManagementModule presenterModule;

        private DevManFragmentSubcomponentImpl(DevManFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * Both the DeviceGateway and the access checker are created for this presenter alone.
         */
        private DeviceManagementPresenter createDevManPresenter() {
            return DeviceManagementFactory.proxyDeviceManager(this.presenterModule, AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.appContextProvider.get(), AppComponentImpl.this.createBusinessManager(), AppComponentImpl.this.createServiceRegistry());
        }

        private void initialize(DevManFragmentSubcomponentBuilder builder) {
            this.presenterModule = builder.presenterModule;
        }

        @Override
        public void inject(DevManFragment fragment) {
            injectDevManFragment(fragment);
        }

        private DevManFragment injectDevManFragment(DevManFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setAnalytics(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(instance, AppComponentImpl.this.utilsProvider2.get());
            DevManPresenterInjector.setPresenter(instance, createDevManPresenter());
            return instance;
        }
    }

    /**
     * A new DeviceManagementModule per build, then the seed check.
     */
    private final class DevManFragmentSubcomponentBuilder extends DevManFragmentModule.DevManFragmentSubcomponent.Builder {
        private DeviceManagementModule presenterModule;
        private DevManFragment fragment;

        @Override
        public DevManFragmentModule.DevManFragmentSubcomponent build() {
            if (this.presenterModule == null) {
                this.presenterModule = new DeviceManagementModule();
            }
            if (this.fragment != null) {
                return new DevManFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(DevManFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(DevManFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * The TV channels presenter takes the router, the preferences service and the utils tracker.
     */
    private final class TvChannelsFragmentSubcomponentImpl
            implements TvChannelsFragmentModule.TvChannelsFragmentSubcomponent {
        private TvChannelsFragmentSubcomponentImpl(TvChannelsFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * apiClientProvider is the preferences service provider.
         */
        private TvChannelsPresenter createTvChannelsPresenter() {
            return TvChannelsFragmentModule_ProvideTvChannelsPresenterFactory.proxyProvideTvChannelsPresenter(AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.apiClientProvider.get(), AppComponentImpl.this.utilsProvider2.get());
        }

        @Override
        public void inject(TvChannelsFragment fragment) {
            injectTvChannelsFragment(fragment);
        }

        private TvChannelsFragment injectTvChannelsFragment(TvChannelsFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setAnalytics(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(instance, AppComponentImpl.this.utilsProvider2.get());
            TvChannelsPresenterHelper.setPresenter(instance, createTvChannelsPresenter());
            return instance;
        }
    }

    /**
     * An unseeded build throws naming TvChannelsFragment.
     */
    private final class TvChannelsFragmentSubcomponentBuilder
            extends TvChannelsFragmentModule.TvChannelsFragmentSubcomponent.Builder {
        private TvChannelsFragment fragment;

        @Override
        public TvChannelsFragmentModule.TvChannelsFragmentSubcomponent build() {
            if (this.fragment != null) {
                return new TvChannelsFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(TvChannelsFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(TvChannelsFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Support screen: its presenter gets the module, router, ResourceProvider and the scoped
     * logger.
     */
    private final class SupportFragmentSubcomponentImpl implements SupportFragmentModule.SupportFragmentSubcomponent {
        private SupportModule presenterModule;

        private SupportFragmentSubcomponentImpl(SupportFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * baseLoggerProvider is the same logger that App receives.
         */
        private SupportPresenter createSupportPresenter() {
            return SupportPresenterFactory.provideSupportPresenter(this.presenterModule, AppComponentImpl.this.channelRepository.get(), AppComponentImpl.this.utilsProvider.get(), AppComponentImpl.this.baseLoggerProvider.get());
        }

        private void initialize(SupportFragmentSubcomponentBuilder builder) {
            this.presenterModule = builder.presenterModule;
        }

        @Override
        public void inject(SupportFragment fragment) {
            injectSupportFragment(fragment);
        }

        private SupportFragment injectSupportFragment(SupportFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setAnalytics(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(instance, AppComponentImpl.this.utilsProvider2.get());
            SupportPresenterSetter.setPresenter(instance, createSupportPresenter());
            return instance;
        }
    }

    /**
     * A new SupportModule per build before the seed check.
     */
    private final class SupportFragmentSubcomponentBuilder
            extends SupportFragmentModule.SupportFragmentSubcomponent.Builder {
        private SupportModule presenterModule;
        private SupportFragment fragment;

        @Override
        public SupportFragmentModule.SupportFragmentSubcomponent build() {
            if (this.presenterModule == null) {
                this.presenterModule = new SupportModule();
            }
            if (this.fragment != null) {
                return new SupportFragmentSubcomponentImpl(this);
            }
            throw new IllegalStateException(SupportFragment.class.getCanonicalName() + " must be set");
        }

        @Override
        public void seedInstance(SupportFragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Purchase screen; the presenter comes from the outer createPurchasePresenter.
     */
    private final class PurchaseFragmentSubcomponentImpl
            implements PurchaseFragmentModule.Factory {
        private PurchaseFragmentSubcomponentImpl(PurchaseFragmentSubcomponentBuilder builder) {
        }

        private DispatchingAndroidInjector<Fragment> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        @Override
        public void inject(PurchaseFragment fragment) {
            injectPurchaseFragment(fragment);
        }

        private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
            InjectableControllerInjector.injectMembers(instance, androidInjector());
            FragmentInjector.setAnalytics(instance, AppComponentImpl.this.appConfig.get());
            FragmentInjector.setAnalyticsTracker(instance, AppComponentImpl.this.utilsProvider2.get());
            com.zenlera.domrutv.features.profile.detail.purchase.PresenterInjector.setPresenter(instance, AppComponentImpl.this.createPurchasePresenter());
            return instance;
        }
    }

  /**
   * Scoped key-value store built from the application context.
   */
  private Provider<KeyValueStore> keyValueStoreProvider;

  /**
   * The scoped FilterService, read by the filters fragment presenter.
   */
  private Provider<FilterService> profileApiProvider;

  /**
   * An unseeded build throws naming PurchaseFragment.
   */
  private final class PurchaseFragmentSubcomponentBuilder
      extends PurchaseFragmentModule.Factory.Builder {
    private PurchaseFragment purchaseFragment;

    @Override
    public PurchaseFragmentModule.Factory build() {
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

  /**
   * Favourites screen; the presenter comes from createFavouritePresenter with a fresh
   * ClientGateway.
   */
  private final class FavouriteFragmentSubcomponentImpl
      implements FavouriteFragmentModule.Factory {
    private FavouriteFragmentSubcomponentImpl(FavouriteFragmentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(FavouriteFragment favouriteFragment) {
      injectFavouriteFragment(favouriteFragment);
    }

    private FavouriteFragment injectFavouriteFragment(FavouriteFragment instance) {
      InjectableControllerInjector.injectMembers(instance, androidInjector());
      FragmentInjector.setAnalytics(instance,
          AppComponentImpl.this.appConfig.get());
      FragmentInjector.setAnalyticsTracker(instance,
          AppComponentImpl.this.utilsProvider2.get());
      FavouritePresenterInjector.injectPresenter(instance, AppComponentImpl.this.createFavouritePresenter());
      return instance;
    }
  }

  /**
   * An unseeded build throws naming FavouriteFragment.
   */
  private final class FavouriteFragmentBuilder
      extends FavouriteFragmentModule.Factory.Builder {
    private FavouriteFragment favouriteFragment;

    @Override
    public FavouriteFragmentModule.Factory build() {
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

  /**
   * Purchase variant dialogs get a presenter from a factory with no arguments.
   */
  private final class PurchaseVariantDialogSubcomponentImpl
      implements PurchaseVariantDialogSubcomponent.PurchaseVariantDialogFragmentSubcomponent {
    private PurchaseVariantDialogSubcomponentImpl(PurchaseVariantDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(PurchaseVariantDialogFragment purchaseVariantDialogFragment) {
      injectPurchaseVariantDialogFragment(purchaseVariantDialogFragment);
    }

    private PurchaseVariantDialogFragment injectPurchaseVariantDialogFragment(
        PurchaseVariantDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(
          instance, AppComponentImpl.this.utilsProvider2.get());
      PurchaseVariantInjector.injectPresenter(instance,
          PurchaseVariantFactory.providePurchaseVariant());
      return instance;
    }
  }

  /**
   * An unseeded build throws naming PurchaseVariantDialogFragment.
   */
  private final class PurchaseVariantDialogSubcomponentBuilder
      extends PurchaseVariantDialogSubcomponent.PurchaseVariantDialogFragmentSubcomponent.Builder {
    private PurchaseVariantDialogFragment purchaseVariantDialogFragment;

    @Override
    public PurchaseVariantDialogSubcomponent.PurchaseVariantDialogFragmentSubcomponent build() {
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
   * The no-STB dialog receives only the child injector and the utils tracker.
   */
  private final class NoStbDialogSubcomponentImpl
      implements NoStbDialogSubcomponent.NoStbDialogFragmentSubcomponent {
    private NoStbDialogSubcomponentImpl(NoStbDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(NoStbDialogFragment noStbDialogFragment) {
      injectNoStbDialogFragment(noStbDialogFragment);
    }

    private NoStbDialogFragment injectNoStbDialogFragment(NoStbDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(
          instance, AppComponentImpl.this.utilsProvider2.get());
      return instance;
    }
  }

  /**
   * The choose-STB dialog also receives only the child injector and tracker.
   */
  private final class ChooseStbDialogSubcomponentImpl
      implements ChooseStbDialogSubcomponent.ChooseStbDialogFragmentSubcomponent {
    private ChooseStbDialogSubcomponentImpl(ChooseStbDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ChooseStbDialogFragment chooseStbDialogFragment) {
      injectChooseStbDialogFragment(chooseStbDialogFragment);
    }

    private ChooseStbDialogFragment injectChooseStbDialogFragment(ChooseStbDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(
          instance, AppComponentImpl.this.utilsProvider2.get());
      return instance;
    }
  }

  /**
   * An unseeded build throws naming ChooseStbDialogFragment.
   */
  private final class ChooseStbDialogSubcomponentBuilder
      extends ChooseStbDialogSubcomponent.ChooseStbDialogFragmentSubcomponent.Builder {
    private ChooseStbDialogFragment chooseStbDialogFragment;

    @Override
    public ChooseStbDialogSubcomponent.ChooseStbDialogFragmentSubcomponent build() {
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
   * The buy asset error dialog gets the child injector and tracker, no presenter.
   */
  private final class BuyAssetErrorDialogSubcomponentImpl
      implements BuyAssetErrorDialogSubcomponent.BuyAssetErrorDialogFragmentSubcomponent {
    private BuyAssetErrorDialogSubcomponentImpl(BuyAssetErrorDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(BuyAssetErrorDialogFragment buyAssetErrorDialogFragment) {
      injectBuyAssetErrorDialogFragment(buyAssetErrorDialogFragment);
    }

    private BuyAssetErrorDialogFragment injectBuyAssetErrorDialogFragment(
        BuyAssetErrorDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(
          instance, AppComponentImpl.this.utilsProvider2.get());
      return instance;
    }
  }

  /**
   * An unseeded build throws naming BuyAssetErrorDialogFragment.
   */
  private final class BuyAssetErrorDialogSubcomponentBuilder
      extends BuyAssetErrorDialogSubcomponent.BuyAssetErrorDialogFragmentSubcomponent.Builder {
    private BuyAssetErrorDialogFragment buyAssetErrorDialogFragment;

    @Override
    public BuyAssetErrorDialogSubcomponent.BuyAssetErrorDialogFragmentSubcomponent build() {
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

  /**
   * The buy asset dialog's presenter combines the context, a billing gateway and the utils
   * tracker.
   */
  private final class BuyAssetDialogSubcomponentImpl
      implements BuyAssetDialogSubcomponent.BuyAssetDialogFragmentSubcomponent {
    private BuyAssetDialogSubcomponentImpl(BuyAssetDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Called once per presenter creation, so each BuyAssetDialogPresenter is given the result of
     * its own factory call; keyValueStoreProvider and billingStbServiceProvider are read again each
     * time.
     */
    private BillingStbGateway createBuyAssetInteractor() {
      return BuyAssetRepositoryFactory.provideBuyAssetRepository(
          keyValueStoreProvider.get(),
          billingStbServiceProvider.get());
    }

    /**
     * Context, the new BillingStbGateway and the utils tracker.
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

    private BuyAssetDialogFragment injectBuyAssetDialogFragment(BuyAssetDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(
          instance, AppComponentImpl.this.utilsProvider2.get());
      BuyAssetDialogPresenterUtils.setPresenter(instance, createBuyAssetPresenter());
      return instance;
    }
  }

  /**
   * An unseeded build throws naming BuyAssetDialogFragment.
   */
  private final class BuyAssetDialogSubcomponentBuilder
      extends BuyAssetDialogSubcomponent.BuyAssetDialogFragmentSubcomponent.Builder {
    private BuyAssetDialogFragment buyAssetDialogFragment;

    @Override
    public BuyAssetDialogSubcomponent.BuyAssetDialogFragmentSubcomponent build() {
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

  /**
   * The payment type dialog builds its own BillingStbGateway with the same factory and inputs as
   * the buy asset dialog.
   */
  private final class ChoosePaymentTypeDialogSubcomponentImpl
      implements ChoosePaymentTypeDialogSubcomponent.ChoosePaymentTypeDialogFragmentSubcomponent {
    private ChoosePaymentTypeDialogSubcomponentImpl(
        ChoosePaymentTypeDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Same factory and arguments as the buy asset subcomponent's helper; each dialog gets a
     * separate gateway instance over the same scoped services.
     */
    private BillingStbGateway createBuyAssetInteractor() {
      return BuyAssetRepositoryFactory.provideBuyAssetRepository(
          keyValueStoreProvider.get(),
          billingStbServiceProvider.get());
    }

    /**
     * The payment type presenter wraps only that gateway.
     */
    private ChoosePaymentTypeDialogPresenter createChoosePaymentTypePresenter() {
      return BuyAssetStateFactory.provideBuyAssetState(createBuyAssetInteractor());
    }

    @Override
    public void inject(ChoosePaymentTypeDialogFragment choosePaymentTypeDialogFragment) {
      injectChoosePaymentTypeDialogFragment(choosePaymentTypeDialogFragment);
    }

    private ChoosePaymentTypeDialogFragment injectChoosePaymentTypeDialogFragment(
        ChoosePaymentTypeDialogFragment instance) {
      InjectableFragmentInjector.injectMembers(instance, androidInjector());
      DialogManagerBinder.bindAnalyticsTracker(
          instance, AppComponentImpl.this.utilsProvider2.get());
      ChoosePaymentTypeDialogFragmentInjector.injectPresenter(instance,
          createChoosePaymentTypePresenter());
      return instance;
    }
  }

  /**
   * Welcome activity: preferences, both trackers and a presenter over router and ResourceProvider.
   */
  private final class WelcomeActivitySubcomponentImpl
      implements WelcomeActivityModule.WelcomeActivitySubcomponent {
    private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Reads utilsProvider, which is a different field from the utilsProvider2 that the dialogs and
     * setAnalyticsTracker use.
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
     * setAnalytics gets the monitoring tracker and setAnalyticsTracker the utils one; the
     * presenter is set last.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      InjectableActivityInjector.injectMembers(instance, androidInjector());
      BaseActivityInjector.setPreferencesService(
          instance, apiClientProvider.get());
      BaseActivityInjector.setAnalytics(
          instance, appConfig.get());
      BaseActivityInjector.setAnalyticsTracker(
          instance, utilsProvider2.get());
      WelcomePresenterInjector.injectPresenter(instance, createWelcomePresenter());
      return instance;
    }
  }

  /**
   * An unseeded build throws naming WelcomeActivity.
   */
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


  /**
   * The only activity subcomponent here that adds FiltersFragment to its fragment injector's map.
   */
  private final class FiltersActivitySubcomponentImpl
      implements FiltersActivityModule.FiltersActivitySubcomponent {
    /**
     * Assigned in initialize; its get() returns a new FiltersFragmentSubcomponentBuilder each
     * time.
     */
    private Provider<FiltersFragmentBindings.FiltersFragmentSubcomponent.Builder>
        filtersFragmentBuilderProvider;

    private FiltersActivitySubcomponentImpl(FiltersActivityBuilder builder) {
      initialize(builder);
    }

    // The providers hold different builder types, so the map is assembled raw.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // 58 entries: the 57 component-wide ones plus FiltersFragment. This is a separate map, so
      // the component-wide injectors still have no FiltersFragment entry.
      return (Map) MapBuilder.newMapBuilder(58)
          .put(TrobberDialog.class, chooserDialogInjector)
          .put(GenericChooserDialog.PromptDialog.class, promptDialogInjector)
          .put(MainActivity.class, mainActivityBuilderProvider)
          .put(InAppActivity.class, inAppActivityInjector)
          .put(LoginActivity.class, loginActivityInjector)
          .put(PasswordRecoveryActivity.class, passwordRecoveryActivityBuilderProvider)
          .put(ApplicationsActivity.class, applicationsActivityInjector)
          .put(DiagnosticActivity.class, diagnosticActivityInjector)
          .put(FiltersActivity.class, filtersActivityInjector)
          .put(WelcomeActivity.class, welcomeActivityInjector)
          .put(ChoosePaymentTypeDialogFragment.class, choosePaymentTypeInjector)
          .put(BuyAssetDialogFragment.class, buyAssetInjector)
          .put(BuyAssetErrorDialogFragment.class, buyAssetErrorInjector)
          .put(ChooseStbDialogFragment.class, chooseStbInjector)
          .put(NoStbDialogFragment.class, noStbInjector)
          .put(PurchaseVariantDialogFragment.class, purchaseVariantInjector)
          .put(FavouriteFragment.class, favouriteFragmentBuilderProvider)
          .put(PurchaseFragment.class, purchaseFragmentBuilderProvider)
          .put(SupportFragment.class, supportFragmentBuilderProvider)
          .put(TvChannelsFragment.class, tvChannelsInjector)
          .put(DevManFragment.class, devManInjector)
          .put(AttachDeviceFragment.class, attachDeviceInjector)
          .put(SubscriptionFragment.class, subscriptionFragmentInjector)
          .put(SubscriptionProfileFragment.class, subscriptionProfileFragmentInjector)
          .put(SearchFragment.class, searchFragmentBuilderProvider)
          .put(EpgFragmentReloaded.class, epgFragmentInjector)
          .put(ProfileMasterFragment.class, profileMasterFragmentBuilderProvider)
          .put(ProfileInfoFragment.class, profileInfoFragmentBuilderProvider)
          .put(AddPhoneDialog.class, addPhoneDialogBuilderProvider)
          .put(AddEmailDialog.class, addEmailDialogBuilderProvider)
          .put(ConfirmPhoneDialog.class, confirmPhoneDialogBuilderProvider)
          .put(ConfirmEmailDialog.class, confirmEmailDialogBuilderProvider)
          .put(ParentControlFragment.class, parentControlFragmentBuilderProvider)
          .put(DialogChangePassword.class, changePasswordInjector)
          .put(ValidatePasswordDialog.class, validatePasswordInjector)
          .put(WatchEveryWherePlusDialogFragment.class, watchEveryWherePlusBuilderProvider)
          .put(WatchEveryWhereDialogFragment.class, watchEveryWhereBuilderProvider)
          .put(OpenParentControlDialog.class, openParentControlBuilderProvider)
          .put(NeedBuyChannelPackageDialog.class, needBuyChannelPackageBuilderProvider)
          .put(NeedBuySerialDialog.class, needBuySerialBuilderProvider)
          .put(TryAndBuyPackageDialog.class, tryAndBuyPackageBuilderProvider)
          .put(TryAndBuyFilmItemDialog.class, tryAndBuyFilmItemBuilderProvider)
          .put(ChannelListDialogFragment.class, channelListBuilderProvider)
          .put(EpgDatePickerDialogFragment.class, epgDatePickerBuilderProvider)
          .put(TimeZonesDialogFragment.class, timeZonesDialogBuilderProvider)
          .put(LocalReminderDialog.class, localReminderDialogBuilderProvider)
          .put(BaseDialog.class, baseDialogBuilderProvider)
          .put(OpenAdultContentDialog.class, openAdultContentDialogBuilderProvider)
          .put(NewChannelListDialogFragment.class, newChannelListDialogBuilderProvider)
          .put(BlockedChannelsDialog.class, blockedChannelsDialogBuilderProvider)
          .put(TelevisionFragment.class, televisionFragmentBuilderProvider)
          .put(MainscreenFragment.class, mainscreenFragmentBuilderProvider)
          .put(VideotekaFragment.class, videotekaFragmentBuilderProvider)
          .put(ShowcaseCatalogFragment.class, featureBuilderProvider)
          .put(ShowcaseDetailsFragment.class, showcaseDetailsFragmentBuilderProvider)
          .put(VideoPlayerFragment.class, videoPlayerFragmentBuilderProvider)
          .put(VideoPlayerShowcaseFragment.class, videoPlayerShowcaseFragmentBuilderProvider)
          .put(FiltersFragment.class, filtersFragmentBuilderProvider)
          .build();
    }

    /**
     * Built per call from the 58-entry map; both the activity and its filters fragment receive an
     * injector from here.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          injectorMap(), Collections.emptyMap());
    }

    /**
     * The activity's FiltersPresenter is the ui.activities.filters one, built from the router and
     * the ResourceProvider.
     */
    private FiltersPresenter filtersPresenter() {
      return FiltersActivityFactory.provideNonNull(
          channelRepository.get(), utilsProvider.get());
    }

    /**
     * Must run in the constructor, before any injection, because injectorMap reads this field.
     */
    private void initialize(FiltersActivityBuilder builder) {
      this.filtersFragmentBuilderProvider =
          new Provider<FiltersFragmentBindings.FiltersFragmentSubcomponent.Builder>() {
            @Override
            public FiltersFragmentBindings.FiltersFragmentSubcomponent.Builder get() {
              return new FiltersFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(FiltersActivity activity) {
      injectFiltersActivity(activity);
    }

    /**
     * Unlike most activities, setAnalyticsTracker here reads analyticsTrackerProvider directly; it
     * is the same provider as utilsProvider2.
     */
    private FiltersActivity injectFiltersActivity(FiltersActivity instance) {
      InjectableActivityInjector.injectMembers(instance, fragmentInjector());
      BaseActivityInjector.setPreferencesService(instance, apiClientProvider.get());
      BaseActivityInjector.setAnalytics(instance, appConfig.get());
      BaseActivityInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
      FiltersActivityInjector.injectPresenter(instance, filtersPresenter());
      return instance;
    }

    /**
     * Reached only through this activity's map; filtersFragmentModule defaults to a new
     * FiltersFragmentModule before the seed check.
     */
    private final class FiltersFragmentSubcomponentBuilder
        extends FiltersFragmentBindings.FiltersFragmentSubcomponent.Builder {
      private FiltersFragment filtersFragment;

      private FiltersFragmentModule filtersFragmentModule;

      @Override
      public FiltersFragmentBindings.FiltersFragmentSubcomponent build() {
        if (filtersFragmentModule == null) {
          this.filtersFragmentModule = new FiltersFragmentModule();
        }
        if (filtersFragment == null) {
          throw new IllegalStateException(FiltersFragment.class.getCanonicalName() + " must be set");
        }
        return new FiltersFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FiltersFragment fragment) {
        this.filtersFragment = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * Holds the module copied from its builder for the presenter factory.
     */
    private final class FiltersFragmentSubcomponentImpl
        implements FiltersFragmentBindings.FiltersFragmentSubcomponent {
      private FiltersFragmentModule filtersFragmentModule;

      private FiltersFragmentSubcomponentImpl(FiltersFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * The ui.fragments.filters FiltersPresenter, a different type from the activity's, built
       * over the FilterService.
       */
      private com.zenlera.domrutv.ui.fragments.filters.FiltersPresenter createFiltersFragmentPresenter() {
        return FiltersFragmentFactory.provideNonNull(
            filtersFragmentModule, channelRepository.get(), profileApiProvider.get());
      }

      private void initialize(FiltersFragmentSubcomponentBuilder builder) {
        this.filtersFragmentModule = builder.filtersFragmentModule;
      }

      @Override
      public void inject(FiltersFragment fragment) {
        injectFiltersFragment(fragment);
      }

      /**
       * Uses the enclosing activity's fragmentInjector, so anything nested in the fragment
       * resolves against the 58-entry map.
       */
      private FiltersFragment injectFiltersFragment(FiltersFragment instance) {
        InjectableControllerInjector.injectMembers(instance, fragmentInjector());
        FragmentInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
        FragmentInjector.setAnalytics(instance, appConfig.get());
        FiltersPresenterBinder.setPresenter(instance, createFiltersFragmentPresenter());
        return instance;
      }
    }
  }

  /**
   * An unseeded build throws naming FiltersActivity.
   */
  private final class FiltersActivityBuilder
      extends FiltersActivityModule.FiltersActivitySubcomponent.Builder {
    private FiltersActivity filtersActivity;

    @Override
    public FiltersActivityModule.FiltersActivitySubcomponent build() {
      if (filtersActivity == null) {
        throw new IllegalStateException(
            FiltersActivity.class.getCanonicalName() + " must be set");
      }
      return new FiltersActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FiltersActivity activity) {
      this.filtersActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Diagnostic activity: its presenter takes a module, context, the video player router, the
   * router and the ResourceProvider.
   */
  private final class DiagnosticActivitySubcomponentImpl
      implements DiagnosticActivityModule.DiagnosticActivitySubcomponent {
    private DiagnosticModule diagnosticModule;

    private DiagnosticActivitySubcomponentImpl(DiagnosticActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * imageLoaderProvider supplies the VideoPlayerRouter here.
     */
    private DiagnosticPresenter diagnosticPresenter() {
      return DiagnosticFactory.proxyDiagnostic(
          diagnosticModule,
          appContextProvider.get(),
          imageLoaderProvider.get(),
          channelRepository.get(),
          utilsProvider.get());
    }

    private void initialize(DiagnosticActivitySubcomponentBuilder builder) {
      this.diagnosticModule = builder.diagnosticModule;
    }

    @Override
    public void inject(DiagnosticActivity activity) {
      injectDiagnosticActivity(activity);
    }

    private DiagnosticActivity injectDiagnosticActivity(DiagnosticActivity instance) {
      InjectableActivityInjector.injectMembers(instance, fragmentInjector());
      BaseActivityInjector.setPreferencesService(instance, apiClientProvider.get());
      BaseActivityInjector.setAnalytics(instance, appConfig.get());
      BaseActivityInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
      com.zenlera.domrutv.features.diagnostic.PresenterInjector.setPresenter(instance, diagnosticPresenter());
      return instance;
    }
  }

  /**
   * A new DiagnosticModule per build; the activity must be seeded.
   */
  private final class DiagnosticActivitySubcomponentBuilder
      extends DiagnosticActivityModule.DiagnosticActivitySubcomponent.Builder {
    private DiagnosticModule diagnosticModule;

    private DiagnosticActivity diagnosticActivity;

    @Override
    public DiagnosticActivityModule.DiagnosticActivitySubcomponent build() {
      if (diagnosticModule == null) {
        this.diagnosticModule = new DiagnosticModule();
      }
      if (diagnosticActivity == null) {
        throw new IllegalStateException(
            DiagnosticActivity.class.getCanonicalName() + " must be set");
      }
      return new DiagnosticActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DiagnosticActivity activity) {
      this.diagnosticActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Applications activity: no presenter, only preferences and trackers.
   */
  private final class ApplicationsActivitySubcomponentImpl
      implements ApplicationsActivityModule.ApplicationsActivitySubcomponent {
    private ApplicationsActivitySubcomponentImpl(ApplicationsActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(ApplicationsActivity activity) {
      injectApplicationsActivity(activity);
    }

    private ApplicationsActivity injectApplicationsActivity(ApplicationsActivity instance) {
      InjectableActivityInjector.injectMembers(instance, fragmentInjector());
      BaseActivityInjector.setPreferencesService(instance, apiClientProvider.get());
      BaseActivityInjector.setAnalytics(instance, appConfig.get());
      BaseActivityInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
      // ApplicationsActivityBinder.setAnalytics gets the same utils tracker already passed to
      // setAnalyticsTracker.
      ApplicationsActivityBinder.setAnalytics(instance, analyticsTrackerProvider.get());
      return instance;
    }
  }





  /**
   * Adds both recovery step fragments to its own injector map, so only fragments injected through
   * this activity can be resolved to them.
   */
  private final class PasswordRecoveryActivitySubcomponentImpl implements PasswordRecoveryActivityModule.PasswordRecoveryActivitySubcomponent {
    private Provider<com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.Builder.BaseBuilder> firstStepFragmentBuilderProvider;

    private Provider<com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.Builder.BaseBuilder> secondStepFragmentBuilderProvider;

    private PasswordRecoveryActivitySubcomponentImpl(PasswordRecoveryActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    // Maps each injectable class to the provider of its subcomponent builder.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfFactoryOf() {
      // 59 entries: the 57 component-wide ones plus the two recovery step fragments.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(59)
          .put(com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog.class, (Provider) AppComponentImpl.this.chooserDialogInjector)
          .put(GenericChooserDialog.PromptDialog.class, (Provider) AppComponentImpl.this.promptDialogInjector)
          .put(MainActivity.class, (Provider) AppComponentImpl.this.mainActivityBuilderProvider)
          .put(InAppActivity.class, (Provider) AppComponentImpl.this.inAppActivityInjector)
          .put(LoginActivity.class, (Provider) AppComponentImpl.this.loginActivityInjector)
          .put(PasswordRecoveryActivity.class, (Provider) AppComponentImpl.this.passwordRecoveryActivityBuilderProvider)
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
          .put(com.zenlera.domrutv.ui.fragments.subscriptions.SubscriptionFragment.class, (Provider) AppComponentImpl.this.subscriptionFragmentInjector)
          .put(com.zenlera.domrutv.ui.fragments.commands.SubscriptionProfileFragment.class, (Provider) AppComponentImpl.this.subscriptionProfileFragmentInjector)
          .put(SearchFragment.class, (Provider) AppComponentImpl.this.searchFragmentBuilderProvider)
          .put(EpgFragmentReloaded.class, (Provider) AppComponentImpl.this.epgFragmentInjector)
          .put(ProfileMasterFragment.class, (Provider) AppComponentImpl.this.profileMasterFragmentBuilderProvider)
          .put(ProfileInfoFragment.class, (Provider) AppComponentImpl.this.profileInfoFragmentBuilderProvider)
          .put(AddPhoneDialog.class, (Provider) AppComponentImpl.this.addPhoneDialogBuilderProvider)
          .put(AddEmailDialog.class, (Provider) AppComponentImpl.this.addEmailDialogBuilderProvider)
          .put(ConfirmPhoneDialog.class, (Provider) AppComponentImpl.this.confirmPhoneDialogBuilderProvider)
          .put(ConfirmEmailDialog.class, (Provider) AppComponentImpl.this.confirmEmailDialogBuilderProvider)
          .put(ParentControlFragment.class, (Provider) AppComponentImpl.this.parentControlFragmentBuilderProvider)
          .put(DialogChangePassword.class, (Provider) AppComponentImpl.this.changePasswordInjector)
          .put(ValidatePasswordDialog.class, (Provider) AppComponentImpl.this.validatePasswordInjector)
          .put(WatchEveryWherePlusDialogFragment.class, (Provider) AppComponentImpl.this.watchEveryWherePlusBuilderProvider)
          .put(WatchEveryWhereDialogFragment.class, (Provider) AppComponentImpl.this.watchEveryWhereBuilderProvider)
          .put(OpenParentControlDialog.class, (Provider) AppComponentImpl.this.openParentControlBuilderProvider)
          .put(NeedBuyChannelPackageDialog.class, (Provider) AppComponentImpl.this.needBuyChannelPackageBuilderProvider)
          .put(NeedBuySerialDialog.class, (Provider) AppComponentImpl.this.needBuySerialBuilderProvider)
          .put(TryAndBuyPackageDialog.class, (Provider) AppComponentImpl.this.tryAndBuyPackageBuilderProvider)
          .put(TryAndBuyFilmItemDialog.class, (Provider) AppComponentImpl.this.tryAndBuyFilmItemBuilderProvider)
          .put(ChannelListDialogFragment.class, (Provider) AppComponentImpl.this.channelListBuilderProvider)
          .put(EpgDatePickerDialogFragment.class, (Provider) AppComponentImpl.this.epgDatePickerBuilderProvider)
          .put(TimeZonesDialogFragment.class, (Provider) AppComponentImpl.this.timeZonesDialogBuilderProvider)
          .put(LocalReminderDialog.class, (Provider) AppComponentImpl.this.localReminderDialogBuilderProvider)
          .put(BaseDialog.class, (Provider) AppComponentImpl.this.baseDialogBuilderProvider)
          .put(OpenAdultContentDialog.class, (Provider) AppComponentImpl.this.openAdultContentDialogBuilderProvider)
          .put(NewChannelListDialogFragment.class, (Provider) AppComponentImpl.this.newChannelListDialogBuilderProvider)
          .put(BlockedChannelsDialog.class, (Provider) AppComponentImpl.this.blockedChannelsDialogBuilderProvider)
          .put(TelevisionFragment.class, (Provider) AppComponentImpl.this.televisionFragmentBuilderProvider)
          .put(MainscreenFragment.class, (Provider) AppComponentImpl.this.mainscreenFragmentBuilderProvider)
          .put(VideotekaFragment.class, (Provider) AppComponentImpl.this.videotekaFragmentBuilderProvider)
          .put(com.zenlera.domrutv.features.showcase3.ShowcaseCatalogFragment.class, (Provider) AppComponentImpl.this.featureBuilderProvider)
          .put(ShowcaseDetailsFragment.class, (Provider) AppComponentImpl.this.showcaseDetailsFragmentBuilderProvider)
          .put(VideoPlayerFragment.class, (Provider) AppComponentImpl.this.videoPlayerFragmentBuilderProvider)
          .put(VideoPlayerShowcaseFragment.class, (Provider) AppComponentImpl.this.videoPlayerShowcaseFragmentBuilderProvider)
          .put(PasswordRecoveryFirstStepFragment.class, (Provider) firstStepFragmentBuilderProvider)
          .put(PasswordRecoverySecondStepFragment.class, (Provider) secondStepFragmentBuilderProvider)
          .build();
    }

    /**
     * Built per call from the 59-entry map; the activity and both step fragments use it.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * A new RegionListGateway over the scoped region service for each recovery presenter.
     */
    private com.zenlera.domrutv.business.gateway.RegionListGateway passwordRecoveryInteractor() {
      return com.zenlera.domrutv.di.passwordrecovery.RecoveryCodeRepositoryFactory.provideRecoveryCodeRepository(AppComponentImpl.this.regionServiceProvider.get());
    }

    /**
     * Router, the new gateway and the ResourceProvider.
     */
    private com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryPresenter passwordRecoveryPresenter() {
      return com.zenlera.domrutv.di.passwordrecovery.PasswordRecoveryPresenterFactory.providePasswordRecoveryPresenter(AppComponentImpl.this.screenRouterProvider.get(), passwordRecoveryInteractor(),
          AppComponentImpl.this.resourceProviderProvider.get());
    }

    /**
     * The first step's RegionGateway also wraps the region service.
     */
    private com.zenlera.domrutv.business.gateway.RegionGateway firstStepInteractor() {
      return com.zenlera.domrutv.di.passwordrecovery.CredentialsRepositoryFactory.provideCredentialsRepository(AppComponentImpl.this.regionServiceProvider.get());
    }

    /**
     * Context, router, the first-step gateway and the utils tracker.
     */
    private com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepPresenter firstStepPresenter() {
      return com.zenlera.domrutv.di.passwordrecovery.PasswordRecoveryInteractorFactory.providePasswordRecoveryInteractor(AppComponentImpl.this.appContextProvider.get(),
          AppComponentImpl.this.screenRouterProvider.get(), firstStepInteractor(), AppComponentImpl.this.analyticsTrackerProvider.get());
    }

    /**
     * The second step reads the contact service through the contactService alias.
     */
    private com.zenlera.domrutv.business.gateway.RecoveryGateway secondStepInteractor() {
      return com.zenlera.domrutv.di.passwordrecovery.RecoveryRepositoryFactory.provideRecoveryRepository(AppComponentImpl.this.contactService.get());
    }

    /**
     * Router, the recovery gateway, the ResourceProvider and the utils tracker.
     */
    private com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepPresenter secondStepPresenter() {
      return com.zenlera.domrutv.di.passwordrecovery.SecondStepPresenterFactory.provideSecondStepPresenter(AppComponentImpl.this.screenRouterProvider.get(), secondStepInteractor(),
          AppComponentImpl.this.resourceProviderProvider.get(), AppComponentImpl.this.analyticsTrackerProvider.get());
    }

    /**
     * Both step builder providers must be set in the constructor because the injector map reads
     * them.
     */
    private void initialize(PasswordRecoveryActivitySubcomponentBuilder builder) {
      firstStepFragmentBuilderProvider = new Provider<com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.Builder.BaseBuilder>() {
        @Override
        public com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.Builder.BaseBuilder get() {
          return new FirstStepFragmentSubcomponentBuilder();
        }
      };
      secondStepFragmentBuilderProvider = new Provider<com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.Builder.BaseBuilder>() {
        @Override
        public com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.Builder.BaseBuilder get() {
          return new SecondStepFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(PasswordRecoveryActivity activity) {
      injectPasswordRecoveryActivity(activity);
    }

    /**
     * The step fragments are seeded later through the injector passed here.
     */
    private PasswordRecoveryActivity injectPasswordRecoveryActivity(PasswordRecoveryActivity activity) {
      com.zenlera.domrutv.ui.InjectableActivityInjector.injectMembers(activity, fragmentInjector());
      com.zenlera.domrutv.ui.BaseActivityInjector.setPreferencesService(activity, AppComponentImpl.this.apiClientProvider.get());
      // monitorProvider is the same provider as appConfig, so this is the monitoring tracker that
      // the other activities receive.
      com.zenlera.domrutv.ui.BaseActivityInjector.setAnalytics(activity, AppComponentImpl.this.monitorProvider.get());
      com.zenlera.domrutv.ui.BaseActivityInjector.setAnalyticsTracker(activity, AppComponentImpl.this.analyticsTrackerProvider.get());
      com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryActivityInjector.setPresenter(activity, passwordRecoveryPresenter());
      return activity;
    }

    /**
     * The second-step fragment is injected with the activity's 59-entry injector and the
     * second-step presenter.
     */
    private final class SecondStepFragmentSubcomponentImpl implements com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.Builder {
      private SecondStepFragmentSubcomponentImpl(SecondStepFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PasswordRecoverySecondStepFragment fragment) {
        injectSecondStepFragment(fragment);
      }

      /**
       * Uses PasswordRecoveryActivitySubcomponentImpl.this.fragmentInjector, so nested lookups see
       * the step entries.
       */
      private PasswordRecoverySecondStepFragment injectSecondStepFragment(PasswordRecoverySecondStepFragment fragment) {
        com.zenlera.domrutv.ui.InjectableControllerInjector.injectMembers(fragment, PasswordRecoveryActivitySubcomponentImpl.this.fragmentInjector());
        com.zenlera.domrutv.ui.fragments.FragmentInjector.setAnalytics(fragment, AppComponentImpl.this.appConfig.get());
        com.zenlera.domrutv.ui.fragments.FragmentInjector.setAnalyticsTracker(fragment, AppComponentImpl.this.analyticsTrackerProvider.get());
        com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFragmentInjector.injectPresenter(fragment, PasswordRecoveryActivitySubcomponentImpl.this.secondStepPresenter());
        return fragment;
      }
    }

    /**
     * An unseeded build throws naming PasswordRecoverySecondStepFragment.
     */
    private final class SecondStepFragmentSubcomponentBuilder extends com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.Builder.BaseBuilder {
      private PasswordRecoverySecondStepFragment seedInstance;

      @Override
      public com.zenlera.domrutv.di.passwordrecovery.SecondStepFragmentModule.Builder build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PasswordRecoverySecondStepFragment.class.getCanonicalName()
              + " must be set");
        }
        return new SecondStepFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PasswordRecoverySecondStepFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }

    /**
     * The first-step fragment is injected the same way, with the first-step presenter.
     */
    private final class FirstStepFragmentSubcomponentImpl implements com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.Builder {
      private FirstStepFragmentSubcomponentImpl(FirstStepFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(PasswordRecoveryFirstStepFragment fragment) {
        injectFirstStepFragment(fragment);
      }

      /**
       * The activity-scoped injector and presenter are reached through
       * PasswordRecoveryActivitySubcomponentImpl.this.
       */
      private PasswordRecoveryFirstStepFragment injectFirstStepFragment(PasswordRecoveryFirstStepFragment fragment) {
        com.zenlera.domrutv.ui.InjectableControllerInjector.injectMembers(fragment, PasswordRecoveryActivitySubcomponentImpl.this.fragmentInjector());
        com.zenlera.domrutv.ui.fragments.FragmentInjector.setAnalytics(fragment, AppComponentImpl.this.appConfig.get());
        com.zenlera.domrutv.ui.fragments.FragmentInjector.setAnalyticsTracker(fragment, AppComponentImpl.this.analyticsTrackerProvider.get());
        com.zenlera.domrutv.features.passwordrecovery.FirstStepFragmentInjector.setPresenter(fragment, PasswordRecoveryActivitySubcomponentImpl.this.firstStepPresenter());
        return fragment;
      }
    }

    /**
     * An unseeded build throws naming PasswordRecoveryFirstStepFragment.
     */
    private final class FirstStepFragmentSubcomponentBuilder extends com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.Builder.BaseBuilder {
      private PasswordRecoveryFirstStepFragment seedInstance;

      @Override
      public com.zenlera.domrutv.di.passwordrecovery.FirstStepFragmentModule.Builder build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PasswordRecoveryFirstStepFragment.class.getCanonicalName()
              + " must be set");
        }
        return new FirstStepFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PasswordRecoveryFirstStepFragment fragment) {
        seedInstance = Preconditions.checkNotNull(fragment);
      }
    }
  }
    /**
     * Set to preferencesServiceProvider in initialize; activities and the TV channels presenter
     * read the preferences service through it.
     */
    private Provider<PreferencesService> apiClientProvider;

    /**
     * An unseeded build throws naming PasswordRecoveryActivity.
     */
    private final class PasswordRecoveryActivitySubcomponentBuilder extends PasswordRecoveryActivitySubcomponent.Builder {
        private PasswordRecoveryActivity activity;

        @Override
        public PasswordRecoveryActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(PasswordRecoveryActivity.class.getCanonicalName() + " must be set");
            }
            return new PasswordRecoveryActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PasswordRecoveryActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Adds SelectCityDialogFragment to its own injector map, so the select city dialog is
     * resolvable only under the login activity.
     */
    private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
        private Provider<SelectCityModule.SelectCitySubcomponent.Builder> selectCityBuilderProvider;

        private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {

            initialize(builder);
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
            // 58 entries: the 57 component-wide ones plus SelectCityDialogFragment.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(58).put(TrobberDialog.class, (Provider) chooserDialogInjector).put(GenericChooserDialog.PromptDialog.class, (Provider) promptDialogInjector).put(MainActivity.class, (Provider) mainActivityBuilderProvider).put(InAppActivity.class, (Provider) inAppActivityInjector).put(LoginActivity.class, (Provider) loginActivityInjector).put(PasswordRecoveryActivity.class, (Provider) passwordRecoveryActivityBuilderProvider).put(ApplicationsActivity.class, (Provider) applicationsActivityInjector).put(DiagnosticActivity.class, (Provider) diagnosticActivityInjector).put(FiltersActivity.class, (Provider) filtersActivityInjector).put(WelcomeActivity.class, (Provider) welcomeActivityInjector).put(ChoosePaymentTypeDialogFragment.class, (Provider) choosePaymentTypeInjector).put(BuyAssetDialogFragment.class, (Provider) buyAssetInjector).put(BuyAssetErrorDialogFragment.class, (Provider) buyAssetErrorInjector).put(ChooseStbDialogFragment.class, (Provider) chooseStbInjector).put(NoStbDialogFragment.class, (Provider) noStbInjector).put(PurchaseVariantDialogFragment.class, (Provider) purchaseVariantInjector).put(FavouriteFragment.class, (Provider) favouriteFragmentBuilderProvider).put(PurchaseFragment.class, (Provider) purchaseFragmentBuilderProvider).put(SupportFragment.class, (Provider) supportFragmentBuilderProvider).put(TvChannelsFragment.class, (Provider) tvChannelsInjector).put(DevManFragment.class, (Provider) devManInjector).put(AttachDeviceFragment.class, (Provider) attachDeviceInjector).put(SubscriptionFragment.class, (Provider) subscriptionFragmentInjector).put(SubscriptionProfileFragment.class, (Provider) subscriptionProfileFragmentInjector).put(SearchFragment.class, (Provider) searchFragmentBuilderProvider).put(EpgFragmentReloaded.class, (Provider) epgFragmentInjector).put(ProfileMasterFragment.class, (Provider) profileMasterFragmentBuilderProvider).put(ProfileInfoFragment.class, (Provider) profileInfoFragmentBuilderProvider).put(AddPhoneDialog.class, (Provider) addPhoneDialogBuilderProvider).put(AddEmailDialog.class, (Provider) addEmailDialogBuilderProvider).put(ConfirmPhoneDialog.class, (Provider) confirmPhoneDialogBuilderProvider).put(ConfirmEmailDialog.class, (Provider) confirmEmailDialogBuilderProvider).put(ParentControlFragment.class, (Provider) parentControlFragmentBuilderProvider).put(DialogChangePassword.class, (Provider) changePasswordInjector).put(ValidatePasswordDialog.class, (Provider) validatePasswordInjector).put(WatchEveryWherePlusDialogFragment.class, (Provider) watchEveryWherePlusBuilderProvider).put(WatchEveryWhereDialogFragment.class, (Provider) watchEveryWhereBuilderProvider).put(OpenParentControlDialog.class, (Provider) openParentControlBuilderProvider).put(NeedBuyChannelPackageDialog.class, (Provider) needBuyChannelPackageBuilderProvider).put(NeedBuySerialDialog.class, (Provider) needBuySerialBuilderProvider).put(TryAndBuyPackageDialog.class, (Provider) tryAndBuyPackageBuilderProvider).put(TryAndBuyFilmItemDialog.class, (Provider) tryAndBuyFilmItemBuilderProvider).put(ChannelListDialogFragment.class, (Provider) channelListBuilderProvider).put(EpgDatePickerDialogFragment.class, (Provider) epgDatePickerBuilderProvider).put(TimeZonesDialogFragment.class, (Provider) timeZonesDialogBuilderProvider).put(LocalReminderDialog.class, (Provider) localReminderDialogBuilderProvider).put(BaseDialog.class, (Provider) baseDialogBuilderProvider).put(OpenAdultContentDialog.class, (Provider) openAdultContentDialogBuilderProvider).put(NewChannelListDialogFragment.class, (Provider) newChannelListDialogBuilderProvider).put(BlockedChannelsDialog.class, (Provider) blockedChannelsDialogBuilderProvider).put(TelevisionFragment.class, (Provider) televisionFragmentBuilderProvider).put(MainscreenFragment.class, (Provider) mainscreenFragmentBuilderProvider).put(VideotekaFragment.class, (Provider) videotekaFragmentBuilderProvider).put(ShowcaseCatalogFragment.class, (Provider) featureBuilderProvider).put(ShowcaseDetailsFragment.class, (Provider) showcaseDetailsFragmentBuilderProvider).put(VideoPlayerFragment.class, (Provider) videoPlayerFragmentBuilderProvider).put(VideoPlayerShowcaseFragment.class, (Provider) videoPlayerShowcaseFragmentBuilderProvider).put(SelectCityDialogFragment.class, (Provider) selectCityBuilderProvider).build();
        }

        /**
         * Built per call; both the login activity and the select city dialog receive injectors
         * from here.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
        }

        /**
         * The SessionGateway wraps the region and auth services; the casts name the types these
         * providers already hold.
         */
        private SessionGateway buildUseCase() {
            return AuthRepositoryFactory.provideRepository((RegionService) settingsApi.get(), (AuthService) apiClient.get());
        }

        /**
         * Router, the new session gateway, a new region repository, a new access checker, the
         * utils tracker and the ResourceProvider.
         */
        private LoginPresenter buildLoginPresenter() {
            return LoginPresenterFactory.provideLoginPresenter(channelRepository.get(), buildUseCase(), createRegionRepository(), createServiceRegistry(), (AnalyticsTracker) utilsProvider2.get(), (ResourceProvider) utilsProvider.get());
        }

        /**
         * Must run in the constructor so the map built later finds a non-null select city
         * provider.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final LoginActivitySubcomponentBuilder builder) {
            this.selectCityBuilderProvider = new Provider<SelectCityModule.SelectCitySubcomponent.Builder>() {
                @Override
                public SelectCityModule.SelectCitySubcomponent.Builder get() {
                    return new SelectCityDialogSubcomponentBuilder();
                }
            };
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Besides the usual members, the activity gets the auth service through setApiClient and
         * the monitoring tracker a second time through LoginActivityInjector.setAnalytics.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            InjectableActivityInjector.injectMembers(instance, fragmentInjector());
            BaseActivityInjector.setPreferencesService(instance, (PreferencesService) apiClientProvider.get());
            BaseActivityInjector.setAnalytics(instance, appConfig.get());
            BaseActivityInjector.setAnalyticsTracker(instance, (AnalyticsTracker) utilsProvider2.get());
            LoginActivityInjector.setApiClient(instance, (AuthService) apiClient.get());
            LoginActivityInjector.setPresenter(instance, buildLoginPresenter());
            LoginActivityInjector.setAnalytics(instance, appConfig.get());
            return instance;
        }

        /**
         * Nested in the login subcomponent so it can use that subcomponent's fragment injector.
         */
        private final class SelectCityDialogSubcomponentImpl implements SelectCityModule.SelectCitySubcomponent {

            private SelectCityDialogSubcomponentImpl(SelectCityDialogSubcomponentBuilder builder) {

            }

            /**
             * A new region repository per presenter, plus the utils tracker.
             */
            private SelectCityPresenter createSelectCityPresenter() {
                return SelectCityModuleFactory.provideSelectCityPresenter(createRegionRepository(), (AnalyticsTracker) utilsProvider2.get());
            }

            @Override
            public void inject(SelectCityDialogFragment fragment) {
                injectSelectCityDialog(fragment);
            }

            /**
             * The unqualified fragmentInjector resolves to the enclosing
             * LoginActivitySubcomponentImpl method, so the dialog gets the 58-entry injector.
             */
            private SelectCityDialogFragment injectSelectCityDialog(SelectCityDialogFragment instance) {
                InjectableFragmentInjector.injectMembers(instance, fragmentInjector());
                DialogManagerBinder.bindAnalyticsTracker(instance, (AnalyticsTracker) utilsProvider2.get());
                com.zenlera.domrutv.ui.dialogs.selectcity.PresenterInjector.injectPresenter(instance, createSelectCityPresenter());
                return instance;
            }
        }

        /**
         * An unseeded build throws naming SelectCityDialogFragment.
         */
        private final class SelectCityDialogSubcomponentBuilder extends SelectCityModule.SelectCitySubcomponent.Builder {
            private SelectCityDialogFragment fragment;

            @Override
            public SelectCityModule.SelectCitySubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(SelectCityDialogFragment.class.getCanonicalName() + " must be set");
                }
                return new SelectCityDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(SelectCityDialogFragment instance) {
                this.fragment = Preconditions.checkNotNull(instance);
            }
        }
    }

    /**
     * An unseeded build throws naming LoginActivity.
     */
    private final class LoginActivitySubcomponentBuilder extends LoginActivitySubcomponent.Builder {
        private LoginActivity activity;

        @Override
        public LoginActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * In-app activity: its gateway and presenter both take the InAppModule copied from the
     * builder.
     */
    private final class InAppActivitySubcomponentImpl implements InAppActivitySubcomponent {
        private InAppModule inAppModule;

        private InAppActivitySubcomponentImpl(InAppActivitySubcomponentBuilder builder) {

            setModule(builder);
        }

        /**
         * Preferences, monitoring tracker, utils tracker, then the presenter; the fragment
         * injector uses the component-wide map.
         */
        private InAppActivity injectInAppActivity(InAppActivity instance) {
            InjectableActivityInjector.injectMembers(instance, fragmentInjector());
            BaseActivityInjector.setPreferencesService(instance, (PreferencesService) apiClientProvider.get());
            BaseActivityInjector.setAnalytics(instance, appConfig.get());
            BaseActivityInjector.setAnalyticsTracker(instance, (AnalyticsTracker) utilsProvider2.get());
            com.zenlera.domrutv.features.inapp.PresenterInjector.injectPresenter(instance, buildPresenter());
            return instance;
        }

        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
        }

        /**
         * The movie asset, auth and purchase services go into a new ProfileGateway per presenter.
         */
        private ProfileGateway createProfileGateway() {
            return InAppRepositoryFactory.provideNonNull(inAppModule, movieAssetServiceProvider.get(), (AuthService) apiClient.get(), (PurchaseService) purchaseServiceProvider.get());
        }

        /**
         * Module, router, the new gateway, the payment manager, the utils tracker and the
         * ResourceProvider.
         */
        private InAppPresenter buildPresenter() {
            return InAppFeatureFactory.provideNonNull(inAppModule, channelRepository.get(), createProfileGateway(), paymentManagerProvider.get(), (AnalyticsTracker) utilsProvider2.get(), (ResourceProvider) utilsProvider.get());
        }

        private void setModule(InAppActivitySubcomponentBuilder builder) {
            this.inAppModule = builder.inAppModule;
        }

        @Override
        public void inject(InAppActivity activity) {
            injectInAppActivity(activity);
        }
    }

    /**
     * A new InAppModule per build, set before the seed check.
     */
    private final class InAppActivitySubcomponentBuilder extends InAppActivitySubcomponent.Builder {
        private InAppModule inAppModule;
        private InAppActivity activity;

        @Override
        public InAppActivitySubcomponent build() {
            if (inAppModule == null) {
                this.inAppModule = new InAppModule();
            }
            if (activity == null) {
                throw new IllegalStateException(InAppActivity.class.getCanonicalName() + " must be set");
            }
            return new InAppActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(InAppActivity instance) {
            this.activity = Preconditions.checkNotNull(instance);
        }
    }


  /**
   * MainActivity's presenter combines routers, a repository over seven services, the router holder
   * and an access checker.
   */
  private final class MainActivitySubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    /**
     * Seven scoped services in fixed order: compilation, movie asset, purchase, notification,
     * auth, channel and parent control.
     */
    private NotificationGateway getMainRepository() {
      return MainRepositoryFactory.provideMainRepository(AppComponentImpl.this.compilationServiceProvider.get(),
          AppComponentImpl.this.movieAssetServiceProvider.get(),
          AppComponentImpl.this.purchaseServiceProvider.get(),
          AppComponentImpl.this.notificationServiceProvider.get(),
          AppComponentImpl.this.authServiceProvider.get(),
          AppComponentImpl.this.channelServiceProvider.get(),
          AppComponentImpl.this.parentControlServiceProvider.get());
    }

    /**
     * The router holder is the scoped one built from routerProvider, so it shares the router with
     * screenRouterProvider.
     */
    private MainPresenter getMainPresenter() {
      return MainPresenterFactory.provideMainPresenter(AppComponentImpl.this.screenRouterProvider.get(),
          AppComponentImpl.this.videoPlayerRouterProvider.get(), getMainRepository(),
          AppComponentImpl.this.routerHolderProvider.get(),
          AppComponentImpl.this.createServiceRegistry(), AppComponentImpl.this.analyticsTrackerProvider.get(),
          AppComponentImpl.this.resourceProviderProvider.get());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * setTracker receives the same monitoring tracker as setAnalytics.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
      InjectableActivityInjector.injectMembers(activity, getFragmentInjector());
      BaseActivityInjector.setPreferencesService(activity,
          AppComponentImpl.this.apiClientProvider.get());
      BaseActivityInjector.setAnalytics(activity, AppComponentImpl.this.appConfig.get());
      BaseActivityInjector.setAnalyticsTracker(activity, AppComponentImpl.this.analyticsTrackerProvider.get());
      MainActivityInjector.setPresenter(activity, getMainPresenter());
      MainActivityInjector.setTracker(activity, AppComponentImpl.this.appConfig.get());
      return activity;
    }
  }

  /**
   * An unseeded build throws naming MainActivity.
   */
  private final class MainActivitySubcomponentBuilder extends MainActivityModule.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivityModule.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Prompt dialogs get the child injector and the utils tracker only.
   */
  private final class PromptDialogSubcomponentImpl implements PromptDialogModule.PromptDialogSubcomponent {
    private PromptDialogSubcomponentImpl(PromptDialogSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    @Override
    public void inject(GenericChooserDialog.PromptDialog dialog) {
      injectPromptDialog(dialog);
    }

    private GenericChooserDialog.PromptDialog injectPromptDialog(GenericChooserDialog.PromptDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, getFragmentInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, AppComponentImpl.this.analyticsTrackerProvider.get());
      return dialog;
    }
  }

  /**
   * An unseeded build throws naming GenericChooserDialog.PromptDialog.
   */
  private final class PromptDialogSubcomponentBuilder extends PromptDialogModule.PromptDialogSubcomponent.Builder {
    private GenericChooserDialog.PromptDialog seedInstance;

    @Override
    public PromptDialogModule.PromptDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GenericChooserDialog.PromptDialog.class.getCanonicalName()
            + " must be set");
      }
      return new PromptDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GenericChooserDialog.PromptDialog dialog) {
      seedInstance = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Keyed in the map under TrobberDialog; the presenter comes from the DialogModule held here.
   */
  private final class ChooserDialogSubcomponentImpl implements ChooserDialogModule.ChooserDialogSubcomponent {
    private DialogModule chooserModule;

    private ChooserDialogSubcomponentImpl(ChooserDialogSubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          AppComponentImpl.this.buildInjectorMap(), Collections.emptyMap());
    }

    private void initialize(ChooserDialogSubcomponentBuilder builder) {
      chooserModule = builder.chooserModule;
    }

    @Override
    public void inject(TrobberDialog dialog) {
      injectChooserDialog(dialog);
    }

    /**
     * The presenter is produced from the module copied from the builder.
     */
    private TrobberDialog injectChooserDialog(TrobberDialog dialog) {
      InjectableFragmentInjector.injectMembers(dialog, getFragmentInjector());
      DialogManagerBinder.bindAnalyticsTracker(dialog, AppComponentImpl.this.analyticsTrackerProvider.get());
      TrobberInjector.injectPresenter(dialog, DialogModule_ProvideDialogFactory.proxyProvideDialog(chooserModule));
      return dialog;
    }
  }

  /**
   * dagger.android seeds the TrobberDialog; chooserModule has no setter, so build supplies the
   * module.
   */
  private final class ChooserDialogSubcomponentBuilder extends ChooserDialogModule.ChooserDialogSubcomponent.Builder {
    private DialogModule chooserModule;
    private TrobberDialog seedInstance;

    @Override
    public ChooserDialogModule.ChooserDialogSubcomponent build() {
      // A missing DialogModule is replaced with a default instance. The default is assigned
      // before the seed check, so a failed build still leaves the builder holding it.
      if (chooserModule == null) {
        chooserModule = new DialogModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(TrobberDialog.class.getCanonicalName() + " must be set");
      }
      return new ChooserDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TrobberDialog dialog) {
      seedInstance = Preconditions.checkNotNull(dialog);
    }
  }

  /**
   * Only application has a setter, so every build creates new AppModule, BusinessModule and
   * ApiModule instances.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private AppModule appModule;
    private BusinessModule businessModule;
    private ApiModule apiModule;
    private Application application;

    @Override
    public AppComponent build() {
      // Modules are defaulted before the Application check, so a failed build still leaves them
      // set on the builder.
      if (appModule == null) {
        appModule = new AppModule();
      }
      if (businessModule == null) {
        businessModule = new BusinessModule();
      }
      if (apiModule == null) {
        apiModule = new ApiModule();
      }
      // The Application is the only required input; without it no context-based provider could be
      // built.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Rejects null with NullPointerException and returns the builder for chaining.
     */
    @Override
    public AppComponentBuilder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }}
