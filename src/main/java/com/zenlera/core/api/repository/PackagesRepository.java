/*
 * Builds the channel package list by pairing the middleware's packages with the synced channel
 * list. fetchRemoteData combines both sources and, on each combination, swaps every package's
 * channel entries for the full Channel objects from the channel repository. fetchPackage then
 * finds, in the stored list, the package that holds a given channel. Purchase messages received
 * through onNext trigger reload().
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Channel.ChannelsList;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.Package.PackageList;
import com.zenlera.core.api.entities.Package.PackagesResult;
import com.zenlera.core.api.gcm.PurchaseMessage.PurchaseGcmMessage;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.PlayerRxTransformers;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.storage2.Storage;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PackagesRepository extends ObservingRepository<PackageList> implements PackageService, Observer {

  private final MiddleWareService service;

  public PackagesRepository(AuthService authService,
                            Storage storage,
                            MiddleWareService service) {
    super(authService, storage);
    this.service = service;
  }

  /**
   * Unlike the other ObservingRepository subclasses here, fetchRemote reuses the same network pipeline
   * as fetchRemoteData.
   */
  @Override
  protected Observable<Optional<PackageList>> fetchRemote() {
    return fetchRemoteData().map(Optional::ofNullable);
  }

  @Override
  protected Class<PackageList> getDataClass() {
    return PackageList.class;
  }

  @Override
  protected Observable<PackageList> fetchRemoteData() {
    // combineLatest waits until both sources have emitted, then rebuilds the list on every new
    // package response or channel list, so later channel updates refresh the packages too.
    return Observable.combineLatest(
        service.getChannelPackages().compose(PlayerRxTransformers::retryWithBackoff),
        CoreClient.getSyncManagerInstance().getChannelRepo().get(),
        this::buildPackages);
  }

  private PackageList buildPackages(PackagesResult result, Optional channels) throws Exception {
    // An absent channel list becomes null, which leaves each package's channels as the server sent
    // them.
    return attachChannels(result.collection, (ChannelsList) OptionalUtils.orNull(channels));
  }

  private PackageList attachChannels(PackageList updated, ChannelsList channels) {
    // A null collection gives an empty PackageList rather than an error.
    if (updated != null) {
      for (Package updatedPackage : updated) {
        // A package without channels is logged and given an empty list. The continue skips
        // enrichPackage, so the immutable Collections.emptyList() is never written to.
        if (updatedPackage.channels == null) {
          final IllegalArgumentException channelsIsNull = new IllegalArgumentException("IPTVA-1761 : приставка привязана к договору с архивным пакетом " + updatedPackage.toString());
          Logger.tag("PackagesRepository").errorThrowable(CallSite.capture(), channelsIsNull);
          updatedPackage.channels = Collections.emptyList();
          continue;
        }
        enrichPackage(channels, updatedPackage);
      }

      return updated;
    } else {
      return new PackageList();
    }
  }

  private void enrichPackage(ChannelsList channels, Package updatedPackage) {
    if (channels == null) return;
    // Each entry is replaced in place by the channel list's object with the same id, while an id
    // that isn't found (index -1) keeps the server's entry. Example: a package with channel ids 1
    // and 2, checked against a list holding only 2, ends with the server's 1 and the synced 2.
    int cnt = updatedPackage.channels.size();
    for (int i = 0; i < cnt; i++) {
      Channel ch = updatedPackage.channels.get(i);

      int pos = channels.indexById(ch.id);
      if (pos != -1) {
        updatedPackage.channels.set(i, channels.get(pos));
      }
    }
  }

  @Override
  public final Observable<Package> fetchPackage(long channelId) {
    // Every emission of get() is looked up again, so subscribers receive a fresh package whenever
    // the stored list changes.
    return get()
        .map(PackagesRepository::unwrapPackages)
        .map(list -> findPackageByChannel(channelId, list));
  }

  /**
   * A result failing the isPresent() check ends the observable with IllegalArgumentException instead of
   * emitting a value.
   */
  private static PackageList unwrapPackages(Optional<PackageList> result) throws Exception {
    if (!result.isPresent()) throw new IllegalArgumentException();
    return result.get();
  }

  private static Package findPackageByChannel(long channelId, PackageList cached) throws Exception {
    return cached.getPackageByChannelId(channelId);
  }


  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(Object t) {
    // Any value other than a PurchaseGcmMessage makes this cast throw ClassCastException.
    handlePurchase((PurchaseGcmMessage) t);
  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onComplete() {

  }

  public void handlePurchase(PurchaseGcmMessage message) {
    reload();
  }
}
