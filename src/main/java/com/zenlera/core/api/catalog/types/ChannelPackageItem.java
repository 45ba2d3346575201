/*
 * Catalog entry whose constructor tags it as ContentType.CHANNEL_PACKAGE.
 */
package com.zenlera.core.api.catalog.types;

import com.zenlera.core.api.models.ContentType;

public class ChannelPackageItem extends CatalogItem {
    public ChannelPackageItem() {
        this.type = ContentType.CHANNEL_PACKAGE;
    }
}
