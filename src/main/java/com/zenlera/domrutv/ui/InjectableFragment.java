/*
 * Same host role as InjectableController, but on a Moxy dialog fragment base, so dialogs can
 * supply a DispatchingAndroidInjector to their child fragments once InjectableFragmentInjector has
 * set it.
 */
package com.zenlera.domrutv.ui;

import android.support.v4.app.Fragment;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class InjectableFragment extends MvpAppCompatDialogFragment implements HasSupportFragmentInjector {
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }
}
