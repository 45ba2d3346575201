/*
 * Static helper that assigns a presenter to a seasons showcase view's package-private presenter
 * field.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

public final class SeasonsShowcasePresenterInjector {

    @SuppressWarnings("all")
    public static void injectPresenter(SeasonsShowcaseRelativeView target, SeasonsShowcasePresenter presenter) {
        target.presenter = presenter;
    }

}
