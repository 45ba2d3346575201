/*
 * Stand-in for ReactiveNetwork (rx1) ConnectivityStatus (com.github.pwittchen:reactivenetwork, not
 * served in a version with this API): the connection kinds the code tells apart.
 */
package com.github.pwittchen.reactivenetwork.library;

public enum ConnectivityStatus {
  UNKNOWN,
  WIFI_CONNECTED,
  MOBILE_CONNECTED,
  OFFLINE
}
