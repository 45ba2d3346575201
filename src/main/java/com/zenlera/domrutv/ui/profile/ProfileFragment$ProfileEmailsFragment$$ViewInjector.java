/*
 * Binds ProfileEmailsFragment's list field to the view with the standard Android list id, failing
 * if the layout lacks it. reset clears that field again.
 */
package com.zenlera.domrutv.ui.profile;

import android.view.View;

import butterknife.ButterKnife;

public class ProfileFragment$ProfileEmailsFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.profile.ProfileFragment.ProfileEmailsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
  }

  @Override public void reset(T target) {
    target.list = null;
  }
}
