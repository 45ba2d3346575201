/*
 * Assigns a supplied presenter directly to the fragment's package-visible presenter field, without
 * going through the binder's library calls.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

public final class PresenterInjector {
    public static void injectPresenter(SelectCityDialogFragment target, SelectCityPresenter presenter) {
        target.presenter = presenter;
    }
}
