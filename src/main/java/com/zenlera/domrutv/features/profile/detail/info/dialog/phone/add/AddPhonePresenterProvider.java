package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.add;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding that writes the dialog's presenter field. The list is sized for that single
 * entry.
 */
public class AddPhonePresenterProvider extends j<AddPhoneDialog> {
    public AddPhonePresenterProvider() {
    }

    @Override
    public List<com.b.a.a.a_2<AddPhoneDialog>> a() {
        List<com.b.a.a.a_2<AddPhoneDialog>> binderList = new ArrayList<>(1);
        binderList.add(new AddPhonePresenterProvider.PresenterBinding());
        return binderList;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {
        public PresenterBinding() {
            // "presenter" names the AddPhoneDialog field that setPresenter fills.
            super("presenter", com.b.a.a.b_2.LOCAL, null, AddPhonePresenter.class);
        }

        @Override
        public void a(Object target, g presenter) {
            setPresenter((AddPhoneDialog) target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((AddPhoneDialog) target);
        }

        public void setPresenter(AddPhoneDialog target, g presenter) {
            // Anything other than an AddPhonePresenter fails here with a ClassCastException.
            target.presenter = (AddPhonePresenter) presenter;
        }

        public g<?> getPresenter(AddPhoneDialog target) {
            return target.getPresenter();
        }
    }
}
