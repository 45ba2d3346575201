/*
 * Reload event of type PURCHASE describing a change in an item's purchase state. Its fields are
 * filled through the nested Builder, whose build() copies each collected value into a new event.
 * Getters then expose the id, the content type, the availability, the purchase category and the
 * balance-purchase flag.
 */
package com.zenlera.core.api.events.reload;

import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.utils.purchase.PurchaseCategory;

/**
 * Event, associated with purchase state change
 */
public class PurchaseEvent extends BaseReloadEvent {

    public static class Builder {
        /**
         * Stays -1 when setId is never called, so an event built without it reports getId() as -1.
         */
        private long id = -1L;
        private ContentType type;
        private boolean available;
        private PurchaseCategory purchaseCategory;
        private boolean balancePurchase;

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setItemType(ContentType type) {
            this.type = type;
            return this;
        }

        public Builder setIsAvailable(boolean available) {
            this.available = available;
            return this;
        }

        public Builder setPurchaseCategory(PurchaseCategory purchaseCategory) {
            this.purchaseCategory = purchaseCategory;
            return this;
        }

        public Builder setIsBalancePurchase(boolean balancePurchase) {
            this.balancePurchase = balancePurchase;
            return this;
        }

        /**
         * Each call makes a new event from the builder's current values, so one builder can
         * produce several events; unset fields stay null or false.
         */
        public PurchaseEvent build() {
            PurchaseEvent event = new PurchaseEvent();
            event.id = id;
            event.type = type;
            event.available = available;
            event.purchaseCategory = purchaseCategory;
            event.balancePurchase = balancePurchase;
            return event;
        }
    }

    /**
     * Written only by Builder.build(), which as a nested member can reach these private fields.
     */
    private long id;
    private ContentType type;
    private boolean available;
    private PurchaseCategory purchaseCategory;
    private boolean balancePurchase;

    public long getId() {
        return id;
    }

    public ContentType getItemType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }

    public PurchaseCategory getPurchaseCategory() {
        return purchaseCategory;
    }

    public boolean isBalancePurchase() {
        return balancePurchase;
    }

    @Override
    protected ReloadEventType provideEventType() {
        return ReloadEventType.PURCHASE;
    }
}
