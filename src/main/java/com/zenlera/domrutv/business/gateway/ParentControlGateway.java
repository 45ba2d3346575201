/*
 * Declares parental control settings: level, channel blocking and on/off writes that return
 * nothing and each take a code string, plus loads of levels, channels and current settings wrapped
 * in com.annimon.stream.Optional.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ParentControlLevels;

public interface ParentControlGateway {
    void setLevel(int levelId, String code);

    io.reactivex.Observable<com.annimon.stream.Optional<ParentControlLevels>> loadLevels();

    void unblockAllChannels(String code);

    void setBlockedChannels(String blockedIds, String code);

    void setEnabled(boolean enabled, String code);

    io.reactivex.Observable<com.annimon.stream.Optional<Channel.ChannelsList>> loadChannelsForControl();

    io.reactivex.Observable<com.annimon.stream.Optional<ParentControl>> loadParentControl();
}
