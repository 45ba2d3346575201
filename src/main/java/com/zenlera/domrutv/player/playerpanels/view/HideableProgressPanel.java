/*
 * Fades the time labels and the seek bar thumb of a progress panel together, using one
 * ValueAnimator for showing and one for hiding. Each call cancels the opposite animator and
 * restarts its own from the time label's current alpha, so a reversal mid-fade continues from
 * where it is instead of jumping.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

public class HideableProgressPanel extends PlayerProgressPanel {

    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;

    public HideableProgressPanel(Context context) {
        this(context, null);
    }

    public HideableProgressPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HideableProgressPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimators();
    }

    @Override
    public void show() {
        // Cancelling first keeps the two animators from writing alpha in turn. For example, if
        // hiding has reached 0.4, showing then runs from 0.4 to 1.
        hideAnimator.cancel();
        showAnimator.setFloatValues(time.getAlpha(), 1f);
        showAnimator.start();
    }

    @Override
    public void hide() {
        showAnimator.cancel();
        hideAnimator.setFloatValues(time.getAlpha(), 0f);
        hideAnimator.start();
    }

    private void initAnimators() {
        // Start values are read again from the time label's alpha each time an animator starts.
        this.showAnimator = ValueAnimator.ofFloat(time.getAlpha(), 1f);
        showAnimator.addUpdateListener((ValueAnimator animation) -> onShowUpdate(animation));

        this.hideAnimator = ValueAnimator.ofFloat(time.getAlpha(), 0f);
        hideAnimator.addUpdateListener((animation -> onHideUpdate(animation)));
    }

    private void onShowUpdate(ValueAnimator animation) {
        // One value drives both text labels and the thumb, so the three stay in step.
        float alpha = (float) animation.getAnimatedValue();
        time.setAlpha(alpha);
        fullTime.setAlpha(alpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The thumb drawable takes an integer alpha from 0 to 255, so 0.5 becomes 127 after
            // truncation. Below this API level only the labels fade.
            seekBar.getThumb().setAlpha((int) (255 * alpha));
        }
    }

    private void onHideUpdate(ValueAnimator animation) {
        // Same steps as onShowUpdate; the direction comes only from the end value set in hide().
        float alpha = (float) animation.getAnimatedValue();
        time.setAlpha(alpha);
        fullTime.setAlpha(alpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            seekBar.getThumb().setAlpha((int) (255 * alpha));
        }
    }
}
