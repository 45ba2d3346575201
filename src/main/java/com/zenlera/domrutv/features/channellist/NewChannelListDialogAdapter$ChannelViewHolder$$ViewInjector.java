/*
 * Butter Knife binder for one channel row. inject looks up the title text view and the underline
 * view in the row layout and stores them on the holder, and reset clears both references.
 */
package com.zenlera.domrutv.features.channellist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

// Generated code from Butter Knife. Do not modify!
public class NewChannelListDialogAdapter$ChannelViewHolder$$ViewInjector<T extends NewChannelListDialogAdapter.ChannelViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so item_channel must contain
    // both the name and underline views.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.underline, "field 'underline'");
    target.underline = view;
  }

  @Override public void reset(T target) {
    target.name = null;
    target.underline = null;
  }
}
