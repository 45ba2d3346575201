/*
 * Payload of a purchase push event with accessors that delegate to the purchase it carries.
 */
package com.zenlera.core.api.gcm;

import com.zenlera.core.api.entities.Purchase;
import com.zenlera.core.api.models.ContentType;

public class PurchaseMessage {

    public static final String GCM_EVENT_NAME = "purchase";

    public Purchase purchase;

    public static class PurchaseGcmMessage extends GcmMessage<PurchaseMessage>{

        /**
         * Each accessor needs both payload and payload.purchase to be non-null.
         */
        public boolean isAvailable(){
            return payload.purchase.isAvailable();
        }

        public long getId(){
            return payload.purchase.asset_id;
        }

        public ContentType getItemType(){
            return  payload.purchase.asset_type;
        }

        public boolean isBalancePurchase(){
            return payload.purchase.isBalancePurchase();
        }
    }
}
