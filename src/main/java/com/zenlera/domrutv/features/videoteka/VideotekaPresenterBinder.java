package com.zenlera.domrutv.features.videoteka;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the presenter field binding of VideotekaFragment.
 */
public class VideotekaPresenterBinder extends PresenterBinder<VideotekaFragment> {

    @Override
    public List<PresenterField<VideotekaFragment>> getPresenterFields() {
        List<PresenterField<VideotekaFragment>> binders = new ArrayList<>(1);
        binders.add(new VideotekaPresenterField());
        return binders;
    }

    public class VideotekaPresenterField extends PresenterField {

        public VideotekaPresenterField() {
            super("presenter", PresenterType.LOCAL, null, VideotekaPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((VideotekaFragment) target).presenter = (VideotekaPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return ((VideotekaFragment) target).getPresenter();
        }
    }
}
