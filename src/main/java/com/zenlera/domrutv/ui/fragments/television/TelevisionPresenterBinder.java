package com.zenlera.domrutv.ui.fragments.television;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, for the field named "presenter", typed as TelevisionPresenter.
 */
public class TelevisionPresenterBinder extends j<TelevisionFragment> {
    public class TelevisionPresenterBinding extends com.b.a.a.a_2 {
        public TelevisionPresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, TelevisionPresenter.class);
        }

        @Override
        public void a(Object target, g presenter) {
            setPresenter((TelevisionFragment) target, presenter);
        }

        @Override
        public g b(Object target) {
            return getPresenter((TelevisionFragment) target);
        }

        public void setPresenter(TelevisionFragment target, g presenter) {
            // The cast throws ClassCastException if a presenter of any other type is passed in.
            target.presenter = (TelevisionPresenter) presenter;
        }

        public g<?> getPresenter(TelevisionFragment target) {
            // Reads through getPresenter(), so a subclass override of getPresenter() is what the
            // binding sees.
            return target.getPresenter();
        }
    }

    @Override
    public List<com.b.a.a.a_2<TelevisionFragment>> a() {
        // Capacity 1 matches the single binding added below.
        List<com.b.a.a.a_2<TelevisionFragment>> bindingsList = new ArrayList<>(1);

        bindingsList.add(new TelevisionPresenterBinding());

        return bindingsList;
    }
}
