/*
 * Supplies a new TrobberPresenter, built with no arguments, on each provideDialog call.
 */
package com.zenlera.domrutv.di.dialog;

import com.zenlera.domrutv.ui.dialogs.trobber.TrobberPresenter;

public class DialogModule {
    TrobberPresenter provideDialog() {
        return new TrobberPresenter();
    }
}
