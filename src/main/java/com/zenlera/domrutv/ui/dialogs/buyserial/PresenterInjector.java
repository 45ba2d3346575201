/*
 * Assigns a presenter straight into the dialog's package-visible field.
 */
package com.zenlera.domrutv.ui.dialogs.buyserial;

public final class PresenterInjector {
  public static void injectPresenter(NeedBuySerialDialog dialog, NeedBuySerialDialogPresenter presenter) {
    dialog.presenter = presenter;
  }
}
