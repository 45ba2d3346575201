package com.zenlera.domrutv.ui.fragments.epg;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the field bindings for EpgFragmentReloaded. There is currently only one.
 */
public class EpgPresenterFactory extends j<EpgFragmentReloaded> {
    @Override
    public List<com.b.a.a.a_2<EpgFragmentReloaded>> a() {
        List<com.b.a.a.a_2<EpgFragmentReloaded>> binders = new ArrayList<>(1);
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    /**
     * Binds the local "presenter" field of {@link EpgFragmentReloaded}.
     */
    public class PresenterFieldBinding extends com.b.a.a.a_2<EpgFragmentReloaded> {
        public PresenterFieldBinding() {
            // "presenter" names the field that a() assigns.
            super("presenter", com.b.a.a.b_2.LOCAL, null, EpgFragmentReloadedPresenter.class);
        }

        @Override
        public void a(EpgFragmentReloaded target, g presenter) {
            // Throws ClassCastException if the presenter is not an EpgFragmentReloadedPresenter.
            target.presenter = (EpgFragmentReloadedPresenter) presenter;
        }

        @Override
        public g<?> b(EpgFragmentReloaded target) {
            return target.getPresenter();
        }
    }
}
