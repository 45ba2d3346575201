/*
 * Describes to the MVP library how InAppActivity receives its presenter. It declares one field,
 * "presenter", of type InAppPresenter, bound as LOCAL with no tag. Binding writes the field
 * directly, and creation delegates to the activity's attachPresenter.
 */
package com.zenlera.domrutv.features.inapp;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class InAppPresenterProvider extends PresenterBinder<InAppActivity> {
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField
    {
        public PresenterBinding() {
            // The name must match the activity's field, and null means no tag is given.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, InAppPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            bindPresenter((InAppActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return providePresenter((InAppActivity) target);
        }

        public void bindPresenter(InAppActivity target, MvpPresenter presenter) {
            target.presenter = (InAppPresenter)presenter;
        }

        /**
         * Delegates to attachPresenter, which reads target.presenter, so the field has to be set
         * before this call.
         */
        public MvpPresenter<?> providePresenter(InAppActivity target) {
            return target.attachPresenter();
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<InAppActivity>> getPresenterFields() {
        // Sized for the one presenter field this activity declares.
        List<com.arellomobile.mvp.presenter.PresenterField<InAppActivity>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }
}
