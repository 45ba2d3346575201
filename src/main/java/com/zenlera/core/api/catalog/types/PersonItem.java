/*
 * Catalog entry whose constructor tags it as ContentType.PERSON.
 */
package com.zenlera.core.api.catalog.types;

import com.zenlera.core.api.models.ContentType;

public class PersonItem extends CatalogItem {
    public PersonItem() {
        this.type = ContentType.PERSON;
    }
}
