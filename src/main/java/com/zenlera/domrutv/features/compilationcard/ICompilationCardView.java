/*
 * Calls the compilation card's view model makes on its screen: the movie list, the header with
 * price, and starting a purchase.
 */
package com.zenlera.domrutv.features.compilationcard;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface ICompilationCardView extends IBaseView {
    void setCompilationAssets(List<Movie> assets);
    /**
     * A price of BOUGHT_COMPILATION_PRICE means there is nothing to buy.
     */
    void setCompilationAssetsStyle(Compilation compilation, float compilationPrice);
    void buyCompilation();
}
