/*
 * Tells Moxy how to fill FavouriteFragment's presenter field. getPresenterFields returns a single
 * binder, which names the field, marks it LOCAL and gives FavouritePresenter as its class. The
 * binder takes the presenter from the fragment's own getFavouritePresenter and writes it back into
 * the field on bind.
 */
package com.zenlera.domrutv.features.profile.detail.favourite;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FavouritePresenterProvider extends PresenterBinder< FavouriteFragment > {
    @Override
    public List< PresenterField < FavouriteFragment > > getPresenterFields() {
        // The list is sized for its only entry.
        List< PresenterField < FavouriteFragment > > binders = new ArrayList<>(1);
        binders.add(new FavouritePresenterBinder());
        return binders;
    }

    public class FavouritePresenterBinder extends PresenterField< FavouriteFragment > {
        public FavouritePresenterBinder() {
            super(
                    "presenter",
                    PresenterType.LOCAL,
                    null,
                    FavouritePresenter.class
            );
        }

        @Override
        public void bind(FavouriteFragment target, MvpPresenter presenter) {
            // bind casts the presenter, so Moxy must hand over a FavouritePresenter.
            target.presenter = (FavouritePresenter) presenter;
        }

        @Override
        public MvpPresenter< ? > providePresenter(FavouriteFragment delegate) {
            // The presenter is not constructed here; Moxy stores whatever instance the fragment
            // already holds.
            return delegate.getFavouritePresenter();
        }
    }
}
