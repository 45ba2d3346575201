/*
 * Extends the chooser's binding with the prompt EditText. inject runs the parent binding first and
 * then looks up and casts promptView; reset clears the parent's fields before promptView.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class GenericChooserDialog$PromptDialog$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.GenericChooserDialog.PromptDialog> extends com.zenlera.domrutv.ui.dialogs.GenericChooserDialog$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.dialogChooserPrompt, "field 'promptView'");
    // A missing view with this id, or one that is not an EditText, fails here.
    target.promptView = finder.castView(view, R.id.dialogChooserPrompt, "field 'promptView'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.promptView = null;
  }
}
