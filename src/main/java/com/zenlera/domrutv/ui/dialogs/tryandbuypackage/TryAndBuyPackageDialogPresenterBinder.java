package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

public class TryAndBuyPackageDialogPresenterBinder
        extends j<TryAndBuyPackageDialog> {
    @Override
    public List<com.b.a.a.a_2<TryAndBuyPackageDialog>> a() {
        // Capacity 1 matches the single presenter field bound here.
        List<com.b.a.a.a_2<TryAndBuyPackageDialog>> binders = new ArrayList<>(1);
        binders.add(new TryAndBuyPackageDialogPresenterBinder.PresenterFieldBinder());
        return binders;
    }

    // Binds the dialog's "presenter" field to a locally scoped presenter
    public class PresenterFieldBinder
            extends com.b.a.a.a_2<TryAndBuyPackageDialog> {
        public PresenterFieldBinder() {
            // The name must match the dialog's field, which a writes and b reads back.
            super("presenter", com.b.a.a.b_2.LOCAL, null, TryAndBuyPackagePresenter.class);
        }

        @Override
        public void a(TryAndBuyPackageDialog instance, g presenter) {
            // The cast throws if a presenter of another type is passed.
            instance.presenter = (TryAndBuyPackagePresenter) presenter;
        }

        @Override
        public g<?> b(TryAndBuyPackageDialog instance) {
            return instance.getPresenter();
        }
    }
}
