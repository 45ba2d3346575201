package com.zenlera.domrutv.ui.activities.filters;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class FiltersPresenterFactory extends m {
  @Override
  public com.b.a.b.a_2<? extends i> a() {
    return new FiltersViewProxy();
  }
}
