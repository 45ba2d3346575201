/*
 * Holds parental control settings: whether control is on, a content level and the ids of blocked
 * channels, with a Lifetime for cache expiry. Blocking checks go through isNeedToCheckBlock. It
 * enforces rules only for a logged-in user with control on and no verification within the last
 * SESSION_DURATION seconds. openCarteBlancheWindow starts such a window, measured in
 * System.nanoTime seconds, and isSessionActive tests it. fillSelectedChannelsList and
 * fillFromSelectedIdList convert between the stored ids and selectable channel rows.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.zenlera.core.CoreClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ParentControl implements Expireable, Serializable {

    private static final int ADULT_AGE = 18;

    /**
     * 15 minutes, i.e. 900 seconds.
     */
    public static final long SESSION_DURATION = TimeUnit.MINUTES.toSeconds(15);

    public int state;
    public int level;
    public ArrayList<Long> channels = new ArrayList<>();
    final Lifetime lifetime = new Lifetime();
    /**
     * As a transient field it comes back as 0 after Java deserialization, which closes any open
     * window.
     */
    private transient long lastVerifiedTime = 0; //monotonic time in seconds

    public class ParentControlResponse extends Result {
        public ParentControl status;
    }

    public ParentControl() {
        state = 0;
    }

    @Override
    public boolean expired() {
        return lifetime.expired();
    }

    @Override
    public boolean stale() {
        return lifetime.stale();
    }

    @Override
    public void expire() {
        lifetime.expire();
    }

    public boolean isSessionActive() {
        final long elapsedRealTimeNano = System.nanoTime();
        // nanoTime has an arbitrary origin, so this value only means something when compared with
        // another nanoTime reading in the same process.
        final long elapsedRealTimeSecond = elapsedRealTimeNano / 1000000000;
        final long requestTime = lastVerifiedTime;
        // 0 means never verified. After verification at 1000 s, the session is active at 1899 s
        // and inactive from 1900 s on.
        return requestTime != 0 && requestTime + SESSION_DURATION > elapsedRealTimeSecond;
    }

    public long getLastVerifiedTime() {
        return lastVerifiedTime;
    }

    public void setLastVerifiedTime(long value) {
        lastVerifiedTime = value;
    }

    public void openCarteBlancheWindow() {
        final long elapsedRealTimeNano = System.nanoTime();
        lastVerifiedTime = elapsedRealTimeNano / 1000000000;
    }

    public boolean isActive() {
        return state != 0;
    }

    @Override
    public String toString() {
        return channels != null ?
                "state: " + this.state + " | level: " + this.level + " | blocked channels: " + this.channels.toString()
                : "state: " + this.state + " | level: " + this.level + " | blocked channels list empty";
    }

    public void fillFromSelectedIdList(ArrayList<Channel.SelectedChannelInfo> selectedChannels) {
        // Replaces the blocked list entirely with the ids of the selected rows.
        channels.clear();

        for (Channel.SelectedChannelInfo selectedChannel : selectedChannels) {
            if (selectedChannel.isSelected()) {
                channels.add(selectedChannel.getId());
            }
        }
    }

    public ArrayList<Channel.SelectedChannelInfo> fillSelectedChannelsList(Channel.ChannelsList channelList) {
        ArrayList<Channel.SelectedChannelInfo> channelSelectInfoList = new ArrayList<>();

        for (Channel channelInfo : channelList) {
            final Channel.SelectedChannelInfo channelSelectedInfo =  new Channel.SelectedChannelInfo(channelInfo.title, channelInfo.id);
            // Rows for channels that are already blocked start out selected.
            if (channels.contains(channelInfo.id)) {
                channelSelectedInfo.setSelected(true);
            }

            channelSelectInfoList.add(channelSelectedInfo);
        }

        return channelSelectInfoList;
    }

    public String getBlockedIds() {
        // Comma-separated ids, so [3, 7] gives "3,7".
        return TextUtils.join(",", channels.toArray());
    }

    public boolean isNeedToCheckBlock() {
        // Blocking is never enforced for a user who is not logged in.
        if (!CoreClient.getSessionManager().isLoggedIn()) {
            return false;
        }
        if (!isActive()) {
            return false;
        }
        final boolean sessionActive = isSessionActive();
        if (sessionActive) {
            return false;
        }
        return true;
    }

    public boolean isChannelBlocked(long channelId) {
        if (!isNeedToCheckBlock()) {
            return false;
        }

        return channels.contains(channelId);
    }

    public boolean isContentBlocked(int levelContent) {
        if (!isNeedToCheckBlock()) {
            return false;
        }
        // Blocks when the level is non-negative and not above the content's level. A level of 12
        // blocks content at 12 or 16 but not at 6, and a negative level blocks nothing.
        return level >= 0 && level <= levelContent;
    }

}
