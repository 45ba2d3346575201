/*
 * Tells the MVP library how to fill the dialog's presenter field. getPresenterFields returns one
 * PresenterFieldBinder. That binder declares the field named "presenter" as LOCAL for
 * TryAndBuyPackagePresenter, writes a presenter into it in bind, and returns the dialog's current
 * presenter from providePresenter.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class TryAndBuyPackageDialogPresenterBinder
        extends PresenterBinder<TryAndBuyPackageDialog> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TryAndBuyPackageDialog>> getPresenterFields() {
        // The capacity of 1 matches the single presenter field the dialog has.
        List<com.arellomobile.mvp.presenter.PresenterField<TryAndBuyPackageDialog>> binders = new ArrayList<>(1);
        binders.add(new TryAndBuyPackageDialogPresenterBinder.PresenterFieldBinder());
        return binders;
    }

    // Binds the dialog's "presenter" field to a locally scoped presenter
    public class PresenterFieldBinder
            extends com.arellomobile.mvp.presenter.PresenterField<TryAndBuyPackageDialog> {
        public PresenterFieldBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TryAndBuyPackagePresenter.class);
        }

        @Override
        public void bind(TryAndBuyPackageDialog instance, MvpPresenter presenter) {
            instance.presenter = (TryAndBuyPackagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TryAndBuyPackageDialog instance) {
            // Returns whatever the field holds, which is null before bind or the injector has set
            // it.
            return instance.getPresenter();
        }
    }
}
