/*
 * Sets the dialog's presenter field directly to the given instance.
 */
package com.zenlera.domrutv.ui.dialogs.trobber;

public final class TrobberInjector {
    public static void injectPresenter(TrobberDialog target, TrobberPresenter instance) {
        target.presenter = instance;
    }
}
