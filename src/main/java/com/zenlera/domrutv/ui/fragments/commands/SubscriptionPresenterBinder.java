package com.zenlera.domrutv.ui.fragments.commands;

import com.b.a.a.a_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPresenterBinder extends j<SubscriptionProfileFragment> {

    @Override
    public List<a_2<SubscriptionProfileFragment>> a() {
        // One binder is enough, for the single presenter field.
        List<a_2<SubscriptionProfileFragment>> list = new ArrayList<>(1);


        list.add( new PresenterFieldBinder());
        return list;
    }

    public class PresenterFieldBinder extends a_2 {

        @Override
        public void a(Object from, g presenter) {
            setPresenter((SubscriptionProfileFragment) from, presenter);
        }

        @Override
        public g b(Object from) {
            return getPresenter((SubscriptionProfileFragment) from);
        }

        public PresenterFieldBinder() {
            // "presenter" must match the field name in SubscriptionProfileFragment. The last
            // argument is the type that field holds.
            super("presenter", com.b.a.a.b_2.LOCAL, null, SubscriptionProfilePresenter.class);
        }

        public void setPresenter(SubscriptionProfileFragment target, g presenter) {
            // Throws ClassCastException if the given g is not a SubscriptionProfilePresenter.
            target.presenter = (SubscriptionProfilePresenter) presenter;
        }

        public g<?> getPresenter(SubscriptionProfileFragment target) {
            return ((SubscriptionProfileFragment) target).getPresenter();
        }
    }}
