/*
 * Operations the catalog model calls: the title is set before the movie list, and a card opens for
 * a chosen movie.
 */
package com.zenlera.domrutv.features.catalog;

import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface ICompilationAssetsCatalogView extends IBaseView {
    void setItems(List<Movie> movies);

    void setCatalogTitle(String compilationTitle);

    void openVodCard(Movie movie);
}
