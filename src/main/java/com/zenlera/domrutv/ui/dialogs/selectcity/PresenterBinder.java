/*
 * Lets the MVP library find and fill the dialog fragment's presenter. getPresenterFields returns a
 * list with a single field binder. That binder describes the presenter field, asks the fragment
 * for its presenter through providePresenter, and writes the library's instance back through bind.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import java.util.ArrayList;
import java.util.List;

public class PresenterBinder extends com.arellomobile.mvp.PresenterBinder<SelectCityDialogFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SelectCityDialogFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SelectCityDialogFragment>> binderArrayList = new ArrayList<>(1);
        binderArrayList.add(new PresenterBinder.PresenterFieldBinder());
        return binderArrayList;
    }

    public class PresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterFieldBinder() {
            // Registers the field named presenter with LOCAL type, no tag and SelectCityPresenter
            // as its class.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SelectCityPresenter.class);
        }

        @Override
        public void bind(Object view, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((SelectCityDialogFragment) view, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object view) {
            // Does not construct anything; it returns whatever the fragment's presenter field
            // holds at this moment, through getPresenter.
            return getPresenter((SelectCityDialogFragment) view);
        }

        public void setPresenter(SelectCityDialogFragment view, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException unless the library hands over a
            // SelectCityPresenter.
            view.presenter = ((SelectCityPresenter) presenter);
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(SelectCityDialogFragment view) {
            return view.getPresenter();
        }
    }
}
