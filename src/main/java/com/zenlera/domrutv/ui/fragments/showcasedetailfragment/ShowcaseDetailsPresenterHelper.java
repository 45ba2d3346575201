/*
 * Writes the detail presenter straight into the fragment's package-private field, with no cast
 * needed.
 */
package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

public final class ShowcaseDetailsPresenterHelper {

    public static void setPresenter(ShowcaseDetailsFragment target, ShowcaseDetailsPresenter presenter) {
        target.presenter = presenter;
    }
}
