/*
 * View driven by RelatedModel: setList receives related movies with compilations on every combined
 * emission, and showVod and showMore follow selections.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface IRelatedView extends IBaseView {
    void setList(List<Movie> list, Compilation.CompilationList compilations);
    void showVod(Movie vodItem);
    void showMore();
}
