/*
 * Single-method action PlayerListener hands to setPendingActions for deferred execution.
 */
package com.zenlera.domrutv.player.playerfragment.listener;

public interface PlayerView {
    void run();
}
