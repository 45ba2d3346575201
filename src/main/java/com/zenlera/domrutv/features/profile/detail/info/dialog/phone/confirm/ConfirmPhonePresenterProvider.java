/*
 * Describes ConfirmPhoneDialog's single presenter field to the MVP library. getPresenterFields
 * returns one PresenterBinding, which declares a LOCAL ConfirmPhonePresenter stored under the
 * field name "presenter". bind writes the presenter the library supplies into the dialog, and
 * providePresenter returns the presenter the dialog already holds.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPhonePresenterProvider extends PresenterBinder<ConfirmPhoneDialog> {
    public ConfirmPhonePresenterProvider() {
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ConfirmPhoneDialog>> getPresenterFields() {
        // Sized for the one binding added below.
        List<com.arellomobile.mvp.presenter.PresenterField<ConfirmPhoneDialog>> binderList = new ArrayList<>(1);
        binderList.add(new ConfirmPhonePresenterProvider.PresenterBinding());
        return binderList;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ConfirmPhonePresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ConfirmPhoneDialog) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((ConfirmPhoneDialog) target);
        }

        public void setPresenter(ConfirmPhoneDialog target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes any presenter that is not a
            // ConfirmPhonePresenter.
            target.presenter = (ConfirmPhonePresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(ConfirmPhoneDialog target) {
            return target.getPresenter();
        }
    }
}
