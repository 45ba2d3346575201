package com.zenlera.domrutv.ui.fragments.tvchannels;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, for the field named "presenter", typed as TvChannelsPresenter.
 */
public class TvChannelsPresenterBinder extends j<TvChannelsFragment> {
    public class TvChannelsPresenterBinding extends com.b.a.a.a_2 {
        public TvChannelsPresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, TvChannelsPresenter.class);
        }

        @Override
        public void a(Object target, g presenter) {
            setPresenter((TvChannelsFragment) target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((TvChannelsFragment) target);
        }

        public void setPresenter(TvChannelsFragment target, g presenter) {
            // The cast throws ClassCastException for a presenter of any other type.
            target.presenter = (TvChannelsPresenter) presenter;
        }

        public g<?> getPresenter(TvChannelsFragment target) {
            return target.getPresenter();
        }
    }

    @Override
    public List<com.b.a.a.a_2<TvChannelsFragment>> a() {
        // Capacity 1 matches the single binding added below.
        List<com.b.a.a.a_2<TvChannelsFragment>> bindingsList = new ArrayList<>(1);

        bindingsList.add(new TvChannelsPresenterBinding());

        return bindingsList;
    }
}
