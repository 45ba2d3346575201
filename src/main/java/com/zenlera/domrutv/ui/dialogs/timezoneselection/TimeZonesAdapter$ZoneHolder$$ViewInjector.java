/*
 * Binds the views of one time zone row into a TimeZonesAdapter.ZoneHolder: inject looks up each
 * view by id and stores it, and reset clears those references.
 */
package com.zenlera.domrutv.ui.dialogs.timezoneselection;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class TimeZonesAdapter$ZoneHolder$$ViewInjector<T extends TimeZonesAdapter.ZoneHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, naming the quoted field in its message;
    // castView turns the view into the field's TextView type.
    view = finder.findRequiredView(source, R.id.timezone_title, "field 'title'");
    target.title = finder.castView(view, R.id.timezone_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.timezone_value, "field 'preview'");
    target.preview = finder.castView(view, R.id.timezone_value, "field 'preview'");
    view = finder.findRequiredView(source, R.id.underline, "field 'underline'");
    target.underline = view;
  }

  @Override public void reset(T target) {
    target.title = null;
    target.preview = null;
    target.underline = null;
  }
}
