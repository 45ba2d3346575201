/*
 * A monitoring event with subtype inapp.error that records the purchase item involved and the
 * integer error code reported for the failed in-app operation.
 */
package com.zenlera.core.api.events;

import com.zenlera.core.utils.purchase.items.PurchaseItem;

public class InAppErrorEvent extends MonitorEvent<InAppErrorEvent.InAppErrorData> {

    private static final String EVENT_NAME = "inapp.error";
    public static class InAppErrorData extends MonitorData {

        /**
         * The PurchaseItem is stored by reference, so the serialized payload includes whatever
         * fields that object holds at serialization time.
         */
        public final PurchaseItem purchaseItem;
        public final int errorCode;

        public InAppErrorData(PurchaseItem purchaseItem, int errorCode) {
            super(EVENT_NAME);
            this.purchaseItem = purchaseItem;
            this.errorCode = errorCode;
        }
    }
    public InAppErrorEvent(PurchaseItem purchaseItem, int errorCode) {
        setData(new InAppErrorData(purchaseItem, errorCode));
    }

}
