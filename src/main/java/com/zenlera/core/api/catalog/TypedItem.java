/*
 * MediaItem subtype with a type parameter and no members of its own.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.MediaItem;

public class TypedItem<T> extends MediaItem {
}
