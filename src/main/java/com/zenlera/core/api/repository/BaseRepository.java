/*
 * Splits network loading by login state and reacts to profile changes for every repository built
 * on it. The constructor subscribes to the profile stream. On first run it ignores the first value
 * and reloads on each later change; otherwise it clears and refetches on every value.
 * fetchFromNetwork picks fetchRemoteData or the fetchRemote fallback each time it is called.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.data.service.AuthService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseRepository<DataT> extends CachedRepository<DataT> {

    private final AuthService stateSource;

    public BaseRepository(AuthService stateSource) {
        this.stateSource = stateSource;

        // skip(1) drops the profile value current at subscription, so after a first run only later
        // changes trigger resetAndFetch; the else branch has no skip and reacts to every emitted
        // value.
        if (stateSource.isFirstRun()) {
            // first-run mode => check changes on profile and update when well done
            stateSource
                .observeProfile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .skip(1)
                .subscribe(this::reloadOnChange);
        } else {
            // user is already logged => remove cache when user changes
            stateSource
                .observeProfile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::clearOnChange);
        }
    }

    private void reloadOnChange(TokenScope scope) throws Exception {
        resetAndFetch();
    }

    private void clearOnChange(TokenScope scope) throws Exception {
        clearAndFetch();
    }

    @Override
    protected final Observable<Optional<DataT>> fetchFromNetwork() {
        // Login is checked when this method is called, not when the source is subscribed, and only
        // the logged-out branch is moved to the main thread.
        return stateSource.isLoggedIn() ? fetchRemoteData().map(Optional::ofNullable) :
            fetchRemote().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @return {@link Optional#empty()} when not logged in such case
     */
    protected abstract Observable<Optional<DataT>> fetchRemote();

    protected abstract Observable<DataT> fetchRemoteData();
}
