/*
 * Contract that an implementer fulfils so that callers can ask whether a back-stack action applies
 * and can open an EPG card or a VOD card fragment.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

public interface IAssetCardOperationsListener {
    boolean isBackStackAction();

    void showEPGCardFragment(long masterChannelId, long eventId);

    void showVODCardFragment(long parentSerialId, int position);
}
