package com.zenlera.domrutv.ui.dialogs.openparentcontrol;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

import com.zenlera.domrutv.ui.dialogs.multi.DialogViewProxy;

public class OpenParentControlPresenterFactory extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    // A new proxy on every call; the generic one fits because the view type is DialogView.
    return new DialogViewProxy();
  }
}
