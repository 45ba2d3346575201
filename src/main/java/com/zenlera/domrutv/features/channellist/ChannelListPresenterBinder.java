package com.zenlera.domrutv.features.channellist;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one field binder, for the presenter field of NewChannelListDialogFragment.
 */
public class ChannelListPresenterBinder extends j<NewChannelListDialogFragment> {
    @Override
    public List<com.b.a.a.a_2<NewChannelListDialogFragment>> a() {
        List<com.b.a.a.a_2<NewChannelListDialogFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends com.b.a.a.a_2<NewChannelListDialogFragment> {

        public PresenterFieldBinder() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, ChannelListPresenter.class);
        }

        /**
         * Writes the given presenter into the fragment's field. The cast fails if it is not a
         * ChannelListPresenter.
         */
        @Override
        public void a(NewChannelListDialogFragment target, g delegatePresenter) {
            target.presenter = (ChannelListPresenter) delegatePresenter;
        }

        /**
         * Reads the same field back through getPresenter.
         */
        @Override
        public g<?> b(NewChannelListDialogFragment target) {
            return target.getPresenter();
        }
    }
}
