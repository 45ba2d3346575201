package com.zenlera.domrutv.ui.dialogs.validatepassword;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Each call builds a new ValidatePasswordViewProxy, so no proxy is shared.
 */
public class ValidatePasswordPresenterProvider extends m {

  @Override
  public com.b.a.b.a_2<? extends i> a() {
    return new ValidatePasswordViewProxy();
  }
}
