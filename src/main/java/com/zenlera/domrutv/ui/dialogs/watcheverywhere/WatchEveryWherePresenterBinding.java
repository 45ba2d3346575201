package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a list holding a single binder, for the fragment's presenter field.
 */
public class WatchEveryWherePresenterBinding extends j<WatchEveryWhereDialogFragment> {
    @Override public List<com.b.a.a.a_2<WatchEveryWhereDialogFragment>> a() {
        List<com.b.a.a.a_2<WatchEveryWhereDialogFragment>> binders = new ArrayList<com.b.a.a.a_2<WatchEveryWhereDialogFragment>>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {
        public PresenterBinding() {
            // "presenter" must match the field name in the fragment. The class argument is the
            // type that field is assigned.
            super("presenter", com.b.a.a.b_2.LOCAL, null, WatchEveryWherePresenter.class);
        }

        @Override public void a(Object target, g pt) {
            setPresenter((WatchEveryWhereDialogFragment)target, pt);
        }

        @Override public g b(Object target) {
            return getPresenter((WatchEveryWhereDialogFragment)target);
        }

        /**
         * The cast throws ClassCastException when pt is not a WatchEveryWherePresenter.
         */
        public void setPresenter(WatchEveryWhereDialogFragment target, g pt) {
            target.presenter = (WatchEveryWherePresenter) pt;
        }

        /**
         * Reads through the fragment's getPresenter, so an override there changes what is
         * returned.
         */
        public g<?> getPresenter(WatchEveryWhereDialogFragment target) {
            return target.getPresenter();
        }
    }
}
