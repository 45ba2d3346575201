package com.zenlera.domrutv.ui;

/**
 * A screen that consumes the back key itself; handleBack returns true when it did.
 */
public interface BackHandler {
    boolean handleBack();
}
