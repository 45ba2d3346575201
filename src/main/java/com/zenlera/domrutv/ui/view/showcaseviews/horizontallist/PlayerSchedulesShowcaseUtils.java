/*
 * Writes a PlayerSchedulesShowcasePresenter straight into a view's presenter field, without going
 * through the binder.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

public final class PlayerSchedulesShowcaseUtils {
    public static void setPresenter(PlayerSchedulesShowcaseView object, PlayerSchedulesShowcasePresenter presenter) {
        object.presenter = presenter;
    }
}
