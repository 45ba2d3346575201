/*
 * Lets the MVP library fill TvChannelsFragment's presenter field. getPresenterFields offers one
 * binding that declares a LOCAL TvChannelsPresenter. That binding stores the created presenter in
 * the fragment and reads it back through the fragment's getPresenter.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class TvChannelsPresenterBinder extends PresenterBinder<TvChannelsFragment> {
    public class TvChannelsPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public TvChannelsPresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TvChannelsPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            // The cast in setPresenter throws ClassCastException unless the presenter is a
            // TvChannelsPresenter.
            setPresenter((TvChannelsFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            // Gives back the fragment's current field, which stays null until bind or
            // TvChannelsPresenterHelper has assigned it.
            return getPresenter((TvChannelsFragment) target);
        }

        public void setPresenter(TvChannelsFragment target, MvpPresenter presenter) {
            target.presenter = (TvChannelsPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(TvChannelsFragment target) {
            return target.getPresenter();
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TvChannelsFragment>> getPresenterFields() {
        // Every call returns a new one-element list holding a fresh binding.
        List<com.arellomobile.mvp.presenter.PresenterField<TvChannelsFragment>> bindingsList = new ArrayList<>(1);

        bindingsList.add(new TvChannelsPresenterBinding());

        return bindingsList;
    }
}
