/*
 * Tells the MVP library which presenter field the fragment has and how to reach it. The single
 * PresenterFieldBinder describes a LOCAL presenter named "presenter" of type ProfileInfoPresenter,
 * with no tag. providePresenter returns the presenter already stored in the fragment instead of
 * building one, and bind writes a presenter into that same field.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ProfileInfoPresenterBinder extends PresenterBinder<ProfileInfoFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ProfileInfoFragment>> getPresenterFields() {
        final List<com.arellomobile.mvp.presenter.PresenterField<ProfileInfoFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterFieldBinder());
        return presenterBinders;

    }

    public class PresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(final Object target, final MvpPresenter presenter) {
            setPresenterField((ProfileInfoFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(final Object target) {
            return readPresenter((ProfileInfoFragment) target);
        }

        public PresenterFieldBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ProfileInfoPresenter.class);
        }


        /**
         * The cast throws ClassCastException for a presenter of any other type.
         */
        public void setPresenterField(final ProfileInfoFragment target, final MvpPresenter value) {
            target.presenter = (ProfileInfoPresenter) value;
        }

        public MvpPresenter<?> readPresenter(final ProfileInfoFragment target) {
            return target.getPresenter();
        }
    }
}
