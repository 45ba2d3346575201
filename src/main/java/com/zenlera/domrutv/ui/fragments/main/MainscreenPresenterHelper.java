/*
 * Sets the fragment's package-private presenter field directly, without the cast the binder
 * performs.
 */
package com.zenlera.domrutv.ui.fragments.main;

public final class MainscreenPresenterHelper {

    public static void setPresenter(MainscreenFragment target, MainscreenPresenter presenter) {
        target.presenter = presenter;
    }
}
