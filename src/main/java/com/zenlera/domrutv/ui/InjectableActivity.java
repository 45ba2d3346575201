/*
 * Base Moxy activity that hands out a support-fragment injector, so Dagger's Android support
 * injection can find it when it injects child fragments; the field stays null until
 * InjectableActivityInjector fills it.
 */
package com.zenlera.domrutv.ui;

import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public abstract class InjectableActivity extends com.arellomobile.mvp.MvpAppCompatActivity implements HasSupportFragmentInjector {
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }
}
