package com.zenlera.domrutv.features.profile.detail.support;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares a single binding that fills SupportFragment.presenter with a SupportPresenter.
 */
public class SupportPresenterBinder extends j<SupportFragment> {

    @Override
    public List<com.b.a.a.a_2<SupportFragment>> a() {
        List<com.b.a.a.a_2<SupportFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    public class PresenterFieldBinding extends com.b.a.a.a_2<SupportFragment> {

        public PresenterFieldBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, SupportPresenter.class);
        }

        @Override
        public void a(SupportFragment target, g presenter) {
            // The cast throws ClassCastException if the supplied presenter is not a
            // SupportPresenter.
            target.presenter = (SupportPresenter) presenter;
        }

        @Override
        public g<?> b(SupportFragment target) {
            // Reads back through getPresenter, so this is null before a presenter has been set.
            return target.getPresenter();
        }

    }

}
