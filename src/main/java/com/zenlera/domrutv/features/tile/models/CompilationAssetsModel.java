/*
 * Loads a compilation's tiles from the compilations repository for one compilation id, which must
 * be set before any query runs. On start it pushes up to LIMIT_ASSET assets to the view. The other
 * two calls look up the compilation itself, either to expand it or to style the view. Failures in
 * every query are only logged.
 */
package com.zenlera.domrutv.features.tile.models;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.ErCore;
import com.zenlera.domrutv.features.tile.interfaces.ICompilationAssetsView;
import com.zenlera.core.utils.platform.Logger;

public class CompilationAssetsModel extends TileBaseModel<ICompilationAssetsView> {

    /**
     * Stays 0 until setCompilationId is called, and every query below reads it.
     */
    private long compilationId;

    public void setCompilationId(long compilationId) {
        this.compilationId = compilationId;
    }

    @Override
    public void onStart() {
        super.onStart();

        autorelease(ErCore.repos().compilations().getAssetsForId(compilationId).subscribe(
                res -> {
                    // The result is dropped when no view is attached. Otherwise it is capped: 25
                    // assets give the first 10, and 4 give all 4.
                    if (hasUI())
                        getView().setItems(Stream.of(res).limit(LIMIT_ASSET).collect(Collectors.toList()));
                },
                throwable -> Logger.w("CompilationAssetsModel", "onStart", throwable)
        ));
    }


    public void getCompilationToExpand() {
        autorelease(ErCore.repos().compilations().getCompilationById(compilationId).subscribe(
                compilation -> {
                    // If the compilation is absent, nothing is sent to the view.
                    if (compilation.isPresent())
                        getView().onCompilationExpandAll(compilation.get());

                },
                throwable -> Logger.w("CompilationAssetsModel", "getCompilationToExpand", throwable)
        ));
    }

    public void getCompilationStyle() {
        autorelease(ErCore.repos().compilations().getCompilationById(compilationId).subscribe(
                compilation -> {
                    if (compilation.isPresent())
                        getView().setStyle(compilation.get());
                },
                throwable -> Logger.w("CompilationAssetsModel", "getCompilationStyle", throwable)
        ));
    }

}
