/*
 * Fills a contact row holder's title and check views from a row view, failing with a field-naming
 * message if either id is missing, and nulls both on reset. ContactsAdapter's ViewHolder
 * constructor reaches it through ButterKnife.inject.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PasswordRecoverySecondStepFragment$ViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.contactTitle, "field 'mTitle'"), R.id.contactTitle, "field 'mTitle'");
    target.mCheck = finder.castView((View) finder.findRequiredView(source, R.id.contactCheck, "field 'mCheck'"), R.id.contactCheck, "field 'mCheck'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mCheck = null;
  }
}
