/*
 * Static holder that forwards network queries to one NetworkStatusSource. setSource must be called
 * first; until then source is null and every query throws NullPointerException.
 */
package com.zenlera.core.utils.network;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;

import io.reactivex.Observable;

public class NetworkStatus {

  private static NetworkStatusSource source;

  public static void setSource(NetworkStatusSource source) {
    NetworkStatus.source = source;
  }

  public static Observable<Connectivity> observeConnected() {
    return source.observeConnected();
  }

  public static Observable<Connectivity> observeAll() {
    return source.observeAll();
  }

  public static io.reactivex.observables.ConnectableObservable<Connectivity> getConnectable() {
    return source.getConnectable();
  }
}
