package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class WatchEveryWherePlusPresenterProvider extends m {
  /**
   * Returns a new WatchEveryWhereViewProxy on each call.
   */
  @Override public com.b.a.b.a_2<? extends i> a() {
    return new WatchEveryWhereViewProxy();
  }
}
