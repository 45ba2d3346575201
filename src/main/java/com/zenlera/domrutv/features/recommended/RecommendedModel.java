/*
 * Fetches compilations from the core repository and pushes them to the recommended view, with
 * adult compilations removed and the rest in natural sort order.
 */
package com.zenlera.domrutv.features.recommended;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.core.utils.platform.Logger;

import java.util.List;

public class RecommendedModel extends BaseViewModel<IRecommendedView> {
    public void requestCompilations() {
        // The subscription is handed to autorelease.
        autorelease(ErCore.repos()
                .compilations()
                .getData()
                .subscribe(
                        compilations -> {
                            // Results that arrive after the view is gone are dropped; errors are
                            // only logged, so the view keeps its existing rows.
                            if (hasUI())
                                getView().initializeCompilations(
                                        Stream.of(compilations)
                                                .filter((c) -> !c.isAdult)
                                                .sorted()
                                                .collect(Collectors.toList())
                                );
                        },
                        throwable -> Logger.w("RecommendedModel", "requestCompilations", throwable))
        );
    }
}
