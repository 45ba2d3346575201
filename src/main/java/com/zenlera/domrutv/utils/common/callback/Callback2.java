package com.zenlera.domrutv.utils.common.callback;

/**
 *  A callback for any through out actions.
 */
public interface Callback2 {
    /**
     * Performs action.
     */
    void call();
}
