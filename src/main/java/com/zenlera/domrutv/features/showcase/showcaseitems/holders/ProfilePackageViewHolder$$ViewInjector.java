/*
 * Wires the six view fields of a ProfilePackageViewHolder to their layout ids and sets them all to
 * null in reset. Each lookup is required, so a missing id throws when injection runs.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProfilePackageViewHolder$$ViewInjector<T extends ProfilePackageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    // Here connection_status is cast to Switch, so the layout's view must be a Switch, unlike the
    // plain View that PackageItemViewHolder binds to that id.
    target.connectionStatus = finder.castView((View) finder.findRequiredView(source, R.id.connection_status, "field 'connectionStatus'"), R.id.connection_status, "field 'connectionStatus'");
    target.period = finder.castView((View) finder.findRequiredView(source, R.id.period, "field 'period'"), R.id.period, "field 'period'");
    // freeContent is the gift badge that ProfilePackageViewHolder shows for gift groups.
    target.freeContent = finder.castView((View) finder.findRequiredView(source, R.id.free_content, "field 'freeContent'"), R.id.free_content, "field 'freeContent'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.title = null;
    target.price = null;
    target.connectionStatus = null;
    target.period = null;
    target.freeContent = null;
  }
}
