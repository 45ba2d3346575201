package com.zenlera.core.api.data.service;

import com.a.a.f;

import io.reactivex.Observable;

/**
 * T is the payload type of get(). Services extending the raw type lose it.
 */
public interface ReloadableService<T> {

    Observable<f<T>> get();

    void wipeMemory();

    void emitRefresh();

    void observeNetworkState(Observable<com.github.b.a.a.a.a_2> observable);

}
