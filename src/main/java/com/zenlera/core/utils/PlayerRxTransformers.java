/*
 * RxJava helpers for player loading: one unwraps Optional results, one retries with growing
 * delays, and three transformer pairs bracket a load with CounterMonitor calls. Each metric
 * wrapper starts the "player.metric.goturl" and "player.metric" counters on subscribe and cancels
 * both on error. On success it finishes only "player.metric.goturl", with a
 * PlayerTimeMonitoringEvent built from the loaded value. The public transformer methods wrap the
 * private ones so they can be passed to compose.
 */
package com.zenlera.core.utils;

import com.annimon.stream.Optional;
import com.zenlera.core.CounterMonitor;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.entities.Url;
import com.zenlera.core.api.events.PlayerTimeMonitoringEvent;
import com.zenlera.core.check.CheckContent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import java.util.concurrent.TimeUnit;

public class PlayerRxTransformers {
    /**
     * An Optional that OptionalUtils.orNull turns into null becomes a RuntimeException, which ends
     * the stream through onError.
     */
    public static <T> ObservableSource<T> itemTransformer(Observable<Optional<T>> source) {
        return source.map(PlayerRxTransformers::getLoadedItem);
    }

    private static <T> T getLoadedItem(Optional<T> loaded) throws Exception {
        T item = OptionalUtils.orNull(loaded);
        if (item == null) {
            throw new RuntimeException("Item was incorrectly loaded");
        }
        return item;
    }

    /**
     * retryWhen resubscribes to source each time a retryDelay timer emits. The waits before the
     * final error therefore add up to 5 + 25 + 125 = 155 seconds, plus the attempts themselves.
     */
    public static <T> ObservableSource<T> retryWithBackoff(Observable<T> source) {
        return source.retryWhen(PlayerRxTransformers::retryDelays);
    }

    // retries three times, waiting 5, 25 and 125 seconds, then passes the error on
    private static ObservableSource retryDelays(Observable<Throwable> attempts) throws Exception {
        // range(1, 4) emits 1 to 4, pairing each failure with its attempt number. Because of
        // zipWith, only four failures are ever paired.
        return attempts.zipWith(Observable.range(1, 4), PlayerRxTransformers::retryDelay)
                .flatMap(PlayerRxTransformers::passThrough);
    }

    /**
     * attempt counts failures from 1. Math.pow(5, attempt) gives 5, 25 or 125 seconds. The fourth
     * failure's throwable is re-emitted, which ends the retries.
     */
    private static Observable retryDelay(Throwable e, Integer attempt) throws Exception {
        return attempt < 4 ? Observable.timer((long) Math.pow(5, attempt), TimeUnit.SECONDS) : Observable.error(e);
    }

    /**
     * A Maybe that completes empty runs neither doOnError nor doOnSuccess, so both counters stay
     * started.
     */
    private static MaybeSource<CheckContent> withMetrics(Maybe<CheckContent> source) {
        return source.doOnSubscribe(PlayerRxTransformers::startMetric)
                .doOnError(PlayerRxTransformers::failMetric)
                .doOnSuccess(PlayerRxTransformers::sendSuccessMetric);
    }

    public static MaybeTransformer<CheckContent, CheckContent> metricsTransformer() {
        // Each call returns a new transformer, to be applied with compose on a Maybe of
        // CheckContent.
        return upstream -> {
            return withMetrics(upstream);
        };
    }

    private static void startMetric(Disposable disposable) throws Exception {
        CounterMonitor.startCounter("player.metric.goturl");
        CounterMonitor.startCounter("player.metric");
    }

    private static void failMetric(Throwable error) throws Exception {
        CounterMonitor.cancelCounter("player.metric.goturl");
        CounterMonitor.cancelCounter("player.metric");
    }

    /**
     * Only "player.metric.goturl" is finished here; "player.metric", started in startMetric, is
     * neither finished nor cancelled in this class.
     */
    private static void sendSuccessMetric(CheckContent checkContent) throws Exception {
        CounterMonitor.finishCounter("player.metric.goturl", new PlayerTimeMonitoringEvent(
                "player.metric.goturl", checkContent.getContent(), checkContent.getTitle()));
    }

    private static ObservableSource<String> trackTrailerLoad(ContentBase contentBase, Observable<String> trailerLoad) {
        // doOnNext runs once per emitted URL, so a source that emits several URLs finishes the
        // counter several times after a single start.
        return trailerLoad.doOnSubscribe(disposable -> startTrailerMetric(disposable))
                .doOnError(error -> failTrailerMetric(error))
                .doOnNext(trailerUrl -> sendTrailerMetric(contentBase, trailerUrl));
    }

    public static ObservableTransformer<String, String> trailerLoadTransformer(ContentBase contentBase) {
        return upstream -> {
            return trackTrailerLoad(contentBase, upstream);
        };
    }

    private static void startTrailerMetric(Disposable disposable) throws Exception {
        CounterMonitor.startCounter("player.metric.goturl");
        CounterMonitor.startCounter("player.metric");
    }

    private static void failTrailerMetric(Throwable error) throws Exception {
        CounterMonitor.cancelCounter("player.metric.goturl");
        CounterMonitor.cancelCounter("player.metric");
    }

    private static void sendTrailerMetric(ContentBase contentBase, String trailerUrl) throws Exception {
        // The event records the content id, the TRAILER kind and the URL string.
        CounterMonitor.finishCounter("player.metric.goturl", new PlayerTimeMonitoringEvent("player.metric.goturl", contentBase.id, PlaybackKind.TRAILER, trailerUrl));
    }

    private static ObservableSource<Url> trackUrlLoad(long id, Observable<Url> urlLoad) {
        // Follows the same start, cancel and finish sequence as trackTrailerLoad, keyed by id; the
        // event takes its URL string from url.url.
        return urlLoad.doOnSubscribe(PlayerRxTransformers::startUrlMetric)
                .doOnError(PlayerRxTransformers::failUrlMetric)
                .doOnNext(url -> sendUrlMetric(id, url));
    }

    public static ObservableTransformer<Url, Url> urlLoadTransformer(long id) {
        return upstream -> {
            return trackUrlLoad(id, upstream);
        };
    }

    private static void startUrlMetric(Disposable disposable) throws Exception {
        CounterMonitor.startCounter("player.metric.goturl");
        CounterMonitor.startCounter("player.metric");
    }

    private static void failUrlMetric(Throwable error) throws Exception {
        CounterMonitor.cancelCounter("player.metric.goturl");
        CounterMonitor.cancelCounter("player.metric");
    }

    private static void sendUrlMetric(long id, Url url) throws Exception {
        CounterMonitor.finishCounter("player.metric.goturl",
                new PlayerTimeMonitoringEvent("player.metric.goturl", id, PlaybackKind.TRAILER, url.url));
    }

    /**
     * Returns its argument, so flatMap subscribes to the timer or error that retryDelay built.
     */
    private static ObservableSource passThrough(Observable delay) throws Exception {
        return delay;
    }

}
