/*
 * Connects a PlayerSchedulesShowcaseView to its presenter for the Moxy MVP library.
 * getPresenterFields returns one field description, tagged "presenter" and marked LOCAL with type
 * PlayerSchedulesShowcasePresenter. Through it a presenter is obtained with providePresenter and
 * written into the view's presenter field with bind. Both paths cast the untyped target to
 * PlayerSchedulesShowcaseView before use.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.horizontallist;

import java.util.ArrayList;
import java.util.List;

public class PlayerSchedulesShowcasePresenterBinder extends com.arellomobile.mvp.PresenterBinder<PlayerSchedulesShowcaseView> {

    @Override public List<com.arellomobile.mvp.presenter.PresenterField<PlayerSchedulesShowcaseView>> getPresenterFields() {
        // The initial capacity of 1 matches the single binding added below.
        List<com.arellomobile.mvp.presenter.PresenterField<PlayerSchedulesShowcaseView>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, PlayerSchedulesShowcasePresenter.class);
        }

        @Override public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenterOf((PlayerSchedulesShowcaseView) target, presenter);
        }

        @Override public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return providePresenter((PlayerSchedulesShowcaseView) target);
        }

        public void setPresenterOf(PlayerSchedulesShowcaseView object, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is of another class.
            object.presenter = (PlayerSchedulesShowcasePresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(PlayerSchedulesShowcaseView object) {
            // The presenter comes from the view's own initMvpDelegate() call, not from a
            // constructor call here.
            return object.initMvpDelegate();
        }
    }
}
