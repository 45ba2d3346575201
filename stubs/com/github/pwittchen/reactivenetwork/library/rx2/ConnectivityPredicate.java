/*
 * Stand-in for ReactiveNetwork (rx2) ConnectivityPredicate (com.github.pwittchen:reactivenetwork-rx2,
 * not served): filters for Connectivity by network state and by network type.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.net.NetworkInfo;

import io.reactivex.functions.Predicate;

public final class ConnectivityPredicate {

  private ConnectivityPredicate() {
  }

  public static Predicate<Connectivity> hasState(final NetworkInfo.State... states) {
    return connectivity -> {
      for (NetworkInfo.State state : states) {
        if (connectivity.state() == state) {
          return true;
        }
      }
      return false;
    };
  }

  public static Predicate<Connectivity> hasType(final int... types) {
    return connectivity -> {
      for (int type : types) {
        if (connectivity.type() == type) {
          return true;
        }
      }
      return false;
    };
  }
}
