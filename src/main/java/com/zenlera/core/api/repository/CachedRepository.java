/*
 * Keeps one value of DataType in memory, loads it from the network when it is missing or invalid,
 * and publishes results to get() subscribers through memorySubject. fetch() builds a pipeline that
 * reads cachedData first, then the subclass's fetchFromNetwork, and keeps only the first value
 * that is non-null and not expired; network results are also written back into cachedData. Refresh
 * requests pass through a three-second throttle before refresh() expires or wipes the cache and
 * fetches again. The inProgress flag stops get() and reconnect handling from starting a refresh
 * while a fetch runs, and failures retry with growing delays.
 */
package com.zenlera.core.api.repository;

import android.net.NetworkInfo;

import com.annimon.stream.Optional;
import com.zenlera.core.CoreClient;
import com.zenlera.core.api.entities.Expireable;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.RetryPolicies;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * In-memory cache in front of a network fetch. get() readers share memorySubject. fetch() tries
 * memory, then the network, and pushes the first valid value.
 */
public abstract class CachedRepository<DataType> {

	/**
	 * Null until the first fetch() and set back to null after giving up; get() reads null as never
	 * fetched and calls fetch() directly instead of going through the throttle.
	 */
	protected Observable<Optional<DataType>> networkSource;
	private Disposable disposable;

	private final Object writeLock = new Object();
	DataType cachedData = null;
	private volatile boolean inProgress = false;
	/**
	 * Static, so every repository shares one sentinel object; clearAndFetch pushes it and get()
	 * drops it by identity.
	 */
	private static final Object memoryLock = new Object();
	/**
	 * A BehaviorSubject, so each new get() subscriber first receives the latest value; onError
	 * ends it for good, which is why the give-up path replaces it.
	 */
	private Subject<Optional<? extends Object>> memorySubject = BehaviorSubject.create();
	private Subject<Object> refreshSubject = PublishSubject.create();
	private byte retryCount = 0;

	CachedRepository() {
		// throttleLast passes only the last tick of each three-second window, so five emitRefresh
		// calls within one second cause a single refresh when the window closes, on RxJava's
		// computation scheduler.
		refreshSubject
				.throttleLast(3, TimeUnit.SECONDS)
				.subscribe(this::onRefreshTick);
	}

	private void onRefreshTick(Object tick) throws Exception {
		refresh();
	}

	/**
	 * Only valid values replace cachedData; null or expired input is logged and dropped, and the
	 * previous value stays. The empty-list check only changes the log text, so an empty list that
	 * is not expired is still stored.
	 */
	void writeData(final DataType obj) {
		final boolean isValid = isValid(obj);
		final boolean isEmpty = (obj == null) || (obj instanceof List && ((List) obj).isEmpty());

		final String data = isValid ? "actual" : "stale";
		final String writeMsg = "trying to write " + data + " " + ((isEmpty) ? "empty" : "nonempty") + " data";

		Logger.tag("Repository").info(writeMsg);
		Logger.tag("Repository").debug("" + obj);

		if (isValid)
			cachedData = obj;
	}

	/**
	 * An Expireable cache keeps its object and is only told to expire, so the next fetch still
	 * snapshots it for the give-up path; other types are cleared.
	 */
	protected void refresh() {
		Logger.tag("Repository").debug("updating");
		if (cachedData instanceof Expireable) {
			((Expireable) cachedData).expire();
		} else {
			wipeMemory();
		}
		fetch();
	}

	public void reload() {
		refresh();
	}

	void resetAndFetch() {
		wipeMemory();
		fetch();
	}

	/**
	 * Unlike resetAndFetch, this hides the last value from new get() subscribers, because the
	 * subject now replays the sentinel and get() drops it.
	 */
	void clearAndFetch() {
		// sentinel value, filtered out again in get()
		memorySubject.onNext(Optional.of(memoryLock));
		wipeMemory();
		fetch();
	}

	public void wipeMemory() {
		Logger.tag("Repository").info("wiping memory...");
		cachedData = null;
	}

	public void emitRefresh() {
		refreshSubject.onNext(writeLock);
	}

	Observable<Optional<DataType>> memorySource() {
		return Observable.create(this::emitMemoryData)
				.compose(logTransformer("MEMORY"));
	}

	/**
	 * Reads cachedData at subscription time, not when memorySource() is called, and completes
	 * after one item so concat moves on to the network.
	 */
	private void emitMemoryData(ObservableEmitter<Optional<DataType>> e) throws Exception {
		e.onNext(Optional.ofNullable(cachedData));
		e.onComplete();
	}

	private static void subscribeToEvents(Observer observer) {
		CoreClient.getApiState().ready().subscribe(observer);
	}

	/**
	 * The network request is subscribed only after the API ready stream from CoreClient emits or
	 * completes.
	 */
	protected Observable<Optional<DataType>> networkSourceWithDelay() {
		return fetchFromNetwork()
				.delaySubscription(CachedRepository::subscribeToEvents)
				.doOnNext(this::writeFetched)
				.compose(logTransformer("NETWORK"));
	}

	private void writeFetched(Optional<DataType> obtained) throws Exception {
		writeData(OptionalUtils.orNull(obtained));
	}

	ObservableTransformer<Optional<DataType>, Optional<DataType>> logTransformer(final String sourceTag) {
		return new ObservableTransformer<Optional<DataType>, Optional<DataType>>() {
			@Override
			public ObservableSource<Optional<DataType>> apply(Observable<Optional<DataType>> obs) {
				return obs.doOnNext(value -> logCacheState(sourceTag, value));
			}
		};
	}

