/*
 * Downloads an HLS playlist from an absolute URL and parses its tracks. The @Url parameter
 * overrides the Retrofit base URL taken from CoreClient, so any host can be fetched. The playlist
 * text, its URL and the URL's directory go to HlsUtils.parseHlsTracks, which builds the Track
 * list. The request runs on the RxJava io scheduler, and a failure to read the body yields an
 * empty list rather than an error.
 */
package com.zenlera.core.api;

import com.zenlera.core.CoreClient;
import com.zenlera.core.rx.RxCallAdapterFactory;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.HlsUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public class VideoDataProvider {

    private static VideoDataProvider instance;

    private VideoDataService service;

    private static final AtomicInteger requestCounter = new AtomicInteger();

    public static VideoDataProvider getInstance() {
        if (instance == null) {
            instance = new VideoDataProvider();
        }
        return instance;
    }

    private VideoDataProvider() {
        // A base URL is still required by Retrofit even though each call passes a full URL.
        service = new Retrofit.Builder()
                .addCallAdapterFactory(new RxCallAdapterFactory(io.reactivex.schedulers.Schedulers.io()))
                .baseUrl(CoreClient.getInstance().getBaseUrl())
                .build()
                .create(VideoDataService.class);
    }

    public Observable<List<Track>> fetchVideoTracks(String playlistUrl) {
        return service.getVideoInfo(playlistUrl)
                .map(videoInfo -> VideoDataProvider.parseTracks(playlistUrl, videoInfo));
    }

    private static List<Track> parseTracks(String playlistUrl, ResponseBody videoInfo) {
        // Example: "cdn/a/index.m3u8" gives "cdn/a". A URL with no "/" makes lastIndexOf return
        // -1, and substring then throws StringIndexOutOfBoundsException.
        String videoDir = playlistUrl.substring(0, playlistUrl.lastIndexOf("/"));

        String hlsFile;
        try {
            hlsFile = videoInfo.string();
        } catch (IOException e) {
            // A body read failure maps to no tracks instead of an error in the stream.
            return new ArrayList<>();
        }
        return HlsUtils.parseHlsTracks(hlsFile, playlistUrl, videoDir, true);
    }

    interface VideoDataService {

        @GET Observable<ResponseBody> getVideoInfo(@Url String hlsUrl);

        /**
         * Overload that also sends the given User-Agent header with the request.
         */
        @GET Observable<ResponseBody> getVideoInfo(@Header("User-Agent") String userAgent, @Url String hlsUrl);
    }
}
