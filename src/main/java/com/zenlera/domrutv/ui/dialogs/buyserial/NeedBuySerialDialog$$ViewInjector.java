/*
 * Binds the dialog's layout views to its fields and its clicks to its handler methods, and later
 * clears those fields. inject looks up each required view in the given source and casts it to the
 * field's type. For the detail, cancel and subscribe views it installs debouncing click listeners
 * that forward to onSerialOpen, onCancel and onSubscribe. reset nulls only the four view fields;
 * it does not remove the click listeners.
 */
package com.zenlera.domrutv.ui.dialogs.buyserial;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NeedBuySerialDialog$$ViewInjector<T extends NeedBuySerialDialog>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    // The detail view is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.detail, "field 'detail' and method 'onSerialOpen'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(
                      android.view.View clickedView
              ) {
                target.onSerialOpen();
              }
            });
    // Cancel and subscribe are only click targets, so no field is assigned for them.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(
                      android.view.View clickedView
              ) {
                target.onCancel();
              }
            });
    view = finder.findRequiredView(source, R.id.subscribe, "method 'onSubscribe'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(
                      android.view.View clickedView
              ) {
                target.onSubscribe();
              }
            });
  }

  @Override
  public void reset(T target) {
    target.image = null;
    target.title = null;
    target.description = null;
    target.detail = null;
  }
}
