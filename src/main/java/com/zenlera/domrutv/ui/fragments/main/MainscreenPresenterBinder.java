/*
 * Describes the home fragment's presenter field to the presenter library. getPresenterFields
 * returns a single descriptor, whose bind writes a given presenter into the fragment and whose
 * providePresenter returns the one the fragment already holds. The descriptor names the field
 * presenter, marks it LOCAL and gives no presenter id.
 */
package com.zenlera.domrutv.ui.fragments.main;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class MainscreenPresenterBinder extends PresenterBinder<MainscreenFragment> {

    @Override
    public List<PresenterField<MainscreenFragment>> getPresenterFields() {
        List<PresenterField<MainscreenFragment>> binders = new ArrayList<>(1);
        binders.add(new MainscreenPresenterField());
        return binders;
    }

    public class MainscreenPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            MainscreenFragment targetView = (MainscreenFragment) target;
            setPresenter(targetView, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            MainscreenFragment targetView = (MainscreenFragment) target;
            // The instance comes from the fragment's field rather than being built here, so the
            // field must be set before this is called.
            return getPresenter(targetView);
        }

        public MainscreenPresenterField() {

            super("presenter", PresenterType.LOCAL, null, MainscreenPresenter.class);
        }

        public void setPresenter(MainscreenFragment target, MvpPresenter presenter) {
            target.presenter = (MainscreenPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(MainscreenFragment target) {
            return target.getPresenter();
        }
    }
}
