package com.zenlera.domrutv.features.search;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, for SearchFragment.presenter.
 */
public class SearchPresenterBinder extends j<SearchFragment> {

    public SearchPresenterBinder() {
    }

    @Override
    public List<a_2<SearchFragment>> a() {
        // The capacity of 1 matches the single binding added.
        List<a_2<SearchFragment>> list = new ArrayList<a_2<SearchFragment>>(1);

        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends a_2<SearchFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, SearchPresenter.class);
        }

        /**
         * The object passed in must be a SearchPresenter, or the cast throws ClassCastException.
         */
        @Override
        public void a(SearchFragment target, g presenter) {
            target.presenter = (SearchPresenter) presenter;
        }

        /**
         * Reads the field back through providePresenter, which returns it unchanged.
         */
        @Override
        public g<?> b(SearchFragment target) {
            return target.providePresenter();
        }
    }
}
