/*
 * Binds a city row's views to its holder. The name view is required, so the lookup fails if it is
 * missing. The underline view is optional and is left null when the layout lacks it. reset clears
 * both references.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SelectCityDialogAdapter$CityViewHolder$$ViewInjector<T extends SelectCityDialogAdapter.CityViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The adapter touches underline only in phone mode, so that mode depends on this lookup
    // finding the view.
    view = finder.findOptionalView(source, R.id.underline, null);
    target.underline = view;
  }

  @Override public void reset(T target) {
    target.name = null;
    target.underline = null;
  }
}
