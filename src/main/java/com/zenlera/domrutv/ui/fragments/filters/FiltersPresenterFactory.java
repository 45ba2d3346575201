package com.zenlera.domrutv.ui.fragments.filters;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binder that fills FiltersFragment.presenter.
 */
public class FiltersPresenterFactory extends j<FiltersFragment> {
    @Override public List<com.b.a.a.a_2<FiltersFragment>> a() {
        List<com.b.a.a.a_2<FiltersFragment>> presenterBinders = new ArrayList<com.b.a.a.a_2<FiltersFragment>>(1);
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    /**
     * A binder per presenter.
     */
    public class PresenterBinding extends com.b.a.a.a_2<FiltersFragment> {
        public PresenterBinding() {
            // "presenter" matches the field that a() assigns, and FiltersPresenter.class is the
            // type it expects.
            super("presenter", com.b.a.a.b_2.LOCAL, null, FiltersPresenter.class);
        }

        @Override public void a(FiltersFragment target, g presenter) {
            // The cast throws ClassCastException if anything other than a FiltersPresenter is
            // passed.
            target.presenter = (FiltersPresenter) presenter;
        }

        @Override public g<?> b(FiltersFragment target) {
            return target.getPresenter();
        }
    }
}
