/*
 * Tells the Moxy framework how to bind the one presenter of NewChannelListDialogFragment.
 * getPresenterFields returns a single field binder that registers a LOCAL presenter of type
 * ChannelListPresenter. The binder takes that instance from the fragment and writes it back into
 * the fragment's presenter field.
 */
package com.zenlera.domrutv.features.channellist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ChannelListPresenterBinder extends PresenterBinder<NewChannelListDialogFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<NewChannelListDialogFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<NewChannelListDialogFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField<NewChannelListDialogFragment> {

        public PresenterFieldBinder() {
            // The arguments are the field tag, the LOCAL presenter type, a null presenter id and
            // the presenter class; LOCAL keeps the presenter tied to this fragment.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ChannelListPresenter.class);
        }

        @Override
        public void bind(NewChannelListDialogFragment target, MvpPresenter delegatePresenter) {
            // The framework hands the presenter over as a raw MvpPresenter, so it is cast back;
            // anything other than a ChannelListPresenter throws ClassCastException here.
            target.presenter = (ChannelListPresenter) delegatePresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewChannelListDialogFragment target) {
            // Creation is left to the fragment, which returns its presenter field, so that field
            // must already be set when the framework asks.
            return target.getPresenter();
        }
    }
}
