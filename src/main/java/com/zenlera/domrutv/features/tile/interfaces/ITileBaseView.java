/*
 * Shared view contract for tile rows: it takes the movie list, a single selection, and the
 * expand-all request.
 */
package com.zenlera.domrutv.features.tile.interfaces;

import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface ITileBaseView extends IBaseView {
    void setItems(List<? extends Movie> items);
    void processSelection(Movie movie);
    void onExpandAll();
}
