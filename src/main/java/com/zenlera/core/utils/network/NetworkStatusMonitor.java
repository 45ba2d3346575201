/*
 * Connectivity source built on ReactiveNetwork, holding two separate streams. The published stream
 * emits nothing until its ConnectableObservable is connected; observeConnected filters it and
 * getConnectable exposes it. observeAll returns a plain, unshared stream.
 */
package com.zenlera.core.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.Observable;

public class NetworkStatusMonitor implements NetworkStatusSource {
  private final io.reactivex.observables.ConnectableObservable<Connectivity> connectable;
  private final Observable<Connectivity> statusObservable;

  public NetworkStatusMonitor(Context context) {
    connectable = ReactiveNetwork.observeNetworkConnectivity(context).publish();
    statusObservable = ReactiveNetwork.observeNetworkConnectivity(context);
  }

  @Override
  public Observable<Connectivity> observeAll() {
    return statusObservable;
  }

  @Override
  public Observable<Connectivity> observeConnected() {
    // Passes only connected mobile or Wi-Fi states. Nothing flows until connect is called on
    // getConnectable(), and all subscribers share that one upstream.
    return connectable
        .filter(ConnectivityPredicate.hasState(new NetworkInfo.State[]{NetworkInfo.State.CONNECTED}))
        .filter(ConnectivityPredicate.hasType(new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}));
  }
  
  @Override
  public io.reactivex.observables.ConnectableObservable<Connectivity> getConnectable() {
    return connectable;
  }
}
