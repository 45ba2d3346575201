/*
 * Declares to the Moxy MVP library the single presenter field of DiagnosticActivity.
 * getPresenterFields returns one LOCAL PresenterBinding for DiagnosticPresenter. The library gets
 * the instance from providePresenter, which asks the activity's attachPresenter. bind then stores
 * that presenter back into the activity's presenter field.
 */
package com.zenlera.domrutv.features.diagnostic;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PresenterBindings extends PresenterBinder<DiagnosticActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<DiagnosticActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<DiagnosticActivity>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<DiagnosticActivity> {
        public PresenterBinding(){
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, DiagnosticPresenter.class);
        }

        @Override
        public void bind(DiagnosticActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast requires the presenter the library passes in to be a DiagnosticPresenter,
            // matching the class declared in the constructor.
            target.presenter = (DiagnosticPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(DiagnosticActivity target) {
            return target.attachPresenter();
        }
    }
}
