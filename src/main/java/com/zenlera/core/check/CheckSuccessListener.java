/*
 * Callback interface with a single notification that a check succeeded.
 */
package com.zenlera.core.check;

public interface CheckSuccessListener {
    void onCheckSuccess();
}
