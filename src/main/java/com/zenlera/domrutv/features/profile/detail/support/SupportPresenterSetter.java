/*
 * Assigns a SupportPresenter to the fragment's package-private presenter field from outside the
 * class.
 */
package com.zenlera.domrutv.features.profile.detail.support;

public final class SupportPresenterSetter {

    public static void setPresenter(SupportFragment target, SupportPresenter presenter) {
        target.presenter = presenter;
    }

}
