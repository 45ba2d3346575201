package com.zenlera.domrutv.ui;

import android.support.v4.app.Fragment;

import com.zenlera.domrutv.di.c;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Nested fragments can be injected through this fragment; the injector is null until
 * InjectableFragmentInjector assigns fragmentInjector.
 */
public class InjectableFragment extends c implements HasSupportFragmentInjector {
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }
}
