package com.zenlera.domrutv.features.welcome;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the presenter field binding of WelcomeActivity.
 */
public class WelcomePresenterBinder extends PresenterBinder<WelcomeActivity> {

    @Override
    public List<PresenterField<WelcomeActivity>> getPresenterFields() {
        List<PresenterField<WelcomeActivity>> binders = new ArrayList<>(1);
        binders.add(new WelcomePresenterField());
        return binders;
    }

    public class WelcomePresenterField extends PresenterField {

        public WelcomePresenterField() {
            super("presenter", PresenterType.LOCAL, null, WelcomePresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((WelcomeActivity) target).presenter = (WelcomePresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return ((WelcomeActivity) target).createPresenter();
        }
    }
}
