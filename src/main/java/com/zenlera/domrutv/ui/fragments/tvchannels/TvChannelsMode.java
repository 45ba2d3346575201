/*
 * Selects which child TvChannelsFragment.openScreen shows: the guide or the channel list.
 */
package com.zenlera.domrutv.ui.fragments.tvchannels;

public enum TvChannelsMode {
    TV_GID,
    TV_CHANNELS
}
