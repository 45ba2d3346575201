package com.zenlera.domrutv.ui.dialogs.changepassword;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, which fills the dialog's package-private presenter field.
 */
public class ChangePasswordPresenterBinder extends j<DialogChangePassword> {

    @Override
    public List<com.b.a.a.a_2<DialogChangePassword>> a() {
        List<com.b.a.a.a_2<DialogChangePassword>> bindings = new ArrayList<>(1);
        bindings.add(new ChangePasswordPresenterBinder.PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends com.b.a.a.a_2<DialogChangePassword> {
        public PresenterBinding() {
            // Binds the field named presenter with type ChangePasswordPresenter.
            super("presenter", com.b.a.a.b_2.LOCAL, (String)null, ChangePasswordPresenter.class);
        }

        @Override
        public void a(DialogChangePassword changePasswordDialog, g presenter) {
            // The cast fails unless the supplied presenter is a ChangePasswordPresenter.
            changePasswordDialog.presenter = (ChangePasswordPresenter)presenter;
        }

        @Override
        public g<?> b(DialogChangePassword changePasswordDialog) {
            // Reads the field through getChangePasswordPresenter, which also backs
            // createPresenter.
            ChangePasswordPresenter presenter = changePasswordDialog.getChangePasswordPresenter();
            return presenter;
        }
    }
}
