/*
 * Runs fulfillments and clears each stored purchase once its request returns a successful result.
 * A background poll reloads the stored purchases and keeps those tagged with the signed-in user's
 * id. It builds a purchasing fulfillment for each and sends it through the same fulfill path,
 * logging each result or error.
 */
package com.zenlera.domrutv.utils.payment;

import android.annotation.SuppressLint;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.domrutv.utils.AppPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PaymentManager {

    private static PaymentManager instance;

    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public Observable<Result> fulfill(Fulfillment fulfillment) {
        // Results are observed on the Android main thread, so acknowledgeResult and subscribers
        // run there.
        return fulfillment.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Result result) -> acknowledgeResult(fulfillment, result));
    }

    private static void acknowledgeResult(Fulfillment fulfillment, Result result) throws Exception {
        // A null or failed result leaves the purchase stored, so the next poll tries it again.
        if (result != null && !result.isFailure()) {
            AppPrefs.removePurchaseInfo(fulfillment.getPurchaseInfo());
        }
    }

    // Every 15 minutes, retries the stored purchases that belong to the signed-in user.
    @SuppressLint("CheckResult")
    public void schedulePolling() {
        // Captured once, at scheduling time, and reused for every log line from the background
        // chain.
        CallSite caller = CallSite.captureSkipping(1);
        // interval waits the full 900 seconds before its first tick. Each tick reloads the whole
        // stored list, so an unacknowledged purchase is retried on every tick. An error that
        // reaches subscribe ends the subscription, and with it the polling, until schedulePolling
        // is called again.
        Observable.interval(900, TimeUnit.SECONDS, Schedulers.io())
                .map(PaymentManager::loadPurchases)
                .flatMap(Observable::fromIterable)
                .filter(PaymentManager::isUserIdSet)
                .filter(PaymentManager::isOwnedByCurrentUser)
                .flatMap(PaymentManager::fulfillOne)
                .filter(com.annimon.stream.Optional::isPresent)
                .map(com.annimon.stream.Optional::get)
                .flatMap(this::fulfill)
                .subscribe(result -> logResult(caller, result), e -> logError(caller, e));
    }

    private static List<PurchaseInfo> loadPurchases(Long ignored) throws Exception {
        return AppPrefs.getPurchaseInfos();
    }

    private static boolean isUserIdSet(PurchaseInfo o) throws Exception {
        // Compares only the session's user id with the empty string; the purchase argument is not
        // read.
        return !CoreClient.getSessionManager().getUserId().equals("");
    }

    private static boolean isOwnedByCurrentUser(PurchaseInfo p) throws Exception {
        return p.getPurchaseItem().getTag().equals(CoreClient.getSessionManager().getUserId());
    }

    private static ObservableSource<com.annimon.stream.Optional<Fulfillment>> fulfillOne(PurchaseInfo purchaseInfo) throws Exception {
        // Always requests a purchasing fulfillment; categories the factory does not handle give an
        // empty Optional, which is filtered out next.
        return Observable.just(com.annimon.stream.Optional.ofNullable(BaseFulfillment.create(purchaseInfo, true)));
    }

    private static void logResult(CallSite caller, Result result) throws Exception {
        Logger.tag("PaymentManager")
                .warnWithCaller(caller, String.valueOf(result.result));
    }

    private static void logError(CallSite caller, Throwable t) throws Exception {
        Logger.tag("PaymentManager")
                .errorWithThrowable(caller, t, "tryToFulfillPayments");
    }
}
