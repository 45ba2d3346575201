/*
 * An Rx mapping function that captures one ScheduleItem and, for each Channel.ChannelsList
 * emitted, returns EpgCardFragment.matchScheduleChannel for that item and that list.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ScheduleItem;

import rx.functions.Func1;

final class ChannelsListMatcher implements Func1 {
    /**
     * Fixed at construction, so a separate matcher is needed for each schedule item.
     */
    private final ScheduleItem item;

    private ChannelsListMatcher(ScheduleItem item) {
        this.item = item;
    }

    private static Func1 createInstance(ScheduleItem item) {
        return new ChannelsListMatcher(item);
    }

    public static Func1 lambdaFactory$(ScheduleItem item) {
        return new ChannelsListMatcher(item);
    }

    @Override
    public Object call(Object channels) {
        return EpgCardFragment.matchScheduleChannel(this.item, (Channel.ChannelsList) channels);
    }
}
