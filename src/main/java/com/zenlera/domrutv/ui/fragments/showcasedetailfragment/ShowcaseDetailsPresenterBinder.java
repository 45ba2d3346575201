/*
 * Describes the detail fragment's single presenter field to the presenter library. bind casts a
 * presenter and stores it in the fragment, and providePresenter returns whatever the fragment's
 * field already holds instead of creating one. The descriptor uses the tag presenter, the LOCAL
 * type and no presenter id.
 */
package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseDetailsPresenterBinder extends PresenterBinder<ShowcaseDetailsFragment> {

    @Override
    public List<PresenterField<ShowcaseDetailsFragment>> getPresenterFields() {
        List<PresenterField<ShowcaseDetailsFragment>> binders = new ArrayList<>(1);
        binders.add(new ShowcaseDetailsPresenterField());
        return binders;
    }

    public class ShowcaseDetailsPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ShowcaseDetailsFragment targetView = (ShowcaseDetailsFragment) target;
            setPresenter(targetView, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            ShowcaseDetailsFragment targetView = (ShowcaseDetailsFragment) target;
            // Gives back null if the fragment's field has not been set yet.
            return getPresenter(targetView);
        }

        public ShowcaseDetailsPresenterField() {
            super("presenter", PresenterType.LOCAL, null, ShowcaseDetailsPresenter.class);
        }

        public void setPresenter(ShowcaseDetailsFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the library passes a presenter of another class.
            target.presenter = (ShowcaseDetailsPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(ShowcaseDetailsFragment target) {
            return target.getPresenter();
        }
    }
}
