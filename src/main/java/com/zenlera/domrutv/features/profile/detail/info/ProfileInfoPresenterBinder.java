package com.zenlera.domrutv.features.profile.detail.info;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binder for the fragment's presenter field.
 */
public class ProfileInfoPresenterBinder extends j<ProfileInfoFragment> {
    @Override
    public List<com.b.a.a.a_2<ProfileInfoFragment>> a() {
        // The capacity of 1 matches the one binder added below.
        final List<com.b.a.a.a_2<ProfileInfoFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterFieldBinder());
        return presenterBinders;

    }

    public class PresenterFieldBinder extends com.b.a.a.a_2 {
        @Override
        public void a(final Object target, final g presenter) {
            setPresenterField((ProfileInfoFragment) target, presenter);
        }

        @Override
        public g b(final Object target) {
            return readPresenter((ProfileInfoFragment) target);
        }

        public PresenterFieldBinder() {
            // "presenter" names the fragment field that setPresenterField writes, typed
            // ProfileInfoPresenter.
            super("presenter", com.b.a.a.b_2.LOCAL, null, ProfileInfoPresenter.class);
        }


        public void setPresenterField(final ProfileInfoFragment target, final g value) {
            // The cast throws ClassCastException unless value is a ProfileInfoPresenter.
            target.presenter = (ProfileInfoPresenter) value;
        }

        /**
         * Reads back the same field through getPresenter.
         */
        public g<?> readPresenter(final ProfileInfoFragment target) {
            return target.getPresenter();
        }
    }
}
