/*
 * Binds the in-progress item holder's type and text labels by id from the source view and nulls
 * them on reset. Both lookups are required, so a layout missing either id fails during injection.
 */
package com.zenlera.domrutv.features.showcase;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class InProgressItemRenderer$ViewHolder$$ViewInjector<T extends InProgressItemRenderer.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
    target.text = finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
  }

  @Override
  public void reset(T target) {
    target.type = null;
    target.text = null;
  }
}
