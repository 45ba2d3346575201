package com.zenlera.domrutv.features.profile.master;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares a single binding, for the presenter field of ProfileMasterFragment.
 */
public class ProfileMasterFragmentBinder extends com.b.a.j<ProfileMasterFragment> {

    @Override
    public List<com.b.a.a.a_2<ProfileMasterFragment>> a() {
        // The capacity of 1 matches the one binding added.
        List<com.b.a.a.a_2<ProfileMasterFragment>> binders = new ArrayList<>(1);
        binders.add(new ProfileMasterFragmentBinder.PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {

        @Override
        public void a(Object target, com.b.a.g presenter) {
            a((ProfileMasterFragment) target, presenter);
        }

        @Override
        public com.b.a.g b(Object target) {
            return a((ProfileMasterFragment) target);
        }

        public PresenterBinding() {
            // "presenter" names the field that a(target, presenter) assigns, and the class
            // argument is its type.
            super("presenter", com.b.a.a.b_2.LOCAL, null, ProfileMasterPresenter.class);
        }

        public void a(ProfileMasterFragment target, com.b.a.g presenter) {
            // Direct field access requires presenter to stay non-private.
            target.presenter = (ProfileMasterPresenter) presenter;
        }

        public com.b.a.g<?> a(ProfileMasterFragment target) {
            return target.getPresenter();
        }

    }

}
