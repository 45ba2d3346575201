/*
 * Tells the Moxy binder how to fill SubscriptionFragment's presenter field. getPresenterFields
 * returns a single PresenterBinding, which names the field "presenter", marks it local with no tag
 * and gives SubscriptionPresenter as its type. The binding reads the presenter through the
 * fragment's getPresenter and writes one back by casting.
 */
package com.zenlera.domrutv.ui.fragments.subscriptions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPresenterProvider extends PresenterBinder<SubscriptionFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SubscriptionFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SubscriptionFragment>> binders = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<SubscriptionFragment>>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterBinding() {
            super("presenter",
                    com.arellomobile.mvp.presenter.PresenterType.LOCAL,
                    null,
                    SubscriptionPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((SubscriptionFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            // Delegates to the fragment, so the presenter handed out is whatever its field holds,
            // or null if nothing was assigned.
            return getPresenter((SubscriptionFragment) target);
        }

        public void setPresenter(SubscriptionFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the binder passes a presenter of another type.
            target.presenter = (SubscriptionPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(SubscriptionFragment target) {
            return target.getPresenter();
        }
    }
}
