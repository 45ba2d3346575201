/*
 * Lets TelevisionFragment hide the throbber held by its parent fragment.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

public interface ProgressVisibilityListener {
    void setTrobberVisible(boolean visible);
}
