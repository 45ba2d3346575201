/*
 * Receives a tap on one movie of a compilation.
 */
package com.zenlera.domrutv.features.compilationcard;

import com.zenlera.core.api.entities.Movie;

public interface ICompilationAssetClickListener {
    void onCompilationAssetClick(Movie movie);
}
