/*
 * Binds the four view fields of an AdapterSelectedChannel.ViewHolder from a row layout, and clears
 * them again. inject looks up each view by id and casts it to the field's type; reset sets every
 * field back to null.
 */
package com.zenlera.domrutv.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class AdapterSelectedChannel$ViewHolder$$ViewInjector<T extends AdapterSelectedChannel.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of these views is required, so a row layout without one of these ids makes the lookup
    // fail, naming the field in the message.
    view = finder.findRequiredView(source, R.id.bg_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.bg_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.label, "field 'text'");
    target.text = finder.castView(view, R.id.label, "field 'text'");
    view = finder.findRequiredView(source, R.id.check, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.check, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.channel_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.channel_logo, "field 'logo'");
  }

  @Override public void reset(T target) {
    target.layout = null;
    target.text = null;
    target.checkbox = null;
    target.logo = null;
  }
}
