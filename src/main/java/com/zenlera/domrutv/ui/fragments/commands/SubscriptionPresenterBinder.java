/*
 * Tells the com.arellomobile.mvp binding machinery about the single presenter field of
 * SubscriptionProfileFragment. getPresenterFields hands out one PresenterFieldBinder. Its bind
 * writes a presenter into the fragment's presenter field, and its providePresenter reads that
 * field back through the fragment's getPresenter.
 */
package com.zenlera.domrutv.ui.fragments.commands;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPresenterBinder extends PresenterBinder<SubscriptionProfileFragment> {

    @Override
    public List<PresenterField<SubscriptionProfileFragment>> getPresenterFields() {
        // Capacity 1 matches the one field registered below.
        List<PresenterField<SubscriptionProfileFragment>> list = new ArrayList<>(1);


        list.add( new PresenterFieldBinder());
        return list;
    }

    public class PresenterFieldBinder extends PresenterField {

        @Override
        public void bind(Object from, MvpPresenter presenter) {
            setPresenter((SubscriptionProfileFragment) from, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object from) {
            // Returns whatever the field holds at this moment, which is null until bind or
            // PresenterAssigner has filled it.
            return getPresenter((SubscriptionProfileFragment) from);
        }

        public PresenterFieldBinder() {
            // The arguments are the field name, a LOCAL presenter type, a null tag and the
            // presenter class that setPresenter casts to.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SubscriptionProfilePresenter.class);
        }

        public void setPresenter(SubscriptionProfileFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the given MvpPresenter is not a SubscriptionProfilePresenter.
            target.presenter = (SubscriptionProfilePresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(SubscriptionProfileFragment target) {
            return ((SubscriptionProfileFragment) target).getPresenter();
        }
    }}
