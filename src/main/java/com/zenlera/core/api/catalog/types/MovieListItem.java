/*
 * Catalog entry whose constructor tags it as ContentType.MOVIE.
 */
package com.zenlera.core.api.catalog.types;

import com.zenlera.core.api.models.ContentType;

public class MovieListItem extends CatalogItem {
    public MovieListItem() {
        this.type = ContentType.MOVIE;
    }
}
