/*
 * Commands the presenter issues to the purchase screen: finish with success, error or cancel, show
 * errors, and launch the account picker.
 */
package com.zenlera.domrutv.features.inapp;

import android.content.Intent;

import com.zenlera.domrutv.ui.base.StartupView;

public interface InAppView extends StartupView {
  void finishWithError(String message);

  void startActivityForPurchase(Intent accountPicker);

  void finishWithSuccess(String item);

  void showErrorResId(int errorResId);

  void showAccountError();

  void finishCancelled();
}
