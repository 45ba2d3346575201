/*
 * Builds a slot-addition item whose description is the given slot title; its price and product ID
 * are fixed.
 */
package com.zenlera.core.utils.purchase.items;

import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseItemBuilder;

public class SlotAddItemFactory {

    public static PurchaseItem create(String slotTitle) {
        return new PurchaseItemBuilder().build(PurchaseCategory.SLOT_ADD, slotTitle);
    }
}
