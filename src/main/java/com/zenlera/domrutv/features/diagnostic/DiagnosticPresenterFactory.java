/*
 * Hands Moxy a new DiagnosticViewState on every getViewState call, each call creating its own
 * instance.
 */
package com.zenlera.domrutv.features.diagnostic;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DiagnosticPresenterFactory extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new DiagnosticViewState();
    }
}
