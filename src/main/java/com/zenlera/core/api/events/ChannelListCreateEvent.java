/*
 * Raises an event named channel.list.create with an empty data object, so only the event name
 * reaches listeners.
 */
package com.zenlera.core.api.events;

public class ChannelListCreateEvent extends Event<ChannelListCreateEvent.ChannelListCreateData> {

    private static final String EVENT_NAME = "channel.list.create";

    public ChannelListCreateEvent() {
        super(EVENT_NAME);

        ChannelListCreateData data = new ChannelListCreateData();
        setData(data);
    }

    public class ChannelListCreateData extends EventData {

    }
}
