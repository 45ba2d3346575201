/*
 * Describes AddPhoneDialog's single presenter field to the MVP library. getPresenterFields returns
 * one PresenterBinding, which declares a LOCAL AddPhonePresenter stored under the field name
 * "presenter". bind writes the presenter the library supplies into the dialog, and
 * providePresenter returns the presenter the dialog already holds.
 */
package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class AddPhonePresenterProvider extends PresenterBinder<AddPhoneDialog> {
    public AddPhonePresenterProvider() {
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<AddPhoneDialog>> getPresenterFields() {
        // Sized for the one binding added below.
        List<com.arellomobile.mvp.presenter.PresenterField<AddPhoneDialog>> binderList = new ArrayList<>(1);
        binderList.add(new AddPhonePresenterProvider.PresenterBinding());
        return binderList;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, AddPhonePresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((AddPhoneDialog) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((AddPhoneDialog) target);
        }

        public void setPresenter(AddPhoneDialog target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes any presenter that is not
            // an AddPhonePresenter.
            target.presenter = (AddPhonePresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(AddPhoneDialog target) {
            return target.getPresenter();
        }
    }
}
