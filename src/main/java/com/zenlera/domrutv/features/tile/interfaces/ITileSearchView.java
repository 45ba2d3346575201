/*
 * View contract for search tiles that takes the found movies together with their compilations in
 * one call.
 */
package com.zenlera.domrutv.features.tile.interfaces;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;

import java.util.List;

public interface ITileSearchView extends ITileBaseView {
    void setItemsWithCompilations(List<Movie> items, Compilation.CompilationList compilations);
}
