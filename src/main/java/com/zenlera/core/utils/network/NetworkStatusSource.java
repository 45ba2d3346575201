package com.zenlera.core.utils.network;

import com.github.b.a.a.a.a_2;

import io.reactivex.p;

/**
 * NetworkStatus forwards its static calls to an implementation of this interface.
 */
public interface NetworkStatusSource {
  p<a_2> observeConnected();
  p<a_2> observeAll();
  io.reactivex.e.a_2<a_2> getConnectable();
}
