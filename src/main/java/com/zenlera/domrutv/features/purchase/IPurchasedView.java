/*
 * Contract for the purchases screen: receive purchases with one favourite flag per movie plus
 * compilations, and open a movie's card.
 */
package com.zenlera.domrutv.features.purchase;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface IPurchasedView extends IBaseView {
    void setPurchases(List<Movie> items, List<Boolean> favMapping, Compilation.CompilationList compilations);

    void openVodCard(Movie item);
}
