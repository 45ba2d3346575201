/*
 * Stand-in for ReactiveNetwork (rx2) (com.github.pwittchen:reactivenetwork-rx2, not served): emits
 * the active network read from the ConnectivityManager on subscription and again on every
 * connectivity broadcast, leaving out repeats.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.Observable;

public final class ReactiveNetwork {

  private ReactiveNetwork() {
  }

  @SuppressWarnings("deprecation")
  public static Observable<Connectivity> observeNetworkConnectivity(final Context context) {
    final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return Observable.<Connectivity>create(emitter -> {
      final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
          emitter.onNext(Connectivity.create(appContext));
        }
      };
      appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
      emitter.setCancellable(() -> unregister(appContext, receiver));
      emitter.onNext(Connectivity.create(appContext));
    }).distinctUntilChanged();
  }

  private static void unregister(Context context, BroadcastReceiver receiver) {
    try {
      context.unregisterReceiver(receiver);
    } catch (IllegalArgumentException alreadyUnregistered) {
      // the receiver was never registered or is gone already
    }
  }
}
