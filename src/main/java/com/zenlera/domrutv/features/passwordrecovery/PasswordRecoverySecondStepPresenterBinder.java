/*
 * Tells the MVP library how to reach the presenter field of PasswordRecoverySecondStepFragment.
 * getPresenterFields returns a one-element list holding a PresenterFieldBinder. providePresenter
 * obtains the presenter from the fragment's getSecondStepPresenter, and bind casts a presenter and
 * stores it in the fragment's presenter field.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import java.util.ArrayList;
import java.util.List;

public class PasswordRecoverySecondStepPresenterBinder
        extends com.arellomobile.mvp.PresenterBinder<PasswordRecoverySecondStepFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<PasswordRecoverySecondStepFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<PasswordRecoverySecondStepFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterFieldBinder());
        return presenterBinders;
    }

    public class PresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(Object _target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((PasswordRecoverySecondStepFragment) _target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object _target) {
            return getPresenter((PasswordRecoverySecondStepFragment) _target);
        }

        public PresenterFieldBinder() {
            // Declares a LOCAL presenter with tag "presenter" and a null presenter id, for
            // PasswordRecoverySecondStepPresenter.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PasswordRecoverySecondStepPresenter.class);
        }

        public void setPresenter(PasswordRecoverySecondStepFragment target, com.arellomobile.mvp.MvpPresenter
                presenter) {
            // The cast throws ClassCastException if a presenter of another class is bound.
            target.presenter = (PasswordRecoverySecondStepPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(PasswordRecoverySecondStepFragment target) {
            return target.getSecondStepPresenter();
        }
    }
}
