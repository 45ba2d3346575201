/*
 * Wires SearchActivity's two tab buttons. Each required view is looked up, and a missing one
 * throws; it is then cast into its field and given a click listener that calls the matching tab
 * method, vodButton to selectVodTab and onAirButton to selectOnAirTab. reset drops the field
 * references.
 */
package com.zenlera.domrutv.features.search;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vodButton, "field 'tabVOD' and method 'selectVodTab'");
    target.tabVOD = (Button) finder.castView(view, R.id.vodButton, "field 'tabVOD'");
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.selectVodTab();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.onAirButton, "field 'tabEster' and method 'selectOnAirTab'");
    target.tabEster = (Button) finder.castView(view, R.id.onAirButton, "field 'tabEster'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.selectOnAirTab();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.tabVOD = null;
    target.tabEster = null;
  }
}
