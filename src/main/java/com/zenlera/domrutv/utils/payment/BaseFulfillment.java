/*
 * Holds one stored purchase and turns it into a backend request whose completion posts a purchase
 * event to the playback reporter. The static factory picks a subclass by purchase category. Each
 * subclass's execute assigns the request field and then calls this class's execute, which must
 * come last because it reads that field.
 */
package com.zenlera.domrutv.utils.payment;

import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.events.PurchaseEvent;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.domrutv.App;

import io.reactivex.Observable;

public abstract class BaseFulfillment implements Fulfillment {

    /**
     * Set once by the constructor; subclasses read it to build their request.
     */
    PurchaseInfo purchaseInfo;
    private boolean purchasing;
    /**
     * Null until a subclass's execute assigns it.
     */
    Observable<Result> request;

    @Override
    public Observable<Result> execute() {
        // The event is posted only on completion, so a request that ends in an error posts
        // nothing.
        return this.request.doOnComplete(() -> BaseFulfillment.this.postPurchaseEvent());
    }

    private void postPurchaseEvent() throws Exception {
        App.getPlaybackReporter().postEvent(new PurchaseEvent(getEventAssetId(), this.purchaseInfo.getPurchaseItem().getProductId(), this.purchaseInfo.getPurchaseItem().getCategory().toString()));
    }

    public static Fulfillment create(PurchaseInfo info, boolean purchasing) {
        switch (info.getPurchaseItem().getCategory()) {
            case SLOT_ADD:
                return new SlotAddFulfillment(info);
            case CATCHUP:
                return new CatchupFulfillment(info, purchasing);
            case WATCH_EVERYWHERE:
                return new WatchEverywhereFulfillment(info, purchasing);
            case TVOD:
                return new TvodFulfillment(info);
            case COMPILATION:
                return new CompilationFulfillment(info, purchasing);
            case PACKAGE:
                return new PackageFulfillment(info, purchasing);
            default:
                // Any other category yields null; the polling chain wraps the result in an
                // Optional and drops it.
                return null;
        }
    }

    private long getEventAssetId() {
        switch (this.purchaseInfo.getPurchaseItem().getCategory()) {
            case TVOD:
            case COMPILATION:
            case PACKAGE:
                return this.purchaseInfo.getAssetId();
            default:
                // Every other category, such as SLOT_ADD or CATCHUP, reports asset id 0.
                return 0;
        }
    }

    protected BaseFulfillment(PurchaseInfo info, boolean purchasing) {
        this.purchaseInfo = info;
        this.purchasing = purchasing;
    }

    @Override
    public PurchaseInfo getPurchaseInfo() {
        return this.purchaseInfo;
    }

    public boolean isPurchasing() {
        return this.purchasing;
    }
}
