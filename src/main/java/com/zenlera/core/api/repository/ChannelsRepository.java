package com.zenlera.core.api.repository;

import com.a.a.f;
import com.a.a.g;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Asset;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.repository.service.ChannelService;
import com.zenlera.core.utils.storage2.Storage;

import java.util.List;

import io.reactivex.Observable;

/**
 * Builds the favourite channels list by joining the user's favourites with the full channel list
 * from the sync manager's channels repository.
 */
public class ChannelsRepository extends ObservingRepository<Channel.ChannelsList>
        implements ChannelService
{

    public ChannelsRepository(AuthService authService, Storage storage) {
        super(authService, storage);
    }

    @Override
    protected Class<Channel.ChannelsList> dataClass() {
        return Channel.ChannelsList.class;
    }

    @Override
    protected Observable<f<Channel.ChannelsList>> fetch() {
        return Observable.just(f.b(new Channel.ChannelsList()));
    }

    /**
     * zip pairs emissions one to one, so a merged list appears only after both sources have
     * emitted, and it completes when either source completes.
     */
    @Override
    protected Observable<Channel.ChannelsList> noop() {
        return Observable.zip(
                CoreClient.getMiddleWare().getFavoriteChannels().map(favoritesResponse -> favouriteChannels(favoritesResponse)),
                CoreClient.getSyncManagerInstance().getChannelsRepository().observe().map(f::b),
                (myFavoriteChannels, allChannels) -> mergeChannels(myFavoriteChannels, allChannels));
    }

    private static List favouriteChannels(Channel.Favourites f) throws Exception {
        return g.a(f.favorites).a((com.a.a.a.f<Channel>) Asset::isChannel).c();
    }

    private static Channel.ChannelsList mergeChannels(List channels, Channel.ChannelsList allChannels) throws Exception {
        return (Channel.ChannelsList) g.a(channels)
                .a((com.a.a.a.d<Channel, Channel>) channel -> findChannel(allChannels, channel))
                .a(com.a.a.b_2.a(Channel.ChannelsList::new));
    }

    /**
     * Resolves a favourite by its id in the full list, so the merged result holds the full list's
     * Channel objects.
     */
    private static Channel findChannel(Channel.ChannelsList all, Channel channel) {
        return all.getChannelById(channel.id);
    }

}
