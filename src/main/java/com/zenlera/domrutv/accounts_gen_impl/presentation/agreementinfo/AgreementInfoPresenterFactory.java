/*
 * Tells Moxy how to fill AgreementInfoActivity's presenter field. It declares one LOCAL binding
 * named "presenter" for AgreementInfoPresenter. Moxy gets the instance from the activity's
 * providePresenter and writes the held instance back with bind.
 */
package com.zenlera.domrutv.accounts_gen_impl.presentation.agreementinfo;

import java.util.ArrayList;
import java.util.List;

public class AgreementInfoPresenterFactory extends com.arellomobile.mvp.PresenterBinder<AgreementInfoActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<AgreementInfoActivity>> getPresenterFields() {
        final List<com.arellomobile.mvp.presenter.PresenterField<AgreementInfoActivity>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            // Casts the untyped target and stores the presenter straight into the activity's
            // package-private field.
            setPresenter((AgreementInfoActivity) target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return providePresenter((AgreementInfoActivity) target);
        }

        public PresenterBinding() {
            // The name matches the activity's field. The LOCAL type scopes the presenter to this
            // activity's delegate instead of sharing it across screens.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, AgreementInfoPresenter.class);
        }

        public void setPresenter(AgreementInfoActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws if Moxy passes a presenter of another class.
            target.presenter = (AgreementInfoPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(AgreementInfoActivity target) {
            // Returns the injected instance, so Moxy does not construct the presenter itself.
            return target.providePresenter();
        }
    }
}
