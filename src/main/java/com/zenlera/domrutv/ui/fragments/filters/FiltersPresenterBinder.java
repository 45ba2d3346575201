/*
 * Writes a presenter straight into the fragment's package-visible presenter field.
 */
package com.zenlera.domrutv.ui.fragments.filters;

public final class FiltersPresenterBinder {
    public static void setPresenter(FiltersFragment target, FiltersPresenter presenter) {
        target.presenter = presenter;
    }
}
