/*
 * Tells the com.arellomobile.mvp library how to fill PanelsViewManager's presenter.
 * getPresenterFields returns a single PresenterBinding, which declares a LOCAL PanelsPresenter.
 * That binding has the manager's createPresenter build it and then writes it into the manager's
 * presenter field.
 */
package com.zenlera.domrutv.player.playerpanels;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class PanelsPresenterProvider extends PresenterBinder<PanelsViewManager> {

    @Override
    public List<PresenterField<PanelsViewManager>> getPresenterFields() {
        List<PresenterField<PanelsViewManager>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<PanelsViewManager> {

        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PanelsPresenter.class);
        }

        @Override
        public void bind(PanelsViewManager panelsViewManager, MvpPresenter presenter) {
            // The cast matches the PanelsPresenter class declared to the library in the
            // constructor.
            panelsViewManager.presenter = (PanelsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PanelsViewManager panelsViewManager) {
            return panelsViewManager.createPresenter();
        }
    }
}
