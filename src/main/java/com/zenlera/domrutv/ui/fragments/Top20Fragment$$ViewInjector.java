/*
 * Binds the views of a Top20Fragment by id and connects its click handlers. inject looks up each
 * required view in the source through the finder, casts it into the matching field of the target,
 * and gives the list and the two buttons listeners that call back into the fragment. reset nulls
 * the same five fields, so inject has to run before the fragment reads them.
 */
package com.zenlera.domrutv.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class Top20Fragment$$ViewInjector<T extends Top20Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = (TextView) finder.castView(view, R.id.textView, "field 'mTextView'");
    // One lookup serves both the mListView field and the item-click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.topView, "field 'mListView' and method 'onItemClick'");
    target.mListView = (ListView) finder.castView(view, R.id.topView, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position reaches the fragment; the parent, row view and row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonIMDB, "field 'mButtonIMDB'");
    target.mButtonIMDB = (Button) finder.castView(view, R.id.buttonIMDB, "field 'mButtonIMDB'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not switch the
    // sort twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickIMDB();
        }
      });
    view = finder.findRequiredView(source, R.id.buttonKinopoisk, "field 'mButtonKinopoisk'");
    target.mButtonKinopoisk = (Button) finder.castView(view, R.id.buttonKinopoisk, "field 'mButtonKinopoisk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickKinopoisk();
        }
      });
    view = finder.findRequiredView(source, R.id.progressBarWait, "field 'progressBarWait'");
    target.progressBarWait = (ProgressBar) finder.castView(view, R.id.progressBarWait, "field 'progressBarWait'");
  }

  /**
   * Only the field references are cleared here; the listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.mTextView = null;
    target.mListView = null;
    target.mButtonIMDB = null;
    target.mButtonKinopoisk = null;
    target.progressBarWait = null;
  }
}
