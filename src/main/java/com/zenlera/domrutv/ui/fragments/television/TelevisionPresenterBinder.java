/*
 * Lets the MVP library fill TelevisionFragment's presenter field. getPresenterFields offers one
 * binding that declares a LOCAL TelevisionPresenter. That binding writes the created presenter
 * into the fragment and reads it back through the fragment's getPresenter.
 */
package com.zenlera.domrutv.ui.fragments.television;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class TelevisionPresenterBinder extends PresenterBinder<TelevisionFragment> {
    public class TelevisionPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public TelevisionPresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TelevisionPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            // The cast in setPresenter throws ClassCastException for any presenter that is not a
            // TelevisionPresenter.
            setPresenter((TelevisionFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            // Returns the fragment's current field value, which stays null until bind or
            // TelevisionPresenterHelper has set it.
            return getPresenter((TelevisionFragment) target);
        }

        public void setPresenter(TelevisionFragment target, MvpPresenter presenter) {
            target.presenter = (TelevisionPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(TelevisionFragment target) {
            return target.getPresenter();
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TelevisionFragment>> getPresenterFields() {
        // A new list sized for its single binding is built on every call.
        List<com.arellomobile.mvp.presenter.PresenterField<TelevisionFragment>> bindingsList = new ArrayList<>(1);

        bindingsList.add(new TelevisionPresenterBinding());

        return bindingsList;
    }
}
