/*
 * Lists the four kinds a Filterable entry can report through getType.
 */
package com.zenlera.core.api.entities.filters;

public enum FilterType {
    FILTER, MORE, ADDITIONAL, RESET;
}
