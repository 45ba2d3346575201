/*
 * Purchasable content with a private label string, readable only through getLabel2.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.PurchasableContent;

public class Label extends PurchasableContent {
    private String label;

    public String getLabel2() {
        return label;
    }
}
