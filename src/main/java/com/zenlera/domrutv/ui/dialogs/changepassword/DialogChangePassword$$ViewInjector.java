/*
 * Binds the dialog's four views from an inflated layout and makes both password fields rerun
 * checkValues on each text change. inject looks up each view by id and casts it into the matching
 * field. The description strings name the field in the failure raised when a view is missing. The
 * two text fields also get a TextWatcher each. reset sets all four fields back to null.
 */
package com.zenlera.domrutv.ui.dialogs.changepassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class DialogChangePassword$$ViewInjector<T extends DialogChangePassword> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_current_password, "field 'mEditTextCurrentPassword' and method 'checkValues'");
    target.mEditTextCurrentPassword = finder.castView(view, R.id.editText_current_password, "field 'mEditTextCurrentPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkValues();
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
      }
    });
    // Same lookup, cast and watcher as for the current password field, bound to the new password
    // view.
    view = finder.findRequiredView(source, R.id.editText_new_password, "field 'mEditTextNewPassword' and method 'checkValues'");
    target.mEditTextNewPassword = finder.castView(view, R.id.editText_new_password, "field 'mEditTextNewPassword'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkValues();
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.button_apply, "field 'mButtonApply'");
    target.mButtonApply = finder.castView(view, R.id.button_apply, "field 'mButtonApply'");
    view = finder.findRequiredView(source, R.id.check, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.check, "field 'mCheckbox'");
  }

  @Override public void reset(T target) {
    // The watchers stay attached after reset, and checkValues then sees null fields and returns
    // without touching the views.
    target.mEditTextCurrentPassword = null;
    target.mEditTextNewPassword = null;
    target.mButtonApply = null;
    target.mCheckbox = null;
  }
}
