/*
 * Keeps the signed-in user's purchase list cached through the authorized cached base class and
 * answers ownership questions from it. The list is fetched from the API, and a purchase push
 * message or a successful billing call (direct SVOD purchase or acknowledgement) calls update() to
 * refresh it. Queries such as remainingTime, purchasedMovies and assetPurchaseStates map over
 * getData(). purchasedMovies resolves ids through the assets repository, and assetPurchaseStates
 * falls back to a billing probe for compilation members.
 */
package com.zenlera.core.api.dal;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.AuthManager;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.DirectPurchaseTransaction;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Purchase;
import com.zenlera.core.api.entities.Rights;
import com.zenlera.core.api.entities.SvodPurchaseState;
import com.zenlera.core.api.gcm.PurchaseMessage;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.core.utils.cache.ICache;
import com.google.common.collect.Iterables;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

public class PurchasesRepository extends AuthorizedCachedRepository<Purchase.PurchaseList> implements Observer<PurchaseMessage.PurchaseGcmMessage> {

    public PurchasesRepository(AuthManager authManager, ICache cache) {
        super(authManager, cache);
    }

    @Deprecated
    public boolean isPurchase(long id) {
        // Consults only the in-memory copy and returns false when it isn't valid, without loading
        // anything.
        return valid(memory) && memory.includes(id);
    }

    public Observable<Long> remainingTime(final long id) {
        return getData().map((Func1<Purchase.PurchaseList, Long>) p -> {

            long now = TimeUtils.getCurrentTime();

            // Returns the time left on the first active, unexpired right for this asset;
            // expiration 5000 with now 3000 gives 2000, and no match gives 0.
            for (Purchase purchase : p) {
                Rights rights = purchase.getRights();
                if(rights !=null) {
                    if (rights.assetId == id && rights.expirationTime > now && rights.isActive) {
                        return rights.expirationTime - now;
                    }
                }
            }

            return 0L;
        });
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(PurchaseMessage.PurchaseGcmMessage message) {
        // The message content is ignored; any message just triggers a reload.
        update();
    }

    @Override
    protected Purchase.PurchaseList getEmptyData() {
        return new Purchase.PurchaseList();
    }


    @Override
    protected Observable<Purchase.PurchaseList> loadFromNetworkAuthorized() {
        // The query argument is passed through unchanged, and only the response's collection is
        // kept.
        return RxJavaInterop.toV1Observable(ErCore.api().requestPurchase("3,4,5"), BackpressureStrategy.BUFFER).map(p -> p.collection);
    }

    public Observable<Movie> directPurchaseSVOD(Movie asset, long offerId) {
        // Emits the asset passed in rather than the billing response, and refreshes purchases
        // after success.
        return ErCore.billingApi()
                .directPurchaseSVOD(asset.id, offerId)
                .map(p -> asset)
                .doOnNext(movie -> update());
    }

    public Observable<DirectPurchaseTransaction> acknowledgeDirectPurchase(DirectPurchaseTransaction tx, String pin) {
        // Emits the same transaction object back and refreshes purchases after success.
        return ErCore.billingApi()
                .acknowledgeDirectPurchase(tx.tx_id, pin)
                .map(p -> tx)
                .doOnNext(txx -> update());
    }

    public Observable<List<Movie>> purchasedMovies() {
        // The looked-up assets are sorted by purchase expiration, then anything for which isMovie
        // is false is dropped.
        return getData().flatMap(purchases -> {
            // Ids keep purchase order, and duplicates are kept.
            final List<Long> list = Stream.of(purchases).map(purchase -> purchase.asset_id).collect(Collectors.toList());
            Long[] ids = Iterables.toArray(list, Long.class);

            return ErCore.repos().assets().getMovies(ids).map(assets -> sortMoviesByPurchases(assets, purchases));
        }).map(assets -> Stream.of(assets).filter(Movie::isMovie).collect(Collectors.toList()));
    }

    private List<Movie> sortMoviesByPurchases(List<Movie> assets, Purchase.PurchaseList purchases) {
        // Compares m2 against m1, so later expirations come first: 200 sorts before 100.
        Collections.sort(assets, (m1, m2) -> Long.valueOf(purchases.expirationTime(m2.id)).compareTo(purchases.expirationTime(m1.id)));
        return assets;
    }

    @Override
    protected Class<Purchase.PurchaseList> getDataClass() {
        return Purchase.PurchaseList.class;
    }

    /**
     * Checks in this order: null gives false, free gives true, logged out gives false, then an
     * owned asset or owned root asset gives true.
     */
    public Observable<Boolean> assetPurchaseStates(Movie asset) {
        if (asset == null) {
            return Observable.just(false).observeOn(AndroidSchedulers.mainThread());
        }

        if(asset.isFreeAsset()) {
            return Observable.just(true).observeOn(AndroidSchedulers.mainThread());
        }
        if (!ErCore.auth().isLogged()) {
            return Observable.just(false).observeOn(AndroidSchedulers.mainThread());
        }

        return getData().flatMap(purchases -> {
            if (purchases.includes(asset.id) || purchases.includes(asset.rootAssetId)) {
                return Observable.just(true).observeOn(AndroidSchedulers.mainThread());
            }

            // A compilation member that is not adult is answered by probing the SVOD state of its
            // root asset; adult members give false.
            if (asset.includedInCompilation()) {
                if (asset.isAdult()) {
                    return Observable.just(false).observeOn(AndroidSchedulers.mainThread());
                }

                // probe the SVOD purchase state of the root asset
                return RxJavaInterop.toV1Observable(ErCore.api()
                        .getMovie(asset.rootAssetId), BackpressureStrategy.BUFFER)
                        .flatMap(result -> {
                            // Uses the first returned movie and its first offer for the probe.
                            Movie rootAsset = result.collection.get(0);
                            return ErCore.billingApi()
                                    .probeSVODPurchase(rootAsset.id, rootAsset.offers.get(0).id)
                                    .map(purchaseState -> purchaseState.status);
                        });
            }

            return Observable.just(false).observeOn(AndroidSchedulers.mainThread());
        });
    }

    public Observable<Boolean> checkAssetPurchased(Movie asset) {
        // take(1) gives a single answer and completes even if getData keeps emitting.
        return assetPurchaseStates(asset).take(1);
    }
}
