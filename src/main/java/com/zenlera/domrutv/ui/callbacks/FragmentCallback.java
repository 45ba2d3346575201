/*
 * Callback through which a FragmentManager is handed over when a fragment attaches.
 */
package com.zenlera.domrutv.ui.callbacks;

import android.support.v4.app.FragmentManager;

public interface FragmentCallback {
    void onFragmentAttached(FragmentManager fragment);
}
