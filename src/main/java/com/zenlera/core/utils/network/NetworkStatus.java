package com.zenlera.core.utils.network;

import com.github.b.a.a.a.a_2;

import io.reactivex.p;

public class NetworkStatus {

  private static NetworkStatusSource source;

  /**
   * Must be set before any other call, since until then source is null and every call throws
   * NullPointerException.
   */
  public static void setSource(NetworkStatusSource source) {
    NetworkStatus.source = source;
  }

  public static p<a_2> observeConnected() {
    return source.observeConnected();
  }

  public static p<a_2> observeAll() {
    return source.observeAll();
  }

  public static io.reactivex.e.a_2<a_2> getConnectable() {
    return source.getConnectable();
  }
}
