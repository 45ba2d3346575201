/*
 * Turns incoming push share messages into broadcasts that ask the app to start playback. onNext
 * reads the payload type and hands off to one of three paths: a VOD asset, a live channel or a
 * catchup programme. Each path fetches a stream URL through a reactive repository call and wraps
 * the item, URL and, where given, position in a ShareObject. startVideo then broadcasts that
 * object's intent. Each subscription is registered in RxRegistry under this manager.
 */
package com.zenlera.domrutv.api.managers;

import android.content.Context;
import android.content.Intent;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.gcm.ShareMessage;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.core.utils.platform.Logger;

import rx.Observer;
import rx.Subscription;

public class ShareRequestManager implements Observer<ShareMessage.GcmShareMessage> {
    /**
     * onNext compares the payload type against these three strings, and a message whose type
     * matches none of them starts nothing.
     */
    private final static String TYPE_VOD = "vod";
    private final static String TYPE_LIVE = "live";
    private final static String TYPE_CATCHUP = "catchup";

    //all offer to watch - start player
    public void startAsset(final long asset_id, final long position, final VideoPlayerActivity.STREAM_TYPE stream_type) {
        // The emitted pair's first element is cast to Movie and its second supplies the URL; any
        // failure in the chain is only logged, so no broadcast is sent.
        Subscription s = ErCore.repos().assets().getHlsUrl(asset_id)
                .map(pair -> makeShareObject((Movie) pair.first, position, pair.second.url, stream_type))
                .subscribe(message -> startVideo(message),
                        throwable -> Logger.w("ShareRequestManager", "startAsset", throwable));
        RxRegistry.register(this, s);

    }

    private void startLive(final long channel_id, final VideoPlayerActivity.STREAM_TYPE stream_type) {

        // take(1) uses only the first channel list emitted, so later channel data updates don't
        // start playback again.
        Subscription s = ErCore.repos().channels().getData().take(1)
                .map(channels -> channels.getChannelById(channel_id))
                .flatMap(ApiHelper::requestHlsURL)
                .map(pair -> makeShareObject((Channel) pair.first, pair.second.url, stream_type))
                .subscribe(message -> startVideo(message),
                        throwable -> Logger.w("ShareRequestManager", "startLive", throwable)
                );

        RxRegistry.register(this, s);
    }

    public void startCatchup(final long lcn, final long start, final long position) {
        // The catchup stream is found by channel lcn and programme start time, and unlike the
        // other paths no stream type is set on the object.
        Subscription s = ErCore.repos().channels().getCatchupUrlForChannel(lcn, start)
                .map(pair -> makeShareObject(pair.first, position, pair.second.url))
                .subscribe(message -> startVideo(message),
                        throwable -> Logger.w("ShareRequestManager", "startCatchup", throwable));

        RxRegistry.register(this, s);
    }

    private ShareObject makeShareObject(ScheduleItem schedule, long position, String url) {
        ShareObject shareObject = new ShareObject(schedule);
        shareObject.setPosition(position);
        shareObject.setUrl(url);
        return shareObject;
    }

    private ShareObject makeShareObject(Movie movie, long position, String url, VideoPlayerActivity.STREAM_TYPE stream_type) {
        ShareObject shareObject = new ShareObject(movie);
        shareObject.setType(stream_type);
        shareObject.setPosition(position);
        shareObject.setUrl(url);
        return shareObject;
    }

    private ShareObject makeShareObject(Channel movie, String url, VideoPlayerActivity.STREAM_TYPE stream_type) {
        ShareObject shareObject = new ShareObject(movie);
        shareObject.setType(stream_type);
        shareObject.setUrl(url);
        return shareObject;
    }

    private void startVideo(ShareObject shareObject) {
        Context context = App.getInstance().getApplicationContext();
        Intent intent = shareObject.getIntent("ru.aximedia.domru_tv.api.action.share");
        // Only receivers holding the named permission get this broadcast.
        context.sendBroadcast(intent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
    }

    /**
     * The completion and error callbacks do nothing, so only onNext reacts to messages.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(ShareMessage.GcmShareMessage message) {
        ShareMessage event = message.payload;


        // These are separate checks, but the three types differ, so at most one branch runs per
        // message; a null type would throw from equals.
        if(event.type.equals(TYPE_VOD)){
            startAsset(event.asset_id, event.position, VideoPlayerActivity.STREAM_TYPE.VOD);
        }

        if(event.type.equals(TYPE_LIVE)){
            // The live path uses the payload's asset_id as the channel id.
            startLive(event.asset_id, VideoPlayerActivity.STREAM_TYPE.LIVE_TV);
        }

        if(event.type.equals(TYPE_CATCHUP)){
            startCatchup(event.lcn, event.start, event.position);
        }
    }
}
