/*
 * Binds ProfileFragment's header views from its inflated layout: the action icon and title go into
 * the fragment's fields, and clicks on the action and back views call onAction and onBack through
 * debouncing click listeners. reset clears only the two stored fields, because the back view is
 * never kept in a field.
 */
package com.zenlera.domrutv.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ProfileFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.profile.ProfileFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final so that the anonymous click listeners below can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profileAction, "field 'actionButton' and method 'onAction'");
    target.actionButton = finder.castView(view, R.id.profileAction, "field 'actionButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onAction();
        }
      });
    view = finder.findRequiredView(source, R.id.profileTitle, "field 'title'");
    target.title = finder.castView(view, R.id.profileTitle, "field 'title'");
    // The back view is looked up only to attach its listener, but findRequiredView still fails
    // when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.profileBack, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.actionButton = null;
    target.title = null;
  }
}
