package com.zenlera.domrutv.features.profile.detail.favourite;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class FavouritePresenterProvider extends j< FavouriteFragment > {
    @Override
    public List< a_2 < FavouriteFragment > > a() {
        // One binder only, for the presenter field.
        List< a_2 < FavouriteFragment > > binders = new ArrayList<>(1);
        binders.add(new FavouritePresenterBinder());
        return binders;
    }

    public class FavouritePresenterBinder extends a_2< FavouriteFragment > {
        public FavouritePresenterBinder() {
            super(
                    "presenter",
                    b_2.LOCAL,
                    null,
                    FavouritePresenter.class
            );
        }

        @Override
        public void a(FavouriteFragment target, g presenter) {
            // The cast requires the supplied presenter to be a FavouritePresenter; any other type
            // throws ClassCastException.
            target.presenter = (FavouritePresenter) presenter;
        }

        @Override
        public g< ? > b(FavouriteFragment delegate) {
            // Returns whatever the fragment currently holds, null before binding.
            return delegate.getFavouritePresenter();
        }
    }
}
