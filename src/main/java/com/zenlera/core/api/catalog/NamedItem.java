/*
 * Content item whose id is its key's hashCode, so the key must be non-null.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.ContentBase;

public class NamedItem extends ContentBase {

    public String key;

    public NamedItem(String key) {
        this.id = key.hashCode();
        this.key = key;
    }
}
