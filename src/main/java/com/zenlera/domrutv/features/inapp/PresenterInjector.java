/*
 * Assigns the activity's presenter field directly.
 */
package com.zenlera.domrutv.features.inapp;

public final class PresenterInjector {
  public static void injectPresenter(final InAppActivity instance, final InAppPresenter presenter) {
    instance.presenter = presenter;
  }
}
