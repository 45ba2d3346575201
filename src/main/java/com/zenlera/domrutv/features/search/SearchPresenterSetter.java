/*
 * Writes a SearchPresenter straight into a fragment's package-private presenter field.
 */
package com.zenlera.domrutv.features.search;

public final class SearchPresenterSetter {

    public static void setPresenter(SearchFragment mvpView, SearchPresenter value) {
        mvpView.presenter = value;
    }
}
