/*
 * Catalog entry whose constructor tags it as ContentType.SCHEDULE.
 */
package com.zenlera.core.api.catalog.types;

import com.zenlera.core.api.models.ContentType;

public class ScheduleItem2 extends CatalogItem {
    public ScheduleItem2() {
        this.type = ContentType.SCHEDULE;
    }
}
