package com.zenlera.core.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.github.b.a.a.a.a_2;
import com.github.b.a.a.a.b_2;
import com.github.b.a.a.a.d;

import io.reactivex.p;

public class NetworkStatusMonitor implements NetworkStatusSource {
  private final io.reactivex.e.a_2<a_2> connectable;
  private final p<a_2> statusObservable;

  public NetworkStatusMonitor(Context context) {
    // Two separate calls. The connectable stream is published and emits only once connect is
    // called on it. observeAll uses its own stream.
    connectable = d.a(context).publish();
    statusObservable = d.a(context);
  }

  @Override
  public p<a_2> observeAll() {
    return statusObservable;
  }

  @Override
  public p<a_2> observeConnected() {
    // Passes only statuses in the CONNECTED state on mobile or Wi-Fi networks.
    return connectable
        .filter(b_2.a(new NetworkInfo.State[]{NetworkInfo.State.CONNECTED}))
        .filter(b_2.a(new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}));
  }
  
  @Override
  public io.reactivex.e.a_2<a_2> getConnectable() {
    return connectable;
  }
}
