/*
 * View contract for an episode tile row, adding paired episode items, playback at an index,
 * purchase prompts and a server error notice.
 */
package com.zenlera.domrutv.features.tile.interfaces;

import android.content.Intent;
import android.support.v4.util.Pair;

import com.zenlera.core.api.entities.Movie;

import java.util.List;

public interface ITileEpisodesView extends ITileBaseView {
    void playEpisode(Intent intent, int selected);
    void setEpisodeItems(List<Pair<Movie,Movie>> items);
    void buySvod(long id);
    void showServerError();
}
