package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares one presenter field binding for ShowcaseDetailsFragment.
 */
public class ShowcaseDetailsPresenterBinder extends j<ShowcaseDetailsFragment> {

    @Override
    public List<a_2<ShowcaseDetailsFragment>> a() {
        List<a_2<ShowcaseDetailsFragment>> binders = new ArrayList<>(1);
        binders.add(new ShowcaseDetailsPresenterField());
        return binders;
    }

    public class ShowcaseDetailsPresenterField extends a_2 {

        @Override
        public void a(Object target, g presenter) {
            ShowcaseDetailsFragment targetView = (ShowcaseDetailsFragment) target;
            setPresenter(targetView, presenter);
        }

        @Override
        public g b(Object target) {
            ShowcaseDetailsFragment targetView = (ShowcaseDetailsFragment) target;
            return getPresenter(targetView);
        }

        public ShowcaseDetailsPresenterField() {
            // "presenter" must match the field name in ShowcaseDetailsFragment, and the class must
            // match its type.
            super("presenter", b_2.LOCAL, null, ShowcaseDetailsPresenter.class);
        }

        public void setPresenter(ShowcaseDetailsFragment target, g presenter) {
            // Throws ClassCastException if the supplied presenter is not a
            // ShowcaseDetailsPresenter.
            target.presenter = (ShowcaseDetailsPresenter) presenter;
        }

        public g<?> getPresenter(ShowcaseDetailsFragment target) {
            // Reads through getPresenter, so overrides of it are honoured.
            return target.getPresenter();
        }
    }
}
