/*
 * Binds the landing header text view and the root view to the activity's fields, failing with the
 * field name if either id is missing, and clears both fields in reset.
 */
package com.zenlera.domrutv.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class LandingActivity$$ViewInjector<T extends com.zenlera.domrutv.ui.LandingActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.landingHeader, "field 'header'");
    target.header = (TextView) finder.castView(view, R.id.landingHeader, "field 'header'");
    view = finder.findRequiredView(source, R.id.landingRoot, "field 'root'");
    // root is declared as a plain View, so it needs no cast.
    target.root = view;
  }

  @Override public void reset(T target) {
    target.header = null;
    target.root = null;
  }
}
