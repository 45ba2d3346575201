/*
 * Writes a given presenter directly into the fragment's package-visible presenter field.
 */
package com.zenlera.domrutv.features.profile.detail.purchase;

public final class PresenterInjector {
  public static void setPresenter(PurchaseFragment target, PurchasePresenter presenter) {
    target.presenter = presenter;
  }
}
