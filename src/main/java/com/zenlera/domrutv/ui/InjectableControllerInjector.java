/*
 * Static member injection for InjectableController, writing the fragment injector into the
 * package-private field that supportFragmentInjector later returns.
 */
package com.zenlera.domrutv.ui;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableControllerInjector {
  public static void injectMembers(InjectableController injectableController, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    injectableController.fragmentInjector = fragmentInjector;
  }
}
