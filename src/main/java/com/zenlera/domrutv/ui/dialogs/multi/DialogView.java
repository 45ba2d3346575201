package com.zenlera.domrutv.ui.dialogs.multi;

import com.arellomobile.mvp.MvpView;

/**
 * Extends MvpView with the calls presenters make on a dialog: interaction toggling and messages.
 */
public interface DialogView extends MvpView {
    void enableInteractions();

    void disableInteractions();

    void showToastResource(int messageId);

    void showToast(String text);

}
