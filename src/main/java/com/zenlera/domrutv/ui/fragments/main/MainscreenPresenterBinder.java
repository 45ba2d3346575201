package com.zenlera.domrutv.ui.fragments.main;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares one presenter field binding for MainscreenFragment.
 */
public class MainscreenPresenterBinder extends j<MainscreenFragment> {

    @Override
    public List<a_2<MainscreenFragment>> a() {
        List<a_2<MainscreenFragment>> binders = new ArrayList<>(1);
        binders.add(new MainscreenPresenterField());
        return binders;
    }

    public class MainscreenPresenterField extends a_2 {

        @Override
        public void a(Object target, g presenter) {
            MainscreenFragment targetView = (MainscreenFragment) target;
            setPresenter(targetView, presenter);
        }

        @Override
        public g b(Object target) {
            MainscreenFragment targetView = (MainscreenFragment) target;
            return getPresenter(targetView);
        }

        public MainscreenPresenterField() {

            // "presenter" must match the field name in MainscreenFragment, and the class must
            // match that field's type.
            super("presenter", b_2.LOCAL, null, MainscreenPresenter.class);
        }

        public void setPresenter(MainscreenFragment target, g presenter) {
            // Throws ClassCastException if the supplied presenter is not a MainscreenPresenter.
            target.presenter = (MainscreenPresenter) presenter;
        }

        public g<?> getPresenter(MainscreenFragment target) {
            // Reads through getPresenter, so overrides of it are honoured.
            return target.getPresenter();
        }
    }
}
