/*
 * Declares an empty class with neither fields nor methods present.
 */
package com.zenlera.core.api.data.epg.model.item;

public class ScheduleRow {
}
