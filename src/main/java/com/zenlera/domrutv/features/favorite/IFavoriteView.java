/*
 * Sets out what the favorites model calls on its screen: setFavorites receives movies paired with
 * compilations, and openVodCard opens one movie.
 */
package com.zenlera.domrutv.features.favorite;

import android.support.v4.util.Pair;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.IBaseView;

public interface IFavoriteView extends IBaseView {
    void setFavorites(Pair<Movie.MoviesList, Compilation.CompilationList> favorites);
    void openVodCard(Movie item);
}
