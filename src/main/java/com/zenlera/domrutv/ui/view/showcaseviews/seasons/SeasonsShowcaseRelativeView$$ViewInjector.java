/*
 * Binds the seasons showcase's two lists after inflation: the view with id recycler becomes
 * seriesList and season_list becomes seasonsList, and reset sets both fields back to null.
 */
package com.zenlera.domrutv.ui.view.showcaseviews.seasons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SeasonsShowcaseRelativeView$$ViewInjector<T extends SeasonsShowcaseRelativeView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The id and field names differ here: recycler maps to seriesList.
    view = finder.findRequiredView(source, R.id.recycler, "field 'seriesList'");
    target.seriesList = finder.castView(view, R.id.recycler, "field 'seriesList'");
    view = finder.findRequiredView(source, R.id.season_list, "field 'seasonsList'");
    target.seasonsList = finder.castView(view, R.id.season_list, "field 'seasonsList'");
  }

  @Override
  public void reset(T target) {
    target.seriesList = null;
    target.seasonsList = null;
  }
}
