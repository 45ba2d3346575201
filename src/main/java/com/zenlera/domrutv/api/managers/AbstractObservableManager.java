/*
 * Base for data managers built on java.util.Observable: each subclass gets an ApiAccessor,
 * refreshes itself in synchronizedData, and notifies observers either directly or by posting
 * through a Handler.
 */
package com.zenlera.domrutv.api.managers;

import android.os.Handler;
import android.os.Message;

import com.zenlera.domrutv.api.ApiAccessor;

import java.util.Observable;

public abstract class AbstractObservableManager extends Observable {

    protected ApiAccessor mApiAccessor;
    protected Handler mNotifyObserversHandler;

    public AbstractObservableManager(ApiAccessor apiAccessor) {
        init();
        mApiAccessor = apiAccessor;
    }

    private void init() {
        mNotifyObserversHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyObservers();
            }
        };

    }

    /**
     * Each call marks the object changed first, because Observable skips notification when that
     * flag is clear. As a result, every call reaches observers, with a null argument.
     */
    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }

    // Notifies observers asynchronously on the handler's thread
    protected void handleNotifyObservers() {
        mNotifyObserversHandler.sendEmptyMessage(0);
    }

    public abstract void synchronizedData();
}
