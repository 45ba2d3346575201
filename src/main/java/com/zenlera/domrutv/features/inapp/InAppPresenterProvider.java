package com.zenlera.domrutv.features.inapp;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single binding through which the framework sets and reads the presenter field of
 * InAppActivity.
 */
public class InAppPresenterProvider extends j<InAppActivity> {
    public class PresenterBinding extends com.b.a.a.a_2
    {
        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, InAppPresenter.class);
        }

        @Override
        public void a(Object target, g presenter) {
            a((InAppActivity) target, presenter);
        }

        @Override
        public g b(Object target) {
            return a((InAppActivity) target);
        }

        /**
         * The cast fails if a presenter of another type is passed.
         */
        public void a(InAppActivity target, g presenter) {
            target.presenter = (InAppPresenter)presenter;
        }

        /**
         * Reading goes through attachPresenter, so each read also reattaches the billing helper.
         */
        public g<?> a(InAppActivity target) {
            return target.attachPresenter();
        }
    }

    @Override
    public List<com.b.a.a.a_2<InAppActivity>> a() {
        List<com.b.a.a.a_2<InAppActivity>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }
}
