/*
 * Tells Moxy how to create and inject the presenter of ChoosePaymentTypeDialogFragment.
 * getPresenterFields returns one PresenterBinding, which asks the fragment for its presenter and
 * writes the result back into the fragment's presenter field.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import java.util.ArrayList;
import java.util.List;

public class ChoosePaymentTypeDialogBindings extends com.arellomobile.mvp.PresenterBinder<ChoosePaymentTypeDialogFragment> {
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return getPresenter((ChoosePaymentTypeDialogFragment) target);
        }

        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            bindPresenter((ChoosePaymentTypeDialogFragment) target, presenter);
        }

        public PresenterBinding() {
            // The presenter class passed last must match the cast in bindPresenter; any other
            // presenter type would fail there with a ClassCastException.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ChoosePaymentTypeDialogPresenter.class);
        }

        public void bindPresenter(ChoosePaymentTypeDialogFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // This writes straight into the fragment's presenter field, so that field must stay
            // reachable from this package.
            target.presenter = (ChoosePaymentTypeDialogPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(ChoosePaymentTypeDialogFragment target) {
            return target.getPresenter();
        }
    }


    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ChoosePaymentTypeDialogFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<ChoosePaymentTypeDialogFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }
}
