package com.zenlera.domrutv.features.profile.detail.purchase;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class PurchaseViewStateProvider extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    // Returns a new view state on every call, so no instance is shared between calls.
    return new PurchaseViewState();
  }
}
