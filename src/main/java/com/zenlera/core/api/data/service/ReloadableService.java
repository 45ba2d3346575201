/*
 * Common contract for services that emit cached data wrapped in Optional, wipe their memory,
 * trigger a refresh and accept a network state stream.
 */
package com.zenlera.core.api.data.service;

import com.annimon.stream.Optional;

import io.reactivex.Observable;

public interface ReloadableService<T> {

    Observable<Optional<T>> get();

    void wipeMemory();

    void emitRefresh();

    void observeNetworkState(Observable<com.github.pwittchen.reactivenetwork.library.rx2.Connectivity> observable);

}
