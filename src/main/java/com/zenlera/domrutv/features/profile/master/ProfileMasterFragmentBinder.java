/*
 * Tells the MVP library how to read and write ProfileMasterFragment's presenter field.
 * getPresenterFields returns a single PresenterBinding. Through it the library obtains the
 * presenter with providePresenter, which hands back the instance the fragment already holds, and
 * stores one with bind, which casts it to ProfileMasterPresenter and assigns the field.
 */
package com.zenlera.domrutv.features.profile.master;

import java.util.ArrayList;
import java.util.List;

public class ProfileMasterFragmentBinder extends com.arellomobile.mvp.PresenterBinder<ProfileMasterFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ProfileMasterFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<ProfileMasterFragment>> binders = new ArrayList<>(1);
        binders.add(new ProfileMasterFragmentBinder.PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((ProfileMasterFragment) target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            // This returns the field's current value, so it stays null until
            // ProfileMasterFragmentInjector.setPresenter has run.
            return getPresenter((ProfileMasterFragment) target);
        }

        public PresenterBinding() {
            // "presenter" names the field that setPresenter(target, presenter) assigns, and the class
            // argument is its type.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ProfileMasterPresenter.class);
        }

        public void setPresenter(ProfileMasterFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException when given a presenter of any other class.
            target.presenter = (ProfileMasterPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(ProfileMasterFragment target) {
            return target.getPresenter();
        }

    }

}
