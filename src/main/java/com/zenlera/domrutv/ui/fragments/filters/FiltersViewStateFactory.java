package com.zenlera.domrutv.ui.fragments.filters;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class FiltersViewStateFactory extends m {
    /**
     * @return View state instance.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Every call returns a new FiltersViewState; no instance is shared.
        return new FiltersViewState();
    }
}
