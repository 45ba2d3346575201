/*
 * Assigns a FavouritePresenter straight into the fragment's package-private presenter field.
 */
package com.zenlera.domrutv.features.profile.detail.favourite;

public final class FavouritePresenterInjector {
    public static void injectPresenter(com.zenlera.domrutv.features.profile.detail.favourite.FavouriteFragment fragment, com.zenlera.domrutv.features.profile.detail.favourite.FavouritePresenter presenter) {
        fragment.presenter = presenter;
    }
}
