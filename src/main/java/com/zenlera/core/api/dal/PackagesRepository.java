/*
 * Caches the list of channel packages, built by pairing the billing API's package list with the
 * channels repository's data so each package refers to the repository's channel objects. The list
 * is reloaded when the authorization state changes after its first emission, when a purchase
 * message arrives through onNext, and after a package is activated or deactivated, which also
 * reloads channels.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.Package.PackageList;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.utils.cache.ICache;

import rx.Observable;
import rx.Observer;

public class PackagesRepository extends CachedRepository<PackageList> implements Observer<PurchaseMessage.PurchaseGcmMessage> {

    public PackagesRepository(AuthManager auth, ICache cache) {
        super(cache);
        // skip(1) ignores the first emitted auth state, so only later changes trigger a reload.
        auth.authorizedStateEvents
                .skip(1)
                .subscribe(authLevel -> update());

    }

    @Override
    protected Class<PackageList> getDataClass() {
        return PackageList.class;
    }

    @Override
    protected Observable<PackageList> loadFromNetwork() {
        // combineLatest rebuilds the list whenever either source emits again, once both have
        // emitted at least once.
        return Observable.combineLatest(
                ErCore.billingApi().getChannelPackages(),
                ErCore.repos().channels().getData(),
                (packagesRes, channels) -> combine(packagesRes.collection, channels));
    }

    private PackageList combine(PackageList packages, Channel.ChannelsList channels) {
        if (packages != null) {
            for (Package p : packages) {
                int size = p.channels.size();
                for (int i = 0; i < size; i++) {
                    // indexOf relies on the channel's equals; each match is replaced in place by
                    // the repository's instance, and unmatched channels stay as loaded.
                    int index = channels.indexOf(p.channels.get(i));
                    if (index != -1) {
                        p.channels.set(i, channels.get(index));
                    }
                }
            }
        } else {
            // A null collection from the billing API yields an empty list instead of null.
            packages = new PackageList();
        }
        return packages;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(PurchaseMessage.PurchaseGcmMessage purchaseGcmMessage) {
        update();
    }

    public Observable<Result> activatePackage(long packageId, String nuid) {
        return ErCore.billingApi().activateChannelPackage(packageId, nuid).doOnNext(result -> {
            update();
            ErCore.repos().channels().update();
        });
    }

    public Observable<Result> deactivatePackage(long packageId, String nuid) {
        return ErCore.billingApi().deactivateChannelPackage(packageId, nuid).doOnNext(result -> {
            update();
            ErCore.repos().channels().update();
        });
    }
}
