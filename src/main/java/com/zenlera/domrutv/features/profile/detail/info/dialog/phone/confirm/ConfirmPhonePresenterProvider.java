package com.zenlera.domrutv.features.profile.detail.info.dialog.phone.confirm;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding that writes the dialog's presenter field. The list is sized for that single
 * entry.
 */
public class ConfirmPhonePresenterProvider extends j<ConfirmPhoneDialog> {
    public ConfirmPhonePresenterProvider() {
    }

    @Override
    public List<com.b.a.a.a_2<ConfirmPhoneDialog>> a() {
        List<com.b.a.a.a_2<ConfirmPhoneDialog>> binderList = new ArrayList<>(1);
        binderList.add(new ConfirmPhonePresenterProvider.PresenterBinding());
        return binderList;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {
        public PresenterBinding() {
            // "presenter" names the ConfirmPhoneDialog field that setPresenter fills.
            super("presenter", com.b.a.a.b_2.LOCAL, null, ConfirmPhonePresenter.class);
        }

        @Override
        public void a(Object target, g presenter) {
            setPresenter((ConfirmPhoneDialog) target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((ConfirmPhoneDialog) target);
        }

        public void setPresenter(ConfirmPhoneDialog target, g presenter) {
            // Anything other than a ConfirmPhonePresenter fails here with a ClassCastException.
            target.presenter = (ConfirmPhonePresenter) presenter;
        }

        public g<?> getPresenter(ConfirmPhoneDialog target) {
            return target.getPresenter();
        }
    }
}
