/*
 * A view model for a notification card that removes notifications and starts playback of catch-up
 * programs, trailers and assets. Each launch method fetches a stream URL, maps it into a
 * ShareObject or an Intent, and hands that to the view only while a UI is attached. All failures
 * go to handleServerError. checkAssetAvailability adds an access check before the URL fetch. A
 * denied check throws IllegalStateException, which handleServerError skips, because
 * checkMovieAccess has already shown its own dialog.
 */
package com.zenlera.domrutv.features.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.NotificationsRepository;
import com.zenlera.core.api.entities.Asset;
import com.zenlera.core.api.entities.Movie;
import com.zenlera.core.api.entities.Notification;
import com.zenlera.core.api.entities.ScheduleItem;
import com.zenlera.core.api.entities.Url;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.api.managers.ShareObject;
import com.zenlera.domrutv.ui.VideoPlayerActivity;
import com.zenlera.domrutv.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationCardModel extends BaseViewModel<INotificationCardView> {

    private final NotificationsRepository repository = ErCore.repos().notifications();

    /**
     * The removal is committed at once, so unlike the list screen there is no window for undoing
     * it here.
     */
    void remove(Notification notification) {
        repository.remove(notification);
        repository.commitRemove();
        getView().closeNotificationCard(notification);
    }

    /**
     * The id is a schedule item id; the catch-up URL and its ScheduleItem arrive together as a
     * Pair.
     */
    public void launchCatchUp(long id, long position) {
        autorelease(
                ErCore.repos().channels().getCatchupUrlForShedule(id).map(
                        (Pair<ScheduleItem, Url> p) -> makeShareObject(p.first, position, p.second.url))
                        .subscribe((object -> {
                            if (hasUI())
                                getView().startSharedVideo(object);
                        }),
                        this::handleServerError)
        );
    }

    /**
     * Unlike the other launchers, this builds a ready Intent and passes the age restriction
     * separately to the view.
     */
    public void launchTrailer(long id, long assetId, String vodTitle, int ageRestictions, String contentId, Context context) {
        autorelease(
                ErCore.billingApi().requestHlsURL(id, assetId)
                        .map(
                                (Url response) -> makeTrailerIntent(response.url, id, vodTitle, contentId, context))
                        .subscribe((intent -> {
                            if (hasUI())
                                getView().startTrailer(intent, ageRestictions);
                        }), this::handleServerError)
        );
    }

    /**
     * The asset from the Pair is cast to Movie so the Movie overload of makeShareObject can record
     * the stream type.
     */
    public void launchAsset(long asset_id, long position, VideoPlayerActivity.STREAM_TYPE streamType) {
        autorelease(
                ErCore.repos().assets().getHlsUrl(asset_id)
                        .map((Pair<Asset, Url> p) -> makeShareObject((Movie) p.first, position, p.second.url, streamType))
                        .subscribe((object -> {
                            if (hasUI())
                                getView().startSharedVideo(object);
                        }), this::handleServerError)
        );
    }

    // before launching, validate access to the asset

    public void checkAssetAvailability(long asset_id, long position, VideoPlayerActivity.STREAM_TYPE streamType) {
        // Access is checked on the main thread, since the check may open dialogs. The chain then
        // moves to the io scheduler for the URL request. A thrown check stops the chain before any
        // URL is fetched.
        autorelease(
                ErCore.repos().assets().getMovie(asset_id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::checkMovieAccess)

                        .observeOn(Schedulers.io())
                        .flatMap((Movie m) -> ErCore.repos().assets().getHlsUrl(m.id))

                        .doOnNext((Pair<Asset, Url> m) -> {
                            // TextUtils.isEmpty catches both a null and an empty URL. The
                            // RuntimeException is not an IllegalStateException, so the user sees
                            // the generic server error.
                            if (TextUtils.isEmpty(m.second.url)) {
                                throw new RuntimeException("url missed for asset " + asset_id);
                            }
                        })

                        .map((Pair<Asset, Url> p) -> makeShareObject((Movie) p.first, position, p.second.url, streamType))

                        .subscribe((object -> {
                            if (hasUI())
                                getView().startSharedVideo(object);
                        }), this::handleServerError)
        );
    }

    /**
     * Episodes get the SVOD expiry dialog and other movies get the VOD one. The exception is
     * thrown even when no UI is attached, so the stream is always cut off when watching is not
     * allowed.
     */
    private void checkMovieAccess(Movie movie) {
        if (!Utils.canWatchVideo(movie)) {
            if (hasUI()) {
                if (movie.isEpisode()) {
                    getView().showSvodShareExpiredDialog();
                } else {
                    getView().showVodShareExpiredDialog(movie);
                }
            }
            throw new IllegalStateException("access forbidden for asset " + movie.id + " " + movie.title);
        }
    }

    private void handleServerError(Throwable error) {
        // IllegalStateException marks an access denial that has already been shown to the user.
        // Every other error, including network failures, shows the server error instead.
        if (hasUI() && (!(error instanceof IllegalStateException))) {
            getView().showServerError();
        }
    }

    private Intent makeTrailerIntent(String url, long id, String title, String contentId, Context context) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("name", title);
        intent.putExtra("id", id);

        // The stream type is always TRAILER here, whatever asset the id points to.
        intent.putExtra("stream_type", VideoPlayerActivity.STREAM_TYPE.TRAILER);
        intent.putExtra("dorsafen_content_id", contentId);

        return intent;
    }

    /**
     * The schedule-item variant sets no stream type, unlike the Movie overload below.
     */
    private ShareObject makeShareObject(ScheduleItem item, long position, String url) {
        ShareObject object = new ShareObject(item);
        object.setPosition(position);
        object.setUrl(url);
        return object;
    }

    private ShareObject makeShareObject(Movie item, long position, String url, VideoPlayerActivity.STREAM_TYPE streamType) {
        ShareObject object = new ShareObject(item);
        object.setType(streamType);
        object.setPosition(position);
        object.setUrl(url);
        return object;
    }

}
