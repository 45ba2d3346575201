/*
 * Declares the screen operations the EPG presenter calls through getViewState: timeline layout and
 * scale, channel lists and names, the guide itself, empty, error and day states, and scrolling or
 * restoring scroll.
 */
package com.zenlera.domrutv.ui.fragments.epg;

import android.os.Parcelable;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.model.NavigationLink;
import com.zenlera.core.api.entities.Epg;
import com.zenlera.domrutv.ui.base.BaseView;

import java.util.List;

public interface EpgView extends BaseView {
    /**
     * Called by initTimeline; clearData runs when EPG state is cleared.
     */
    void getDisplayMetrics();

    void clearData();

    // Отображение листинга с программой телепередач
    void showEpg(Epg.EpgList newEpgList, List<Content> channelCursor, long startInternalMs, int scrollX, int scrollY, int channelOffset);

    // Загрузка списка каналов
    void showChannels(List<NavigationLink> channelData, String channelId);

    void showChannelsAndSelect(List<NavigationLink> channelData, String name, boolean b);

    void showChannelName(String item);

    void showEmpty();

    void showDay(int currentDay);

    void showError();

    /**
     * The presenter passes the timeline's start and end seconds here.
     */
    void setTimeline(float zoom, long loadedStartMillis, long loadedEndMillis);

    void setLayout(int channelOffset, float zoom, long timelineStartSeconds, long timelineEndSeconds, int timelineStartDay, int timelineEndDay);

    void scrollToX(int scrollX);

    void scrollToY(int scrollY);

    void setScrollY(int offset);

    void setDayPosition(int currentDayOffset);

    void restoreScroll(Parcelable parcelable, int scrollX, int scrollY);
}
