/*
 * MediaItem subtype that adds no fields or behaviour of its own.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.MediaItem;

public class BundleItem extends MediaItem {
}
