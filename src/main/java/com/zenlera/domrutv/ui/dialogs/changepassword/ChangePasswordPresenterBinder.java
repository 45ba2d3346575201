/*
 * Tells the Moxy binding machinery how to obtain and set the dialog's presenter.
 * getPresenterFields returns one binding, for the field named presenter: a LOCAL
 * ChangePasswordPresenter with a null tag. providePresenter asks the dialog for its presenter, and
 * bind writes the resolved instance back into that field.
 */
package com.zenlera.domrutv.ui.dialogs.changepassword;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordPresenterBinder extends PresenterBinder<DialogChangePassword> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<DialogChangePassword>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<DialogChangePassword>> bindings = new ArrayList<>(1);
        bindings.add(new ChangePasswordPresenterBinder.PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<DialogChangePassword> {
        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ChangePasswordPresenter.class);
        }

        @Override
        public void bind(DialogChangePassword changePasswordDialog, MvpPresenter presenter) {
            changePasswordDialog.presenter = (ChangePasswordPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DialogChangePassword changePasswordDialog) {
            // Returns whatever the field already holds, so this is null unless the field was set
            // earlier, for example through ChangePasswordBindings.
            return changePasswordDialog.getChangePasswordPresenter();
        }
    }
}
