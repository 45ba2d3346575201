/*
 * Catalog entry whose constructor tags it as ContentType.OFFER.
 */
package com.zenlera.core.api.catalog.types;

import com.zenlera.core.api.models.ContentType;

public class OfferItem extends CatalogItem {
    public OfferItem() {
        this.type = ContentType.OFFER;
    }
}
