/*
 * Abstraction of a connectivity source, so that NetworkStatus can be given any implementation,
 * such as NetworkStatusMonitor.
 */
package com.zenlera.core.utils.network;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;

import io.reactivex.Observable;

public interface NetworkStatusSource {
  Observable<Connectivity> observeConnected();
  Observable<Connectivity> observeAll();
  io.reactivex.observables.ConnectableObservable<Connectivity> getConnectable();
}
