/*
 * Extends the base device injector, so inject first fills the title, type text and type image
 * through super and then looks up the replace button; reset likewise clears the base fields before
 * the button.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class AttachDeviceViewHolder$$ViewInjector<T extends AttachDeviceViewHolder> extends DeviceBaseViewHolder$$ViewInjector<T> {
  @Override public void reset(T target) {
    super.reset(target);

    target.replaceButton = null;
  }

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.devManReplaceButton, "field 'replaceButton'");
    target.replaceButton = finder.castView(view, R.id.devManReplaceButton, "field 'replaceButton'");
  }
}
