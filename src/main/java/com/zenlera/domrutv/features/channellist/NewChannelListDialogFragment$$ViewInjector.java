/*
 * Butter Knife binder for the channel list dialog. It finds the recycler view and the gradient in
 * the inflated layout and wires the close button to onCloseClicked. reset nulls the two view
 * fields.
 */
package com.zenlera.domrutv.features.channellist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

// Generated code from Butter Knife. Do not modify!
public class NewChannelListDialogFragment$$ViewInjector<T extends NewChannelListDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.items, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.gradient, "field 'gradient'");
    target.gradient = view;
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onCloseClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.gradient = null;
  }
}
