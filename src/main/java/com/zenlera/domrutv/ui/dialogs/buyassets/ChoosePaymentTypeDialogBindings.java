package com.zenlera.domrutv.ui.dialogs.buyassets;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for ChoosePaymentTypeDialogFragment.
 */
public class ChoosePaymentTypeDialogBindings extends com.b.a.j<ChoosePaymentTypeDialogFragment> {
    public class PresenterBinding extends com.b.a.a.a_2 {
        @Override
        public com.b.a.g b(Object target) {
            // Delegates to getPresenter, which asks the fragment for its presenter.
            return getPresenter((ChoosePaymentTypeDialogFragment) target);
        }

        @Override
        public void a(Object target, com.b.a.g presenter) {
            // The presenter passed in must be a ChoosePaymentTypeDialogPresenter. Any other type
            // throws ClassCastException.
            bindPresenter((ChoosePaymentTypeDialogFragment) target, presenter);
        }

        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, ChoosePaymentTypeDialogPresenter.class);
        }

        public void bindPresenter(ChoosePaymentTypeDialogFragment target, com.b.a.g presenter) {
            target.presenter = (ChoosePaymentTypeDialogPresenter) presenter;
        }

        public com.b.a.g<?> getPresenter(ChoosePaymentTypeDialogFragment target) {
            return target.providePresenter();
        }
    }


    @Override
    public List<com.b.a.a.a_2<ChoosePaymentTypeDialogFragment>> a() {
        List<com.b.a.a.a_2<ChoosePaymentTypeDialogFragment>> binders = new ArrayList<>(1);
        // Exactly one binder is returned, matching the list capacity of 1.
        binders.add(new PresenterBinding());
        return binders;
    }
}
