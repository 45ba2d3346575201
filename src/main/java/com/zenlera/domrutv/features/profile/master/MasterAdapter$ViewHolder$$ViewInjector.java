/*
 * Fills the four view fields of MasterAdapter.ViewHolder from an inflated row and clears them
 * again. inject looks each id up with findRequiredView, which fails with the quoted field
 * description when the id is missing, then casts the view to the field's type; reset sets every
 * field back to null.
 */
package com.zenlera.domrutv.features.profile.master;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class MasterAdapter$ViewHolder$$ViewInjector<T extends MasterAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.master_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.master_title, "field 'title'");
    target.title = finder.castView(view, R.id.master_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_container, "field 'container'");
    // container is declared as a plain View, so it is assigned without castView.
    target.container = view;
    view = finder.findRequiredView(source, R.id.parental_control_state, "field 'parentControlState'");
    target.parentControlState = finder.castView(view, R.id.parental_control_state, "field 'parentControlState'");
  }

  @Override public void reset(T target) {
    target.icon = null;
    target.title = null;
    target.container = null;
    target.parentControlState = null;
  }
}
