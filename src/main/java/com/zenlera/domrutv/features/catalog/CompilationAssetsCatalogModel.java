/*
 * Loads one compilation by the stored id, puts its title on the view, then fetches the
 * compilation's assets as movies and hands them to the view. setCompilationId has to run before
 * onStart, or the lookup uses the default id.
 */
package com.zenlera.domrutv.features.catalog;

import com.annimon.stream.Optional;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.core.utils.platform.Logger;

public class CompilationAssetsCatalogModel extends BaseViewModel<ICompilationAssetsCatalogView> {
    /**
     * Stays 0 until setCompilationId is called.
     */
    private long mCompilationId;

    @Override
    public void onStart() {
        super.onStart();
        // An absent compilation, or a view that is no longer attached, stops the chain before the
        // title is set. Errors are only logged.
        autorelease(ErCore.repos().compilations().getCompilationById(mCompilationId)
                .filter(compilationOptional -> compilationOptional.isPresent() && hasUI())
                .map(Optional::get)
                .doOnNext(compilation -> getView().setCatalogTitle(compilation.title))
                .flatMap(compilation -> ErCore.repos().assets().getMovies(compilation.assets))
                .subscribe(movies -> getView().setItems(movies),
                        throwable -> Logger.w("CompilationAssetsCatalogModel", "onStart", throwable)));
    }

    void setCompilationId(long compilationId) {
        this.mCompilationId = compilationId;
    }

    void selectVod(Movie movie) {
        // Ignored when no view is attached.
        if (hasUI()) getView().openVodCard(movie);
    }
}
