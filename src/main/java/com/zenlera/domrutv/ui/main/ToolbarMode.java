/*
 * Toolbar display states the main host can switch between, optionally animated.
 */
package com.zenlera.domrutv.ui.main;

public enum ToolbarMode {
    MAIN,
    FIXED,
    TRANSPARENT,
    INVISIBLE
}
