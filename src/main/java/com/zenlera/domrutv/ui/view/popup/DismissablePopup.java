package com.zenlera.domrutv.ui.view.popup;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup window whose dismissal callers can silence by clearing its dismiss listener.
 */
public class DismissablePopup extends PopupWindow {

    public DismissablePopup(Context context) {
        super(context);
    }
}
