/*
 * Binds the three views of an app information row to the fields of
 * AdapterAppInformation.ViewHolder. The ButterKnife inject call in the holder's constructor
 * reaches inject here, and reset nulls the fields again.
 */
package com.zenlera.domrutv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AdapterAppInformation$ViewHolder$$ViewInjector<T extends AdapterAppInformation.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup goes through findRequiredView, which fails with the quoted field name if the
    // layout lacks the id, and castView then checks the view's class.
    target.title = (TextView) finder.castView(finder.findRequiredView(source, R.id.textView_app_info_title, "field 'title'"), R.id.textView_app_info_title, "field 'title'");
    target.description = (TextView) finder.castView(finder.findRequiredView(source, R.id.textView_app_info_description, "field 'description'"), R.id.textView_app_info_description, "field 'description'");
    target.image = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, R.id.imageView_app_image, "field 'image'"), R.id.imageView_app_image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.description = null;
    target.image = null;
  }
}
