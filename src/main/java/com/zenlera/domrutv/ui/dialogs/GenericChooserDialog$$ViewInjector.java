/*
 * Binds GenericChooserDialog's title, description, container and two buttons from the inflated
 * view. It wires the buttons to onProceed and onCancel through debouncing click listeners. Each id
 * is looked up as required and cast to its field's type, and reset nulls the same five fields. The
 * prompt subclass's injector extends this one and runs it first.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class GenericChooserDialog$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.GenericChooserDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialogChooserTitle, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.dialogChooserTitle, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.dialogChooserDescription, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.dialogChooserDescription, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.layout_view, "field 'layoutView'");
    // layoutView is a plain View field, so it needs no cast.
    target.layoutView = view;
    view = finder.findRequiredView(source, R.id.dialogChooserProceedButton, "field 'proceedButton' and method 'onProceed'");
    target.proceedButton = finder.castView(view, R.id.dialogChooserProceedButton, "field 'proceedButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onProceed();
        }
      });
    view = finder.findRequiredView(source, R.id.dialogChooserCancelButton, "field 'cancelButton' and method 'onCancel'");
    target.cancelButton = finder.castView(view, R.id.dialogChooserCancelButton, "field 'cancelButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // This calls the no-argument onCancel, so an override such as PromptDialog's runs here
          // as well.
          target.onCancel();
        }
      });
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.descriptionView = null;
    target.layoutView = null;
    target.proceedButton = null;
    target.cancelButton = null;
  }
}
