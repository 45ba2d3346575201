/*
 * Sets the fragment's package-private presenter field directly, the same assignment
 * SubscriptionPresenterBinder makes but without a cast.
 */
package com.zenlera.domrutv.ui.fragments.commands;

public final class PresenterAssigner {
    public static void assignPresenter(SubscriptionProfileFragment fragment, SubscriptionProfilePresenter presenter){
        fragment.presenter = presenter;
    }
}
