/*
 * Binds the fragment's contact list and progress bar from a view hierarchy and wires list item
 * clicks to the fragment's onItemClick, passing only the clicked position. The adapter view, row
 * view and row id are dropped. reset nulls both view references again.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PasswordRecoverySecondStepFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.fragments.PasswordRecoverySecondStepFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id, so a
    // missing list fails at injection rather than later.
    view = (View) finder.findRequiredView(source, R.id.passwordRecoveryContactPicker, "field 'list' and method 'onItemClick'");
    target.list = (ListView) finder.castView(view, R.id.passwordRecoveryContactPicker, "field 'list'");
    (  (AdapterView<?>) view  ).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.passwordRecoveryProgress, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.passwordRecoveryProgress, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.list = null;
    target.progressBar = null;
  }
}
