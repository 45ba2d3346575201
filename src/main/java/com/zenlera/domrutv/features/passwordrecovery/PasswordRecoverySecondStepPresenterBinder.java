package com.zenlera.domrutv.features.passwordrecovery;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binder, which reads and writes the presenter of
 * PasswordRecoverySecondStepFragment.
 */
public class PasswordRecoverySecondStepPresenterBinder
        extends com.b.a.j<PasswordRecoverySecondStepFragment> {

    @Override
    public List<com.b.a.a.a_2<PasswordRecoverySecondStepFragment>> a() {
        List<com.b.a.a.a_2<PasswordRecoverySecondStepFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterFieldBinder());
        return presenterBinders;
    }

    public class PresenterFieldBinder extends com.b.a.a.a_2 {
        @Override
        public void a(Object _target, com.b.a.g presenter) {
            setPresenter((PasswordRecoverySecondStepFragment) _target, presenter);
        }

        @Override
        public com.b.a.g b(Object _target) {
            return getPresenter((PasswordRecoverySecondStepFragment) _target);
        }

        public PresenterFieldBinder() {
            // Registers the field name "presenter" with LOCAL, no tag, and the
            // PasswordRecoverySecondStepPresenter class.
            super("presenter", com.b.a.a.b_2.LOCAL, null, PasswordRecoverySecondStepPresenter.class);
        }

        public void setPresenter(PasswordRecoverySecondStepFragment target, com.b.a.g
                presenter) {
            // The cast throws ClassCastException for any other presenter type.
            target.presenter = (PasswordRecoverySecondStepPresenter) presenter;
        }

        public com.b.a.g<?> getPresenter(PasswordRecoverySecondStepFragment target) {
            // Reads through getSecondStepPresenter rather than the field that setPresenter writes.
            return target.getSecondStepPresenter();
        }
    }
}
