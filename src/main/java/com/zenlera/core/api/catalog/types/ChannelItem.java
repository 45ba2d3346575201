/*
 * Catalog entry whose constructor tags it as ContentType.CHANNEL.
 */
package com.zenlera.core.api.catalog.types;

import com.zenlera.core.api.models.ContentType;

public class ChannelItem extends CatalogItem {
    public ChannelItem() {
        this.type = ContentType.CHANNEL;
    }
}
