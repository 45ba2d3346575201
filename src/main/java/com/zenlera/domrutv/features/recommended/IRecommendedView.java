/*
 * Lets the recommended-screen model hand the screen the compilation list it should show as rows.
 */
package com.zenlera.domrutv.features.recommended;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface IRecommendedView extends IBaseView {
    void initializeCompilations(List<Compilation> compilations);
}
