/*
 * Attaches the pin dialog's views and listeners after inflation. It looks up the password field
 * and apply button by id, stores them in ValidatePasswordDialog's fields, and calls the dialog
 * back on input. Every finished text edit reaches checkValues and each accepted apply click
 * reaches onValidate, while reset clears both fields again.
 */
package com.zenlera.domrutv.ui.dialogs.validatepassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ValidatePasswordDialog$$ViewInjector<T extends ValidatePasswordDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from source, so the
    // inflated layout must contain it.
    view = finder.findRequiredView(source, R.id.editText_current_password, "field 'passwordEditText' and method 'checkValues'");
    target.passwordEditText = finder.castView(view, R.id.editText_current_password, "field 'passwordEditText'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Only the after-change callback acts, so checkValues reads the full new text.
        @Override
        public void afterTextChanged(Editable s) {
          target.checkValues();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.button_apply, "field 'applyButton' and method 'onValidate'");
    target.applyButton = finder.castView(view, R.id.button_apply, "field 'applyButton'");
    // A debounced listener, so a rapid second tap does not start another validation.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onValidate(clicked);
        }
      }
    );
  }

  @Override public void reset(T target) {
    target.passwordEditText = null;
    target.applyButton = null;
  }
}
