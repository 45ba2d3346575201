/*
 * Single-method callback whose onComplete() takes no arguments and returns nothing.
 */
package com.zenlera.domrutv.utils.analytics;

public interface Callback2 {
  void onComplete();
}
