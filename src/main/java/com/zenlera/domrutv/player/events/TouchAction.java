/*
 * Actions a TouchEvent can carry on the player's touch subject.
 */
package com.zenlera.domrutv.player.events;

public enum TouchAction {
    ON_TOUCH_PLAYER,
    ON_TOUCH,
    ON_OVERLAY_EXPANDED,
    ON_OVERLAY_COLLAPSED
}
