/*
 * Wires the dialog's views into the fragment. The list, progress bar and content container are
 * required, and their lookups fail if any is missing. The close button is optional; when it
 * exists, it gets a click listener that calls onCloseClicked. reset nulls the three view fields
 * but leaves the click listener on the close view.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class SelectCityDialogFragment$$ViewInjector<T extends SelectCityDialogFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous click listener can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.items, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findOptionalView(source, R.id.close, null);
    // Without a close view no handler is attached, so onCloseClicked is never reached through this
    // class.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clicked
          ) {
            target.onCloseClicked();
          }
        });
    }
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.progress = null;
    target.content = null;
  }
}
