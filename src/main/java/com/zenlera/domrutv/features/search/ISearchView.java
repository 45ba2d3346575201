/*
 * Callbacks through which a search model drives a results screen: filling or updating a mixed item
 * list, showing channel and compilation results, opening cards, playback or purchase, gating adult
 * content, and reporting refresh and load errors.
 */
package com.zenlera.domrutv.features.search;

import android.content.Intent;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface ISearchView extends IBaseView {
    void playEpisode(Intent intent, int position);

    /**
     * setList also carries a per-line item count; updateList passes only the items.
     */
    void setList(List<Object> list, int itemsPerLine);

    void updateList(List<Object> list);

    void setChannels(Channel.ChannelsList channelsList);

    void setCompilations(Compilation.CompilationList compilationList);

    void clearList();

    void setCatalogTitle(Compilation compilation);

    void setAdultContentElement(SearchModel.AdultCompilationSearchItem adultCompilationSearchItem);

    void showAdultContentDialog();

    void openVodCard(Movie movie);

    void openEpgCard(ScheduleItem scheduleItem);

    void setRefreshState(boolean refreshing);

    void showServerError();

    void showLoadError();

    void buySvod(long serviceId);
}
