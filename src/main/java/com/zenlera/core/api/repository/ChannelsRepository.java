/*
 * Builds the user's favourite channel list. Favourites fetched from the middleware are first
 * filtered down to channel entries, then each one is swapped for the matching Channel from the
 * synced channel repository, keeping the favourites' order. Storage and re-emission come from
 * ObservingRepository, which this class feeds through fetchRemote and fetchRemoteData.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Asset;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ReloadableService;
import com.zenlera.core.utils.storage2.Storage;

import java.util.List;

import io.reactivex.Observable;

public class ChannelsRepository extends ObservingRepository<Channel.ChannelsList>
        implements ReloadableService<Channel.ChannelsList>
{

    public ChannelsRepository(AuthService authService, Storage storage) {
        super(authService, storage);
    }

    @Override
    protected Class<Channel.ChannelsList> getDataClass() {
        return Channel.ChannelsList.class;
    }

    @Override
    protected Observable<Optional<Channel.ChannelsList>> fetchRemote() {
        // fetchRemote only yields an empty ChannelsList; the real list comes from fetchRemoteData.
        return Observable.just(Optional.ofNullable(new Channel.ChannelsList()));
    }

    @Override
    protected Observable<Channel.ChannelsList> fetchRemoteData() {
        // zip pairs the n-th favourites response with the n-th channel list, so a result appears
        // only once both sources have emitted. An absent channel list becomes an empty one, which
        // makes every favourite drop out of the merge.
        return Observable.zip(
                CoreClient.getMiddleWare().getFavoriteChannels().map(favoritesResponse -> favouriteChannels(favoritesResponse)),
                CoreClient.getSyncManagerInstance().getChannelRepo().get().map(channels -> channels.orElse(new Channel.ChannelsList())),
                (myFavoriteChannels, allChannels) -> mergeChannels(myFavoriteChannels, allChannels));
    }

    private static List favouriteChannels(Channel.Favourites f) throws Exception {
        return Stream.of(f.favorites).filter((com.annimon.stream.function.Predicate<Channel>) Asset::isChannel).toList();
    }

    /**
     * Example: favourites with ids 5 and 9 against a full list holding only 5 give a one-item list
     * containing the full list's channel 5. A favourite with no match maps to null and is filtered
     * out.
     */
    private static Channel.ChannelsList mergeChannels(List channels, Channel.ChannelsList allChannels) throws Exception {
        return (Channel.ChannelsList) Stream.of(channels)
                .map((com.annimon.stream.function.Function<Channel, Channel>) channel -> findChannel(allChannels, channel))
                .filter((com.annimon.stream.function.Predicate<Channel>) channel -> channel != null)
                .collect(com.annimon.stream.Collectors.toCollection(Channel.ChannelsList::new));
    }

    private static Channel findChannel(Channel.ChannelsList all, Channel channel) {
        return all.getChannelById(channel.id);
    }

}
