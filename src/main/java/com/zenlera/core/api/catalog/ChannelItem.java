/*
 * Wraps a Channel plus an optional catch-up Broadcast, delegating age rating, id and adult
 * readiness to the channel. The channel must be non-null before any of these calls.
 */
package com.zenlera.core.api.catalog;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.utils.Readiness;

public class ChannelItem extends ContentBase implements Readiness {
    public Broadcast catchup;
    public Channel channel;

    public int getAgeRating() {
        return this.channel.getAgeRating();
    }

    public long getChannelId() {
        return this.channel.id;
    }

    @Override
    public boolean isReady() {
        // Ready means the channel reports itself as adult.
        return this.channel.isAdult();
    }
}
