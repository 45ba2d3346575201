/*
 * Reads and changes parental control state. Reads return Optional streams for the current
 * settings, the available age levels and the channels to choose from. Each write is a void call
 * that carries the PIN alongside the change, and the service checks it; no write method here
 * returns a result, so success or a wrong PIN is not reported to the caller through this class.
 */
package com.zenlera.domrutv.business.impl;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.ParentControlLevelsService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ParentControlLevels;
import com.zenlera.domrutv.business.BusinessBase;
import com.zenlera.domrutv.business.gateway.ParentControlGateway;

import io.reactivex.Observable;

public class ParentControlGatewayImpl extends BusinessBase implements ParentControlGateway {
    private final ParentControlService parentControlService;
    private final ParentControlLevelsService parentControlLevelsService;
    private final ChannelService channelService;

    public ParentControlGatewayImpl(ParentControlService parentControlService, ParentControlLevelsService parentControlLevelsService, ChannelService channelService) {
        this.parentControlService = parentControlService;
        this.parentControlLevelsService = parentControlLevelsService;
        this.channelService = channelService;
    }

    @Override
    public Observable<Optional<ParentControl>> loadParentControl() {
        return parentControlService.get();
    }

    @Override
    public Observable<Optional<ParentControlLevels>> loadLevels() {
        return parentControlLevelsService.get();
    }

    @Override
    public Observable<Optional<Channel.ChannelsList>> loadChannelsForControl() {
        return channelService.get();
    }

    @Override
    public void setEnabled(boolean isEnabled, String pin) {
        parentControlService.setParentalEnabled(isEnabled, pin);
    }

    @Override
    public void unblockAllChannels(String pin) {
        parentControlService.unblockAllChannels(pin);
    }

    @Override
    public void setBlockedChannels(String blockedIds, String pin) {
        parentControlService.setBlockedChannels(blockedIds, pin);
    }

    @Override
    public void setLevel(int level, String pin) {
        parentControlService.setAgeLevel(level, pin);
    }

}
