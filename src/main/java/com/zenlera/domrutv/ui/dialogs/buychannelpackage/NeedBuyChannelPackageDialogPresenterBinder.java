package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

public class NeedBuyChannelPackageDialogPresenterBinder extends j<NeedBuyChannelPackageDialog> {
    @Override
    public List<com.b.a.a.a_2<NeedBuyChannelPackageDialog>> a() {
        // The only binding here is for the presenter field.
        List<com.b.a.a.a_2<NeedBuyChannelPackageDialog>> binders = new ArrayList<>(1);
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    /**
     * Binds the {@code presenter} field of the dialog.
     */
    public class PresenterFieldBinding extends com.b.a.a.a_2 {
        public PresenterFieldBinding() {
            // "presenter" must match the name of the dialog's presenter field.
            super("presenter", com.b.a.a.b_2.LOCAL, null, NeedBuyChannelPackagePresenter.class);
        }

        @Override
        public void a(Object target, g presenter) {
            a((NeedBuyChannelPackageDialog) target, presenter);
        }

        @Override
        public g b(Object target) {
            return a((NeedBuyChannelPackageDialog) target);
        }

        public void a(NeedBuyChannelPackageDialog target, g presenter) {
            // Throws ClassCastException if the given g is not a NeedBuyChannelPackagePresenter.
            target.presenter = (NeedBuyChannelPackagePresenter) presenter;
        }

        public g<?> a(NeedBuyChannelPackageDialog target) {
            // Goes through providePresenter, so any override of it decides what is returned.
            return target.providePresenter();
        }
    }
}
