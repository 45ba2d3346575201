/*
 * Moxy fragment base that acts as the injector host for its own child fragments, returning the
 * DispatchingAndroidInjector stored by InjectableControllerInjector; until then,
 * supportFragmentInjector returns null.
 */
package com.zenlera.domrutv.ui;

import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpAppCompatFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class InjectableController extends MvpAppCompatFragment implements HasSupportFragmentInjector {
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }
}
