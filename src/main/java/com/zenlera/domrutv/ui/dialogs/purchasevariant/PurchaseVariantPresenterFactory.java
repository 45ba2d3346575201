package com.zenlera.domrutv.ui.dialogs.purchasevariant;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class PurchaseVariantPresenterFactory extends m {

    @Override public com.b.a.b.a_2<? extends i> a() {
        // A fresh PurchaseVariantViewProxy on each call.
        return new PurchaseVariantViewProxy();
    }
}
