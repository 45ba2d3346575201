/*
 * Binds the attach-device fragment's views after its layout is inflated, and unbinds them. inject
 * looks up each required view by id and casts it to the field's type. The watch-everywhere control
 * also gets a debouncing click listener that calls onWatchEveryWhereSubscribe. reset nulls the
 * same five fields.
 */
package com.zenlera.domrutv.features.attachdevice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class AttachDeviceFragment$$ViewInjector<T extends AttachDeviceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed id breaks binding at runtime, not at compile time.
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.description = finder.castView(finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
    target.deviceRecycler = finder.castView(finder.findRequiredView(source, R.id.dev_man_list, "field 'deviceRecycler'"), R.id.dev_man_list, "field 'deviceRecycler'");
    View view;
    view = finder.findRequiredView(source, R.id.watch_everywhere_binding_item_control, "field 'watchEveryWhereControl' and method 'onWatchEveryWhereSubscribe'");
    target.watchEveryWhereControl = (View) view;
    // DebouncingOnClickListener ignores a second click that follows too closely, so one tap
    // triggers a single watch-everywhere status load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWatchEveryWhereSubscribe();
      }
    });
    target.watchEveryWhereAddDescription = finder.castView(finder.findRequiredView(source, R.id.text_watch_everywhere_add_description, "field 'watchEveryWhereAddDescription'"), R.id.text_watch_everywhere_add_description, "field 'watchEveryWhereAddDescription'");
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDetach; it drops the view references so
   * the fragment keeps no detached views.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.description = null;
    target.deviceRecycler = null;
    target.watchEveryWhereControl = null;
    target.watchEveryWhereAddDescription = null;
  }
}
