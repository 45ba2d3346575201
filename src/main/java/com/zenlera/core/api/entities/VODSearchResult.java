/*
 * Search result whose items are Movie objects.
 */
package com.zenlera.core.api.entities;

public class VODSearchResult extends SearchResult<Movie> {
}
