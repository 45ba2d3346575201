package com.zenlera.domrutv.ui.transition;

import android.support.transition.ag;
import android.support.transition.f;
import android.support.transition.g;

/**
 * All setup happens in the constructor; each instance adds its own new f and g after a(0).
 */
public class FadeTransitionSet extends ag {
    public FadeTransitionSet() {
        a(0);
        a(new f()).a(new g());
    }
}
