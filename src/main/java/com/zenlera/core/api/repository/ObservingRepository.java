package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;

/**
 * A representation of CachedRepository2 which fetches data only if user is authorized (fallback otherwise).
 * Data can be cleaned explicitly when received guest <> user, switch user event.
 */

public abstract class ObservingRepository<DataT> extends CachedRepository2<DataT> {

    private final AuthService stateSource;

    public ObservingRepository(AuthService stateSource, Storage storage) {
        super(storage);

        this.stateSource = stateSource;

        // skip(1) ignores the first profile emission, so only later profile changes trigger a
        // refetch. First run resets; otherwise the cache is cleared.
        if (stateSource.isFirstRun()) {
            // first-run mode => check changes on profile and update when well done
            stateSource.observeProfile().skip(1).subscribe(this::reloadOnChange);
        } else {
            // user is already logged => remove cache when user changes
            stateSource.observeProfile().skip(1).subscribe(this::clearOnChange);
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
        // Authorized users get fetchRemoteData(), which is the real load, and unauthorized users
        // get the fetchRemote() fallback.
        return stateSource.isLoggedIn() ? fetchRemoteData().map(Optional::ofNullable) : fetchRemote();
    }

    /**
     * This is called only when not authorized and must emit the fallback value.
     */
    protected abstract Observable<Optional<DataT>> fetchRemote();

    /**
     * This is called only when authorized.
     */
    protected abstract Observable<DataT> fetchRemoteData();
}
