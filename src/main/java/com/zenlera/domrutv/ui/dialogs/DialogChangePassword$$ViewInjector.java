/*
 * Binds the two password fields, the apply button and the checkbox of a DialogChangePassword view
 * to its fields. Every text change in either password field calls checkValues. Fields are assigned
 * in layout order, so while inject runs some of them are still null. reset nulls all four so the
 * fragment no longer points at views that have gone away.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class DialogChangePassword$$ViewInjector<T extends DialogChangePassword> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is looked up once and serves as both the field and the host of the TextWatcher.
        // The text names both uses in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.editText_current_password, "field 'mEditTextCurrentPassword' and method 'checkValues'");
        target.mEditTextCurrentPassword = finder.castView(view, R.id.editText_current_password, "field 'mEditTextCurrentPassword'");
        ((TextView) view).addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count
                    ) {
                        target.checkValues();
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after
                    ) {
                    }

                    @Override
                    public void afterTextChanged(
                            Editable s
                    ) {
                    }
                });
        view = finder.findRequiredView(source, R.id.editText_new_password, "field 'mEditTextNewPassword' and method 'checkValues'");
        target.mEditTextNewPassword = finder.castView(view, R.id.editText_new_password, "field 'mEditTextNewPassword'");
        ((TextView) view).addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count
                    ) {
                        target.checkValues();
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after
                    ) {
                    }

                    @Override
                    public void afterTextChanged(
                            Editable s
                    ) {
                    }
                });
        // The apply button and the checkbox get fields only. The dialog attaches their listeners
        // itself in onCreateView.
        view = finder.findRequiredView(source, R.id.button_apply, "field 'mButtonApply'");
        target.mButtonApply = finder.castView(view, R.id.button_apply, "field 'mButtonApply'");
        // castView checks the found view against the field's declared type and reports the named
        // field if it does not match.
        view = finder.findRequiredView(source, R.id.check, "field 'mCheckbox'");
        target.mCheckbox = finder.castView(view, R.id.check, "field 'mCheckbox'");
    }

    @Override
    public void reset(T target) {
        // With the fields cleared, checkValues does nothing if a text event arrives after reset.
        target.mEditTextCurrentPassword = null;
        target.mEditTextNewPassword = null;
        target.mButtonApply = null;
        target.mCheckbox = null;
    }
}
