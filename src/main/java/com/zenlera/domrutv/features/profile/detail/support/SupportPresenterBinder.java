/*
 * Tells the MVP library that SupportFragment has one presenter field. PresenterFieldBinding names
 * that field "presenter", marks it LOCAL with a null tag, and gives SupportPresenter as its class.
 * The library gets the instance from providePresenter, which returns the fragment's own
 * getPresenter value, and writes it back through bind.
 */
package com.zenlera.domrutv.features.profile.detail.support;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SupportPresenterBinder extends PresenterBinder<SupportFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SupportFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SupportFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField<SupportFragment> {

        public PresenterFieldBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SupportPresenter.class);
        }

        @Override
        public void bind(SupportFragment target, MvpPresenter presenter) {
            target.presenter = (SupportPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SupportFragment target) {
            // The binder never creates a presenter, so it only returns what is already in the
            // fragment's field.
            return target.getPresenter();
        }

    }

}
