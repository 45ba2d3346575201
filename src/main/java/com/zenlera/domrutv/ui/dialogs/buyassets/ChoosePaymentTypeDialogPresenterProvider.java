package com.zenlera.domrutv.ui.dialogs.buyassets;

public class ChoosePaymentTypeDialogPresenterProvider extends com.b.a.m {
    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        // A new instance is created on every call. Nothing is cached here.
        return new BuyAssetsViewProxy();
    }
}
