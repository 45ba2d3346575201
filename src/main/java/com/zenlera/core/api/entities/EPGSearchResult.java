/*
 * Specialises SearchResult for schedule items found in an EPG search.
 */
package com.zenlera.core.api.entities;

public class EPGSearchResult extends SearchResult<ScheduleItem> {
}
