/*
 * Returns a new AddPhoneViewState on every getViewState call, so no two calls share one view-state
 * object.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class AddPhonePresenterFactory extends ViewStateProvider {
    public AddPhonePresenterFactory() {
    }

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new AddPhoneViewState();
    }
}
