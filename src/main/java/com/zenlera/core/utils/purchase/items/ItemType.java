/*
 * Whether an item is consumable or a subscription; UNDEFINED covers unmapped offer types.
 */
package com.zenlera.core.utils.purchase.items;

public enum ItemType {
    UNDEFINED,
    CONSUMABLE,
    SUBSCRIPTION,
}
