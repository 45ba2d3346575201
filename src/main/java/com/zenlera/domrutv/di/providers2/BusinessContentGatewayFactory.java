/*
 * Supplies the ContentGateway by resolving eleven service providers and passing their values to
 * AppModule.provideContentGateway. get() forwards the stored providers to provideInstance, which
 * calls get() on each in argument order, and the proxy method then checks the module's result for
 * null. Each call yields a new ShowcaseInteractor, since the module constructs one every time; the
 * factory itself caches nothing.
 */
package com.zenlera.domrutv.di.providers2;

import com.zenlera.core.api.data.service.AccountInfoService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.CatchupService;
import com.zenlera.core.api.data.service.ChannelInfoService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.ChannelStateService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.PageService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.core.api.data.service.StatusService;
import com.zenlera.core.api.data.service.VodService;
import com.zenlera.domrutv.business.gateway.ContentGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per gateway service and no other state; the eleven fields are final, set once
 * in the constructor and never reassigned.
 */
public final class BusinessContentGatewayFactory implements Factory<ContentGateway> {
  /**
   * Providers are stored rather than their values, so services are only requested when get() runs,
   * not when the factory is built.
   */
  private final Provider<CatalogService> catalogServiceProvider;

  private final Provider<MovieAssetService> movieAssetServiceProvider;

  private final Provider<ChannelService> channelServiceProvider;

  private final Provider<PageService> pageServiceProvider;

  private final Provider<CatchupService> catchupServiceProvider;

  private final Provider<ChannelStateService> channelStateServiceProvider;

  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<VodService> vodServiceProvider;

  private final Provider<StatusService> statusServiceProvider;

  private final Provider<AccountInfoService> accountInfoServiceProvider;

  private final Provider<ChannelInfoService> channelInfoServiceProvider;

  /**
   * This parameter order is the order that provideInstance, create and the proxy also use; every
   * provider has a different type argument, so passing a pair in swapped positions fails to
   * compile instead of miswiring the gateway.
   */
  public BusinessContentGatewayFactory(Provider<CatalogService> catalogServiceProvider,
      Provider<MovieAssetService> movieAssetServiceProvider,
      Provider<ChannelService> channelServiceProvider, Provider<PageService> pageServiceProvider,
      Provider<CatchupService> catchupServiceProvider,
      Provider<ChannelStateService> channelStateServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider, Provider<VodService> vodServiceProvider,
      Provider<StatusService> statusServiceProvider,
      Provider<AccountInfoService> accountInfoServiceProvider,
      Provider<ChannelInfoService> channelInfoServiceProvider) {
    this.catalogServiceProvider = catalogServiceProvider;
    this.movieAssetServiceProvider = movieAssetServiceProvider;
    this.channelServiceProvider = channelServiceProvider;
    this.pageServiceProvider = pageServiceProvider;
    this.catchupServiceProvider = catchupServiceProvider;
    this.channelStateServiceProvider = channelStateServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.vodServiceProvider = vodServiceProvider;
    this.statusServiceProvider = statusServiceProvider;
    this.accountInfoServiceProvider = accountInfoServiceProvider;
    this.channelInfoServiceProvider = channelInfoServiceProvider;
  }

  @Override
  public ContentGateway get() {
    // Delegates to the static path so instance and static callers share one route to the module.
    return provideInstance(catalogServiceProvider, movieAssetServiceProvider, channelServiceProvider, pageServiceProvider, catchupServiceProvider, channelStateServiceProvider, purchaseServiceProvider, vodServiceProvider, statusServiceProvider, accountInfoServiceProvider, channelInfoServiceProvider);
  }

  public static ContentGateway provideInstance(Provider<CatalogService> catalogServiceProvider,
      Provider<MovieAssetService> movieAssetServiceProvider,
      Provider<ChannelService> channelServiceProvider, Provider<PageService> pageServiceProvider,
      Provider<CatchupService> catchupServiceProvider,
      Provider<ChannelStateService> channelStateServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider, Provider<VodService> vodServiceProvider,
      Provider<StatusService> statusServiceProvider,
      Provider<AccountInfoService> accountInfoServiceProvider,
      Provider<ChannelInfoService> channelInfoServiceProvider) {
    // Arguments are evaluated left to right, so the providers are resolved in parameter order; if
    // one throws, the ones after it are not queried and no gateway is built.
    return proxyProvideContentGateway(catalogServiceProvider.get(), movieAssetServiceProvider.get(), channelServiceProvider.get(), pageServiceProvider.get(), catchupServiceProvider.get(), channelStateServiceProvider.get(), purchaseServiceProvider.get(), vodServiceProvider.get(), statusServiceProvider.get(), accountInfoServiceProvider.get(), channelInfoServiceProvider.get());
  }

  /**
   * Only wraps the constructor; it yields the same object as calling it directly.
   */
  public static BusinessContentGatewayFactory create(Provider<CatalogService> catalogServiceProvider,
      Provider<MovieAssetService> movieAssetServiceProvider,
      Provider<ChannelService> channelServiceProvider, Provider<PageService> pageServiceProvider,
      Provider<CatchupService> catchupServiceProvider,
      Provider<ChannelStateService> channelStateServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider, Provider<VodService> vodServiceProvider,
      Provider<StatusService> statusServiceProvider,
      Provider<AccountInfoService> accountInfoServiceProvider,
      Provider<ChannelInfoService> channelInfoServiceProvider) {
    return new BusinessContentGatewayFactory(catalogServiceProvider, movieAssetServiceProvider, channelServiceProvider, pageServiceProvider, catchupServiceProvider, channelStateServiceProvider, purchaseServiceProvider, vodServiceProvider, statusServiceProvider, accountInfoServiceProvider, channelInfoServiceProvider);
  }

  /**
   * Takes already resolved services, for callers that hold instances instead of providers, and
   * forwards them unchanged and in the same order to the module.
   */
  public static ContentGateway proxyProvideContentGateway(CatalogService catalogService,
      MovieAssetService movieAssetService, ChannelService channelService, PageService pageService,
      CatchupService catchupService, ChannelStateService channelStateService,
      PurchaseService purchaseService, VodService vodService, StatusService statusService,
      AccountInfoService accountInfoService, ChannelInfoService channelInfoService) {
    // checkNotNull returns the gateway unchanged when it is non-null and otherwise throws a
    // NullPointerException carrying the given message, so a consumer never receives a null gateway
    // from this factory.
    return Preconditions.checkNotNull(AppModule.provideContentGateway(catalogService, movieAssetService, channelService, pageService, catchupService, channelStateService, purchaseService, vodService, statusService, accountInfoService, channelInfoService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
