/*
 * Binds the activity's three view fields and two click handlers to views found through the finder
 * in the given source, and clears the fields again in reset. Every lookup is required, so a
 * missing id fails inside findRequiredView with a description naming the field or method it was
 * meant for. Both click handlers are wrapped in DebouncingOnClickListener, which filters rapid
 * repeated clicks before they reach the activity.
 */
package com.zenlera.domrutv.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class InitialSubscriptionActivity$$ViewInjector<T extends com.zenlera.domrutv.ui.InitialSubscriptionActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.initSubCatchup, "field 'catchupCheckBox'");
    // castView checks the view's type against the field; the same id and description are passed so
    // any failure names the field.
    target.catchupCheckBox = (CheckBox) finder.castView(view, R.id.initSubCatchup, "field 'catchupCheckBox'");
    view = finder.findRequiredView(source, R.id.initSubDetails1, "field 'details1'");
    target.details1 = (TextView) finder.castView(view, R.id.initSubDetails1, "field 'details1'");
    view = finder.findRequiredView(source, R.id.initSubCatchupContainer, "field 'catchupContainer'");
    // The container is declared as a plain View, so it is assigned without a cast.
    target.catchupContainer = view;
    view = finder.findRequiredView(source, R.id.initSubProceedButton, "method 'onProceed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onProceed();
        }
      });
    // The help view only gets a click listener; no field holds it.
    view = finder.findRequiredView(source, R.id.initSubCatchupHelp, "method 'showCatchupPopup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showCatchupPopup();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.catchupCheckBox = null;
    target.details1 = null;
    target.catchupContainer = null;
  }
}
