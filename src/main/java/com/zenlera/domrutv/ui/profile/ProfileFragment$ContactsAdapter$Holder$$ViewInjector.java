/*
 * Binds a contact row's title text view and delete view into ContactsAdapter.Holder. delete is
 * stored as a plain View, so no cast is needed, and reset nulls both fields.
 */
package com.zenlera.domrutv.ui.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ProfileFragment$ContactsAdapter$Holder$$ViewInjector<T extends com.zenlera.domrutv.ui.profile.ProfileFragment.ContactsAdapter.Holder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contactTitle, "field 'title'");
    target.title = finder.castView(view, R.id.contactTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.contactDelete, "field 'delete'");
    target.delete = view;
  }

  @Override public void reset(T target) {
    target.title = null;
    target.delete = null;
  }
}
