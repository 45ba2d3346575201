/*
 * Purchase kinds, each with a numeric code from 1 to 6 that is kept apart from the constant's
 * ordinal.
 */
package com.zenlera.core.utils.purchase;

public enum PurchaseCategory {

    TVOD(1),
    COMPILATION(2),
    SLOT_ADD(3),
    CATCHUP(4),
    PACKAGE(5),
    WATCH_EVERYWHERE(6);

    private int category;

    PurchaseCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }
}
