/*
 * Common base type that every catalog entry type below extends.
 */
package com.zenlera.core.api.catalog.types;

import com.zenlera.core.api.content.ContentBase;

public class CatalogItem extends ContentBase {
}
