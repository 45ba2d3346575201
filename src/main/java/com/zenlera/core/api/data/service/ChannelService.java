/*
 * Reloadable channel list source that also fetches stream and archive URLs for each channel, and
 * schedule items by channel and time. A filtered variant takes a program start and a previous
 * flag.
 */
package com.zenlera.core.api.data.service;

import com.annimon.stream.Optional;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Url;

import io.reactivex.Observable;

public interface ChannelService extends ReloadableService<Channel.ChannelsList> {

    Observable<Url> fetchChannelUrl(long channelId);

    Observable<Optional<ScheduleItem>> fetchSchedule(long channelId, long time);

    Observable<Optional<ScheduleItem>> fetchScheduleFiltered(long channelId, long programStart, boolean previous);

    Observable<Url> fetchArchiveUrl(long channelId);

}
