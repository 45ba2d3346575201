/*
 * Static member injection for InjectableActivity: it assigns the fragment injector to the
 * package-private field that supportFragmentInjector returns.
 */
package com.zenlera.domrutv.ui;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableActivityInjector {
  public static void injectMembers(InjectableActivity injectableActivity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    injectableActivity.fragmentInjector = fragmentInjector;
  }
}
