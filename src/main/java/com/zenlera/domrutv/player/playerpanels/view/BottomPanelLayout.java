/*
 * Slides a bottom container in and out. Before each slide starts, it tells every descendant view
 * that implements PanelVisibilityCallback whether the container is being shown or hidden. show()
 * and hide() each walk the view tree through forEachPanel and then start one of two preloaded
 * animations, whose end listeners set the final visibility.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenlera.core.utils.Callback2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;

public class BottomPanelLayout extends ConstraintLayout implements PanelsViewManager.PanelScaler {

    /**
     * Loaded once in init(). Its end listener leaves the layout INVISIBLE, so the layout still
     * takes space after hiding.
     */
    private Animation hideAnimation;
    /**
     * Its end listener sets VISIBLE only when the animation ends, so the layout's own visibility
     * changes after the slide rather than before it.
     */
    private Animation showAnimation;

    public BottomPanelLayout(Context context) {
        super(context);
        init();
    }

    public BottomPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so both animations and their listeners exist before show() or
     * hide() can run.
     */
    private void init() {
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void show() {
        // Callbacks run before the animation starts, so nested panels react at the start of the
        // slide, not at its end.
        forEachPanel(this, PanelVisibilityCallback::onPanelShow);
        startAnimation(showAnimation);
    }

    @Override
    public void hide() {
        forEachPanel(this, PanelVisibilityCallback::onPanelHide);
        startAnimation(hideAnimation);
    }

    // Walks the whole view tree and notifies every nested panel callback.
    private void forEachPanel(ViewGroup parent, Callback2<PanelVisibilityCallback> callback) {
        // A child that is both a callback and a ViewGroup is notified first, then its own children
        // are searched. For example, a callback panel holding two callback views yields three
        // calls, in tree order.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof PanelVisibilityCallback) {
                callback.call((PanelVisibilityCallback) child);
            }
            if (child instanceof ViewGroup) {
                forEachPanel((ViewGroup) child, callback);
            }
        }
    }

    /**
     * Implemented by views nested at any depth under this layout; show() calls onPanelShow and
     * hide() calls onPanelHide on each of them.
     */
    public interface PanelVisibilityCallback {
        void onPanelShow();

        void onPanelHide();
    }

}
