/*
 * Assigns TvChannelsFragment's presenter field directly, skipping the binder's cast.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

public final class TvChannelsPresenterHelper {
    public static void setPresenter(TvChannelsFragment target, TvChannelsPresenter presenter) {
        target.presenter = presenter;
    }
}
