/*
 * Binds ProfileMasterFragment's menuRecycler and detail container to their views in the inflated
 * layout, failing with the field description when either id is absent; reset nulls both fields.
 */
package com.zenlera.domrutv.features.profile.master;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ProfileMasterFragment$$ViewInjector<T extends ProfileMasterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_rv, "field 'menuRecycler'");
    target.menuRecycler = finder.castView(view, R.id.master_rv, "field 'menuRecycler'");
    view = finder.findRequiredView(source, R.id.profile_detail_container, "field 'container'");
    target.container = finder.castView(view, R.id.profile_detail_container, "field 'container'");
  }

  @Override public void reset(T target) {
    target.menuRecycler = null;
    target.container = null;
  }
}
