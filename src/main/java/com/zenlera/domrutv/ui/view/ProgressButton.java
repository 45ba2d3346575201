/*
 * Composite button that inflates progress_button into itself and switches between a progress
 * indicator and a buy view. Each constructor runs init. init must inflate before injecting,
 * because the bound children come from that layout.
 */
package com.zenlera.domrutv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;

public class ProgressButton extends FrameLayout {
    @InjectView(R.id.progress_bar)
    View progressBar;
    @InjectView(R.id.buy)
    View buy;

    public ProgressButton(Context context) {
        super(context);
        init();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.progress_button, this, true);
        ButterKnife.inject(this);
    }

    /**
     * Exactly one of the two children is visible. true shows progress and hides buy with GONE;
     * false does the reverse.
     */
    public void setProgress(boolean progress) {
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        buy.setVisibility(progress ? GONE : VISIBLE);
    }
}
