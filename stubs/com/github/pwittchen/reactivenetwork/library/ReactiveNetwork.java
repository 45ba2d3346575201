/*
 * Stand-in for ReactiveNetwork (rx1) (com.github.pwittchen:reactivenetwork, not served in a version
 * with this API): emits the ConnectivityStatus read from the ConnectivityManager on subscription and
 * again on every connectivity broadcast, leaving out repeats.
 */
package com.github.pwittchen.reactivenetwork.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Emitter;
import rx.Observable;

public class ReactiveNetwork {

  @SuppressWarnings("deprecation")
  public Observable<ConnectivityStatus> observeNetworkConnectivity(final Context context) {
    final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return Observable.<ConnectivityStatus>create(emitter -> {
      final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
          emitter.onNext(getConnectivityStatus(appContext));
        }
      };
      appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
      emitter.setCancellation(() -> unregister(appContext, receiver));
      emitter.onNext(getConnectivityStatus(appContext));
    }, Emitter.BackpressureMode.LATEST).distinctUntilChanged();
  }

  @SuppressWarnings("deprecation")
  private static ConnectivityStatus getConnectivityStatus(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return ConnectivityStatus.OFFLINE;
    }
    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
      return ConnectivityStatus.WIFI_CONNECTED;
    }
    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
      return ConnectivityStatus.MOBILE_CONNECTED;
    }
    return ConnectivityStatus.UNKNOWN;
  }

  private static void unregister(Context context, BroadcastReceiver receiver) {
    try {
      context.unregisterReceiver(receiver);
    } catch (IllegalArgumentException alreadyUnregistered) {
      // the receiver was never registered or is gone already
    }
  }
}
