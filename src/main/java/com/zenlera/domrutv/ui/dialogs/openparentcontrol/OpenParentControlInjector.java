/*
 * Sets the dialog's package-private presenter field directly, replacing any presenter it already
 * held.
 */
package com.zenlera.domrutv.ui.dialogs.openparentcontrol;

public final class OpenParentControlInjector {
    public static void injectPresenter(OpenParentControlDialog dialog, OpenParentControlPresenter presenter) {
        dialog.presenter = presenter;
    }
}
