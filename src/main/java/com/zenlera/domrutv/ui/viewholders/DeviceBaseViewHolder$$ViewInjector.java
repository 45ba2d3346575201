/*
 * Fills and clears the three views that every device row shares. Subclass injectors extend this
 * class and call super first, so these fields are bound whenever a subclass holder is injected.
 * findRequiredView fails when an id is missing from the layout, and castView converts the found
 * view to the field's declared type.
 */
package com.zenlera.domrutv.ui.viewholders;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class DeviceBaseViewHolder$$ViewInjector<T extends DeviceBaseViewHolder> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.title = null;
    target.deviceType = null;
    target.deviceTypeImage = null;
  }

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.title = finder.castView(finder.findRequiredView(source, R.id.devManTitle, "field 'title'"), R.id.devManTitle, "field 'title'");
    target.deviceType = finder.castView(finder.findRequiredView(source, R.id.devManDeviceType, "field 'deviceType'"), R.id.devManDeviceType, "field 'deviceType'");
    target.deviceTypeImage = finder.castView(finder.findRequiredView(source, R.id.deviceTypeImage, "field 'deviceTypeImage'"), R.id.deviceTypeImage, "field 'deviceTypeImage'");
  }
}
