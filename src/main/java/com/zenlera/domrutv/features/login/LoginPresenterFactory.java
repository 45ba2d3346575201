/*
 * Tells the MVP presenter framework how LoginActivity gets its presenter: through one LOCAL field
 * named "presenter" of type LoginPresenter. providePresenter asks the activity through
 * attachPresenter, which returns whatever that field already holds. bind then writes the
 * framework's instance back into the same field.
 */
package com.zenlera.domrutv.features.login;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenterFactory extends PresenterBinder<LoginActivity> {
    @Override
    public List<PresenterField<LoginActivity>> getPresenterFields() {
        List<PresenterField<LoginActivity>> binders = new ArrayList<>(1);
        binders.add(new LoginPresenterBinding());
        return binders;
    }

    public class LoginPresenterBinding extends PresenterField<LoginActivity> {
        public LoginPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public void bind(LoginActivity activity, MvpPresenter presenter) {
            activity.presenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginActivity activity) {
            return activity.attachPresenter();
        }
    }
}
