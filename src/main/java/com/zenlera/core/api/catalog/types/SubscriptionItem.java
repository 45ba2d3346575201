/*
 * Catalog entry whose constructor tags it as ContentType.SUBSCRIPTION.
 */
package com.zenlera.core.api.catalog.types;

import com.zenlera.core.api.models.ContentType;

public class SubscriptionItem extends CatalogItem {
    public SubscriptionItem() {
        this.type = ContentType.SUBSCRIPTION;
    }
}
