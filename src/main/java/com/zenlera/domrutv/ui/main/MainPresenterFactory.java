/*
 * Registers one presenter slot for MainActivity with the Moxy binder. getPresenterFields returns a
 * single field object whose providePresenter asks the activity to build its presenter through
 * attachPresenter; bind then stores that presenter in the activity through MainActivityInjector.
 */
package com.zenlera.domrutv.ui.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MainPresenterFactory extends PresenterBinder<MainActivity> {
    @Override
    public List<PresenterField<MainActivity>> getPresenterFields() {
        List<PresenterField<MainActivity>> allBinders = new ArrayList<>(1);
        allBinders.add(new MainActivityPresenterBinder());

        return allBinders;
    }

    public class MainActivityPresenterBinder extends PresenterField {
        public MainActivityPresenterBinder() {
            // PresenterType.LOCAL scopes the presenter to this activity's delegate instead of
            // sharing it among views; no custom tag is given.
            super("presenter", PresenterType.LOCAL, null, MainPresenter.class);
        }

        @Override
        public void bind(Object delegate, MvpPresenter presenter) {
            MainActivityInjector.setPresenter(((MainActivity) delegate), ((MainPresenter) presenter));
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegate) {
            return ((MainActivity) delegate).attachPresenter();
        }
    }
}
