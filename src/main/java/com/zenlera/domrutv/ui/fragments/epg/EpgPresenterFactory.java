/*
 * Tells the MVP library how to fill the presenter field of EpgFragmentReloaded. getPresenterFields
 * returns one binding, which declares the field "presenter" as a local presenter of type
 * EpgFragmentReloadedPresenter, gets the instance from the fragment's getPresenter and assigns it
 * back to the field.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class EpgPresenterFactory extends PresenterBinder<EpgFragmentReloaded> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<EpgFragmentReloaded>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<EpgFragmentReloaded>> binders = new ArrayList<>(1);
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    /**
     * Binds the local "presenter" field of {@link EpgFragmentReloaded}.
     */
    public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField<EpgFragmentReloaded> {
        public PresenterFieldBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, EpgFragmentReloadedPresenter.class);
        }

        @Override
        public void bind(EpgFragmentReloaded target, MvpPresenter presenter) {
            // The cast fails with ClassCastException if the library passes a presenter of another
            // type.
            target.presenter = (EpgFragmentReloadedPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EpgFragmentReloaded target) {
            return target.getPresenter();
        }
    }
}
