/*
 * Lets a pager adapter that repeats its items report its real count and start position.
 */
package com.zenlera.domrutv.ui.components;

public interface LoopingPagerAdapter {
    int getRealCount();
    int getStartPosition();
}
