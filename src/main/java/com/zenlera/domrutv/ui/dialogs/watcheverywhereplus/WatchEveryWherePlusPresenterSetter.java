/*
 * Lets code outside the fragment assign the fragment's package-private presenter field.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

public final class WatchEveryWherePlusPresenterSetter {

  public static void setPresenter(WatchEveryWherePlusDialogFragment object, WatchEveryWherePresenter presenter) {
    object.presenter = presenter;
  }
}
