package com.zenlera.domrutv.ui.transition;

import android.support.transition.TransitionSet;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;

/**
 * All setup happens in the constructor; each instance adds its own new ChangeBounds and Fade after setOrdering(0).
 */
public class FadeTransitionSet extends TransitionSet {
    public FadeTransitionSet() {
        setOrdering(0);
        addTransition(new ChangeBounds()).addTransition(new Fade());
    }
}
