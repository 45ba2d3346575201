/*
 * Lets code outside the dialog put a presenter into the dialog's package-private field.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

public final class WatchEveryWhereInjector {
    public static void setPresenter(WatchEveryWhereDialogFragment object, WatchEveryWherePresenter presenter) {
        object.presenter = presenter;
    }
}
