/*
 * Sets TelevisionFragment's presenter directly, with no cast from MvpPresenter.
 */
package com.zenlera.domrutv.ui.fragments.television;

public final class TelevisionPresenterHelper {
    public static void setPresenter(TelevisionFragment target, TelevisionPresenter presenter) {
        target.presenter = presenter;
    }
}
