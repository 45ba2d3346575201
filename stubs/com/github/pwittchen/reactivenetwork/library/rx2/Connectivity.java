/*
 * Stand-in for ReactiveNetwork (rx2) Connectivity (com.github.pwittchen:reactivenetwork-rx2, not
 * served): a snapshot of the active network as the ConnectivityManager reports it.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Connectivity {
  private static final int UNKNOWN_TYPE = -1;
  private static final String NONE = "NONE";

  private final NetworkInfo.State state;
  private final int type;
  private final int subType;
  private final String typeName;
  private final String subTypeName;

  private Connectivity(NetworkInfo.State state, int type, int subType, String typeName, String subTypeName) {
    this.state = state;
    this.type = type;
    this.subType = subType;
    this.typeName = typeName;
    this.subTypeName = subTypeName;
  }

  static Connectivity create(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null) {
      return new Connectivity(NetworkInfo.State.DISCONNECTED, UNKNOWN_TYPE, UNKNOWN_TYPE, NONE, NONE);
    }
    return new Connectivity(info.getState(), info.getType(), info.getSubtype(), info.getTypeName(), info.getSubtypeName());
  }

  public NetworkInfo.State state() {
    return state;
  }

  public int type() {
    return type;
  }

  public int subType() {
    return subType;
  }

  public String typeName() {
    return typeName;
  }

  public String subTypeName() {
    return subTypeName;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Connectivity)) {
      return false;
    }
    Connectivity that = (Connectivity) other;
    return state == that.state && type == that.type && subType == that.subType
        && String.valueOf(typeName).equals(String.valueOf(that.typeName))
        && String.valueOf(subTypeName).equals(String.valueOf(that.subTypeName));
  }

  @Override
  public int hashCode() {
    int result = state == null ? 0 : state.hashCode();
    result = 31 * result + type;
    result = 31 * result + subType;
    result = 31 * result + String.valueOf(typeName).hashCode();
    return 31 * result + String.valueOf(subTypeName).hashCode();
  }

  @Override
  public String toString() {
    return "Connectivity{state=" + state + ", type=" + type + ", subType=" + subType
        + ", typeName=" + typeName + ", subTypeName=" + subTypeName + "}";
  }
}
