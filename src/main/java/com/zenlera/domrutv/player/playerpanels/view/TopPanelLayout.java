/*
 * A top player panel that the panels manager moves with show and hide, each of which starts a
 * slide animation loaded from resources. Visibility changes only in the animation end callbacks.
 * show plays slide_out_top and ends with the layout VISIBLE. hide plays slide_in_top and ends with
 * it INVISIBLE, so the panel keeps its place in the layout while hidden. Both ends are logged at
 * debug level.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;

public class TopPanelLayout extends ConstraintLayout implements PanelsViewManager.PanelSlider {

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    public TopPanelLayout(Context context) {
        super(context);
        initAnimations();
    }

    public TopPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public TopPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    /**
     * Called from every constructor; unlike the other panels nothing is inflated, so children come
     * only from the XML that uses this layout.
     */
    private void initAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.tag("TopPanelLayout").debug("onAnimationEnd: slideOutTop");
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.tag("TopPanelLayout").debug("onAnimationEnd: slideInTop");
                // INVISIBLE rather than GONE, so the space the panel takes stays reserved after it
                // slides away.
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void show() {
        // Plays slide_out_top; its end listener above sets the panel VISIBLE.
        startAnimation(slideOutAnimation);
    }

    @Override
    public void hide() {
        startAnimation(slideInAnimation);
    }
}
