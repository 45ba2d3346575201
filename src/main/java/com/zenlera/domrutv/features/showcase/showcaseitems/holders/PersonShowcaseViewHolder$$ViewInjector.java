/*
 * Binds the title and image views of a PersonShowcaseViewHolder and sets both to null on reset.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonShowcaseViewHolder$$ViewInjector<T extends PersonShowcaseViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The field names differ from the ids: vodTitle comes from id title and vodImage from id
    // image, and both lookups are required.
    target.vodTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'vodTitle'"), R.id.title, "field 'vodTitle'");
    target.vodImage = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'vodImage'"), R.id.image, "field 'vodImage'");
  }

  @Override public void reset(T target) {
    target.vodTitle = null;
    target.vodImage = null;
  }
}
