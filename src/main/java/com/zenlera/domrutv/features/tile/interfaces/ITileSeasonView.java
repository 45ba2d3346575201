/*
 * View contract for season tiles, adding episode sharing at a position, purchase, server errors
 * and playback of an episode.
 */
package com.zenlera.domrutv.features.tile.interfaces;

import android.content.Intent;

public interface ITileSeasonView extends ITileBaseView {
    void shareEpisode(String url, long position);
    void buySvod(long extid);
    void showServerError();
    void playEpisode(Intent intent, int episode);
}
