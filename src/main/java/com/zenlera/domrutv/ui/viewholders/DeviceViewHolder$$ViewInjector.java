/*
 * Adds the edit icon, delete button and mimic image on top of the base device injector. It calls
 * super.inject first, so the title, type text and type image are filled as well; reset clears the
 * base fields and then these three.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class DeviceViewHolder$$ViewInjector<T extends DeviceViewHolder> extends DeviceBaseViewHolder$$ViewInjector<T> {
  @Override public void reset(T target) {
    super.reset(target);

    target.editIcon = null;
    target.delete = null;
    target.mimic = null;
  }

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.devManEditIcon, "field 'editIcon'");
    // No cast is needed because the editIcon field is declared as a plain View.
    target.editIcon = view;
    view = finder.findRequiredView(source, R.id.devManDeleteButton, "field 'delete'");
    target.delete = finder.castView(view, R.id.devManDeleteButton, "field 'delete'");
    view = finder.findRequiredView(source, R.id.devManMimic, "field 'mimic'");
    target.mimic = finder.castView(view, R.id.devManMimic, "field 'mimic'");
  }
}
