/*
 * Subscriptions passed to autorelease are registered with RxRegistry under this view model and,
 * when a view is attached, also handed to that view; removing the model unregisters everything
 * held for it.
 */
package com.zenlera.domrutv;

import com.zenlera.domrutv.rx.RxRegistry;

import eu.inloop.viewmodel.AbstractViewModel;

import rx.Subscription;

public class BaseViewModel<T extends IBaseView> extends AbstractViewModel<T> {
    protected void autorelease(Subscription subscription) {
        RxRegistry.register(this, subscription);
        if (hasUI()) {
            getView().allowSubscriptionCancellation(subscription);
        }
    }

    @Override
    public void onModelRemoved() {
        super.onModelRemoved();
        RxRegistry.unregister(this);
    }

    protected boolean hasUI() {
        return getView() != null;
    }
}
