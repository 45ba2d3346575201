package com.zenlera.domrutv.player.playerpanels;

import com.b.a.a.a_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter binding for PanelsViewManager.
 */
public class PanelsPresenterProvider extends j<PanelsViewManager> {

    @Override
    public List<a_2<PanelsViewManager>> a() {
        List<a_2<PanelsViewManager>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends a_2<PanelsViewManager> {

        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, PanelsPresenter.class);
        }

        @Override
        public void a(PanelsViewManager panelsViewManager, g presenter) {
            // Cast matches the PanelsPresenter.class given to this binding's constructor; any
            // other presenter type throws ClassCastException.
            panelsViewManager.presenter = (PanelsPresenter) presenter;
        }

        @Override
        public g<?> b(PanelsViewManager panelsViewManager) {
            return panelsViewManager.createPresenter();
        }
    }
}
