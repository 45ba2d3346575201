package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class TryAndBuyPackageViewStateProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new TryAndBuyPackageViewState();
    }
}
