/*
 * Gives Moxy a new, empty AgreementInfoViewState on each call.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class AgreementInfoViewStateFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new AgreementInfoViewState();
    }
}
