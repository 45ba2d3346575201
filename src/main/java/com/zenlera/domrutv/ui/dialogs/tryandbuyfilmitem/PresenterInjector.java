/*
 * Writes a presenter straight into the dialog's package-private presenter field.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

public final class PresenterInjector {
    public static void injectPresenter(TryAndBuyFilmItemDialog target, TryAndBuyFilmItemPresenter presenter) {
        target.presenter = presenter;
    }
}
