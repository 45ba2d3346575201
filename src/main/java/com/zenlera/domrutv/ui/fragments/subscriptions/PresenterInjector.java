/*
 * Assigns a given SubscriptionPresenter to a SubscriptionFragment's package-visible presenter
 * field.
 */
package com.zenlera.domrutv.ui.fragments.subscriptions;

public final class PresenterInjector {

    public static void injectPresenter(SubscriptionFragment target, SubscriptionPresenter presenter) {
        target.presenter = presenter;
    }
}
