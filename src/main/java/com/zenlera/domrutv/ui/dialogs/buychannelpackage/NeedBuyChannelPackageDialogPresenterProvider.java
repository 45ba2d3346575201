package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class NeedBuyChannelPackageDialogPresenterProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new view proxy on every call.
        return new NeedBuyChannelPackageDialogViewProxy();
    }
}
