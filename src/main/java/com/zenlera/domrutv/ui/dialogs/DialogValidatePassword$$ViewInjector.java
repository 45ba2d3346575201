/*
 * Binds the password dialog's three views to its fields and wires the password field's text
 * changes to checkValues. Each view is found by id through Butter Knife's required lookup, which
 * fails if the id is absent from the inflated layout, and is then cast to the field's type. reset
 * clears the same three fields.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

// Generated code from Butter Knife. Do not modify!
public class DialogValidatePassword$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.DialogValidatePassword> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialogValidatePasswordDescription, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.dialogValidatePasswordDescription, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.editText_current_password, "field 'mEditTextPassword' and method 'checkValues'");
    target.mEditTextPassword = finder.castView(view, R.id.editText_current_password, "field 'mEditTextPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      // Runs after every edit, so the Apply button's enabled state always reflects the current
      // text.
      @Override public void afterTextChanged(Editable s) {
        target.checkValues();
      }
    });
    view = finder.findRequiredView(source, R.id.button_apply, "field 'mButtonApply'");
    target.mButtonApply = finder.castView(view, R.id.button_apply, "field 'mButtonApply'");
  }

  /**
   * Drops the view references so the target no longer holds views from a destroyed layout.
   */
  @Override public void reset(T target) {
    target.mDescription = null;
    target.mEditTextPassword = null;
    target.mButtonApply = null;
  }
}
