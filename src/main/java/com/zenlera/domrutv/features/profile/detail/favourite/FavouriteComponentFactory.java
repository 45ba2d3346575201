package com.zenlera.domrutv.features.profile.detail.favourite;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;
import com.b.a.b.a_2;

public class FavouriteComponentFactory extends m {

    @Override
    public a_2<? extends i> a() {
        // Returns a new dispatcher on every call; none is shared.
        return new FavouriteViewDispatcher();
    }
}
