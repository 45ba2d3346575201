/*
 * Describes the fragment's single presenter field to the Moxy presenter binder. getPresenterFields
 * returns one PresenterBinding, which registers a LOCAL presenter of class FiltersPresenter. On
 * bind it writes the given presenter into the fragment's field, and when asked to provide one it
 * returns the fragment's current field value.
 */
package com.zenlera.domrutv.ui.fragments.filters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class FiltersPresenterFactory extends PresenterBinder<FiltersFragment> {
    @Override public List<com.arellomobile.mvp.presenter.PresenterField<FiltersFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<FiltersFragment>> presenterBinders = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<FiltersFragment>>(1);
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    /**
     * A binder per presenter.
     */
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<FiltersFragment> {
        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, FiltersPresenter.class);
        }

        @Override public void bind(FiltersFragment target, MvpPresenter presenter) {
            target.presenter = (FiltersPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(FiltersFragment target) {
            // Returns whatever the field holds at the time of the call.
            return target.getPresenter();
        }
    }
}
