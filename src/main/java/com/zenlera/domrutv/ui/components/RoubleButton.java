package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The buy button that shows a price in roubles.
 */
public class RoubleButton extends AppCompatButton {

    public RoubleButton(Context context) {
        super(context);
    }

    public RoubleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoubleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
