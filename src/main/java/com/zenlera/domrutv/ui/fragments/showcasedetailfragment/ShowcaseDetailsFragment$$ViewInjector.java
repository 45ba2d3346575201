/*
 * Binds the detail fragment's recycler: inject finds R.id.recycler in the source and fails with
 * the field description if it is missing, and reset clears the field to null when the view goes
 * away.
 */
package com.zenlera.domrutv.ui.fragments.showcasedetailfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ShowcaseDetailsFragment$$ViewInjector<T extends ShowcaseDetailsFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void reset(T target) {
    target.recycler = null;
  }
}