	private void logCacheState(String sourceTag, Optional<DataType> value) throws Exception {
		if (!value.isPresent()) {
			Logger.tag("Repository").info(sourceTag + " does not have any data.");
		} else if (isExpired(value.get())) {
			Logger.tag("Repository").info(sourceTag + " has stale data.");
		} else {
			Logger.tag("Repository").info(sourceTag + " has the data you are looking for!");
		}
	}

	boolean isValid(DataType maybeUsefulData) {
		return maybeUsefulData != null && !isExpired(maybeUsefulData);
	}

	private boolean isExpired(DataType maybeUsefulData) {
		return maybeUsefulData instanceof Expireable && ((Expireable) maybeUsefulData).expired();
	}

	/**
	 * With no pipeline yet, fetch() starts at once. Later calls ask for a throttled refresh only
	 * when the cache is invalid and no fetch is running, and they wipe a stale Expireable first. A
	 * valid cache triggers nothing.
	 */
	public Observable<Optional<DataType>> get() {
		if (networkSource == null) {
			fetch();
		} else if (!isValid(cachedData) && !inProgress) {
			if (cachedData instanceof Expireable && ((Expireable) cachedData).stale()) {
				wipeMemory();
			}
			emitRefresh();
		}

		return memorySubject
				.filter(CachedRepository::isNotSentinel)
				.map(CachedRepository::unwrapValue);
	}

	private static boolean isNotSentinel(Optional<?> data) throws Exception {
		return data.get() != memoryLock;
	}

	@SuppressWarnings("unchecked")
	private static Optional unwrapValue(Optional<?> data) throws Exception {
		return Optional.of(data.get());
	}

	private void fetch() {
		// Taken before the pipeline runs, so a give-up can restore the value that was cached when
		// this attempt began.
		final DataType dataSnapshot = cachedData;
		inProgress = true;
		// concat subscribes to the network only after memory completes, and firstElement stops at
		// the first fresh item, so a fresh cache never reaches the network. If neither source is
		// fresh, the pipeline completes and pushes nothing.
		networkSource = combinedSource()
				.filter(CachedRepository.this::isFresh)
				.firstElement()
				.toObservable()
				.doOnTerminate(CachedRepository.this::clearInProgress);

		if (disposable != null)
			disposable.dispose();

		disposable = networkSource
				.subscribe(CachedRepository.this::emitToMemory,
						error -> CachedRepository.this.onFetchError(dataSnapshot, error),
						CachedRepository::noop);
	}

	private boolean isFresh(Optional<DataType> data) throws Exception {
		return isValid(OptionalUtils.orNull(data));
	}

	private void clearInProgress() throws Exception {
		inProgress = false;
	}

	private void emitToMemory(Optional<DataType> data) throws Exception {
		memorySubject.onNext(data);
		retryCount = 0;
	}

	private void onFetchError(Object dataSnapshot, Throwable e) throws Exception {
		Logger.tag("Repository").debug(getClass().getSimpleName() + ": Something went wrong, reason: " + e + " with message: " + e.getMessage());
		// The fourth consecutive failure gives up. Subscribers get the snapshot if one exists,
		// otherwise an error. A new subject is seeded with the snapshot, and networkSource is set
		// to null so the next get() fetches again.
		if (++retryCount > 3) {
			retryCount = 0;
			Logger.tag("Repository").debug(getClass().getSimpleName() + ": i give up, I'll propagate error and create new subject");
			if (dataSnapshot != null) {
				memorySubject.onNext(Optional.ofNullable(dataSnapshot));
			} else {
				// The error reaches every current subscriber and terminates the subject.
				memorySubject.onError(e);
			}
			memorySubject = BehaviorSubject.create();
			wipeMemory();
			if (dataSnapshot != null) {
				memorySubject.onNext(Optional.ofNullable(dataSnapshot));
			}
			networkSource = null;
		} else {
			// The delay is 2^(retryCount + 1) seconds: 4, 8 and 16 seconds after the first three
			// failures.
			final long backoff = ((long) Math.pow(2, retryCount + 1));
			Logger.tag("Repository").debug(getClass().getSimpleName() + ": retry " + retryCount + "/w backoff " + backoff);
			io.reactivex.schedulers.Schedulers.computation()
					.createWorker()
					.schedule(CachedRepository.this::fetch, backoff, TimeUnit.SECONDS);
		}
	}

	void emitCurrent() {
		memorySubject.onNext(Optional.ofNullable(cachedData));
	}

	protected Observable<Optional<DataType>> combinedSource() {
		return Observable.concat(memorySource(), networkSourceWithDelay());
	}

	protected abstract Observable<Optional<DataType>> fetchFromNetwork();

	/**
	 * Each CONNECTED state asks for a throttled refresh, but only if a fetch has run before, none
	 * is running now and the cache is invalid.
	 */
	public void observeNetworkState(Observable<com.github.pwittchen.reactivenetwork.library.rx2.Connectivity> networkState) {
		networkState.subscribe(this::onNetworkState);
	}

	private void onNetworkState(com.github.pwittchen.reactivenetwork.library.rx2.Connectivity netState) throws Exception {
		if (netState.state() == NetworkInfo.State.CONNECTED && networkSource != null && !inProgress && !isValid(cachedData)) {
			emitRefresh();
			return;
		}
	}

	protected <T> Observable<T> retryOnError(Observable<T> sourceObservable) {
		return sourceObservable.retryWhen(RetryPolicies.createRetryHandler());
	}

	private static void noop() throws Exception {
	}
}
