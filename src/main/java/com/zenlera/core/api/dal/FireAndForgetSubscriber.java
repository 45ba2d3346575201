package com.zenlera.core.api.dal;

import com.zenlera.core.utils.platform.Logger;

import rx.Observer;

/**
 * hides pointless output side , stumble on error and log it
 *
 */
public class FireAndForgetSubscriber implements Observer<Object>{
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.w(getClass().getSimpleName(), "something goes wrong", e);
    }

    @Override
    public void onNext(Object result) {
    }
}
