package com.zenlera.domrutv.ui.dialogs.selectcity;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class SelectCityPresenterFactory extends m {

    public SelectCityPresenterFactory() {
    }

    /**
     * Each call returns a fresh view state; none is shared between dialogs.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SelectCityViewState();
    }
}
