/*
 * Binds the six views used by PackageItemViewHolder to their layout ids and releases them in
 * reset. Every lookup is required, so a layout without any of these ids fails when injection runs.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageItemViewHolder$$ViewInjector<T extends PackageItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    // The connection status is kept as a plain View, so it is assigned without castView and needs
    // no type check.
    target.connectionStatus = (View) finder.findRequiredView(source, R.id.connection_status, "field 'connectionStatus'");
    target.pack = finder.castView((View) finder.findRequiredView(source, R.id.pack, "field 'pack'"), R.id.pack, "field 'pack'");
    target.freeContent = finder.castView((View) finder.findRequiredView(source, R.id.free_content, "field 'freeContent'"), R.id.free_content, "field 'freeContent'");
  }

  /**
   * Sets each field back to null so the holder stops holding the views.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.price = null;
    target.connectionStatus = null;
    target.pack = null;
    target.freeContent = null;
  }
}
