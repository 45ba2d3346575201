/*
 * Callback asking the host to show search at a given tab position.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

public interface ShowSearchActivityCallbacks {
    void onShowSearchActivity(int tabPosition);
}
