package com.zenlera.domrutv;

import android.support.v4.app.FragmentManager;

import eu.inloop.viewmodel.IView;

import rx.Subscription;

/**
 * For view (activity or fragment)
 * contains methods which could be implemented at ViewModel but require
 * some UI properties like activity
 */

public interface IBaseView extends IView {

    /**
     * Allow subscription cancel-on-destroy
     * MUST call when you subscribe to interface proxies
     *
     * @param subscription Subscription you want to cancel on activity destroy
     */
    void allowSubscriptionCancellation(Subscription subscription);

    /**
     * ViewModels doesn't know about fragment manager => can't show dialogs
     */
    FragmentManager provideFragmentManager();

    /**
     * These live on the view because the ViewModel holds no widgets; calling one is undone only by
     * calling the other.
     */
    void disableInteractions();

    void enableInteractions();

    void sendScreenView(int aCount);

}
