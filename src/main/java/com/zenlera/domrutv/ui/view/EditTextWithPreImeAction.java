/*
 * Edit text that listens to its own editor actions and swallows a search action while the text is
 * shorter than three characters.
 */
package com.zenlera.domrutv.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenlera.core.utils.StringUtils;

public class EditTextWithPreImeAction extends AppCompatEditText implements TextView.OnEditorActionListener {

    public EditTextWithPreImeAction(Context context) {
        super(context);
        initListener();
    }

    public EditTextWithPreImeAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public EditTextWithPreImeAction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    private void initListener() {
        setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the action as handled, so nothing else reacts to it. Search on "ab"
        // is consumed. Search on "abc" returns false and default handling runs, as it does for
        // every other action id.
        return actionId == EditorInfo.IME_ACTION_SEARCH && (StringUtils.isEmpty(getText()) || getText().length() < 3);
    }
}
