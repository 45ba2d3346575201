/*
 * Gives Moxy the view state object, a MultiDialogView, that records and replays commands for the
 * dialog views.
 */
package com.zenlera.domrutv.ui.dialogs.trobber;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.zenlera.domrutv.ui.dialogs.multi.MultiDialogView;

public class TrobberDialogFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new MultiDialogView on every call.
        return new MultiDialogView();
    }
}
