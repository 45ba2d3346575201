/*
 * Tells the MVP library which SearchFragment field holds its presenter. There is one LOCAL binding
 * named "presenter" of type SearchPresenter. Its instance comes from the fragment's own
 * providePresenter, and bind then writes it back into the field.
 */
package com.zenlera.domrutv.features.search;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenterBinder extends PresenterBinder<SearchFragment> {

    public SearchPresenterBinder() {
    }

    @Override
    public List<PresenterField<SearchFragment>> getPresenterFields() {
        List<PresenterField<SearchFragment>> list = new ArrayList<PresenterField<SearchFragment>>(1);

        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<SearchFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, SearchPresenter.class);
        }

        @Override
        public void bind(SearchFragment target, MvpPresenter presenter) {
            // The cast relies on the library passing the instance it made for
            // SearchPresenter.class.
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchFragment target) {
            return target.providePresenter();
        }
    }
}
