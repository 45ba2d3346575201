/*
 * Tells the MVP framework that NeedBuyChannelPackageDialog has one presenter field, named
 * presenter, and how to read and write it; getPresenterFields builds a new one-element list on
 * each call.
 */
package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class NeedBuyChannelPackageDialogPresenterBinder extends PresenterBinder<NeedBuyChannelPackageDialog> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<NeedBuyChannelPackageDialog>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<NeedBuyChannelPackageDialog>> binders = new ArrayList<>(1);
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    /**
     * Binds the {@code presenter} field of the dialog.
     */
    public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterFieldBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, NeedBuyChannelPackagePresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((NeedBuyChannelPackageDialog) target, presenter);
        }

        /**
         * Together with getPresenter, answers with whatever the dialog currently returns; with the
         * base dialog that is null until a presenter is set.
         */
        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((NeedBuyChannelPackageDialog) target);
        }

        public void setPresenter(NeedBuyChannelPackageDialog target, MvpPresenter presenter) {
            // Throws ClassCastException if the given MvpPresenter is not a NeedBuyChannelPackagePresenter.
            target.presenter = (NeedBuyChannelPackagePresenter) presenter;
        }

        /**
         * Reads through the dialog's providePresenter rather than the field, so a subclass
         * overriding providePresenter changes what is returned here.
         */
        public MvpPresenter<?> getPresenter(NeedBuyChannelPackageDialog target) {
            return target.providePresenter();
        }
    }
}
