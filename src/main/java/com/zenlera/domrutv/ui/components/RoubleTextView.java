package com.zenlera.domrutv.ui.components;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that shows a price in roubles.
 */
public class RoubleTextView extends AppCompatTextView {

    public RoubleTextView(Context context) {
        super(context);
    }

    public RoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoubleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
