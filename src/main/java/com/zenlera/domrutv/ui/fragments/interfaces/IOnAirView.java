/*
 * View driven by OnAirModel: setSchedules arrives on each five-minute refresh with the saved
 * scroll position, and showEpg and openGuide follow user actions.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.domrutv.IBaseView;

import java.util.List;

public interface IOnAirView extends IBaseView {
    void setSchedules(List<ScheduleItem> schedules, Channel.ChannelsList mChannels, int scrollPosition);
    void setPosition(int pos);
    void showEpg(ScheduleItem scheduleItem);
    void openGuide();
}
