package com.zenlera.domrutv.ui.fragments.television;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;
import com.zenlera.domrutv.ui.fragments.showcase.FragmentViewState;

public class TelevisionPresenterProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new FragmentViewState on every call.
        return new FragmentViewState();
    }
}
