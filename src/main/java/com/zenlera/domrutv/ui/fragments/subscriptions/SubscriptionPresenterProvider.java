package com.zenlera.domrutv.ui.fragments.subscriptions;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, for SubscriptionFragment.presenter, so the list is sized 1.
 */
public class SubscriptionPresenterProvider extends j<SubscriptionFragment> {

    @Override
    public List<com.b.a.a.a_2<SubscriptionFragment>> a() {
        List<com.b.a.a.a_2<SubscriptionFragment>> binders = new ArrayList<com.b.a.a.a_2<SubscriptionFragment>>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {

        public PresenterBinding() {
            // The "presenter" string matches the field name in SubscriptionFragment, and the class
            // matches that field's type.
            super("presenter",
                    com.b.a.a.b_2.LOCAL,
                    null,
                    SubscriptionPresenter.class);
        }

        @Override
        public void a(Object target, g presenter) {
            setPresenter((SubscriptionFragment) target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((SubscriptionFragment) target);
        }

        public void setPresenter(SubscriptionFragment target, g presenter) {
            // Throws ClassCastException if anything other than a SubscriptionPresenter is passed
            // in.
            target.presenter = (SubscriptionPresenter) presenter;
        }

        public g<?> getPresenter(SubscriptionFragment target) {
            return target.getPresenter();
        }
    }
}
