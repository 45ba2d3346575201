/*
 * Cached repository base that loads network data only for a logged-in user and otherwise yields a
 * subclass-supplied empty value.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;
import com.zenlera.core.utils.cache.ICache;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class AuthorizedCachedRepository<DataT> extends CachedRepository<DataT> {
    private final AuthManager auth;

    public AuthorizedCachedRepository(AuthManager auth, ICache cache) {
        super(cache);
        this.auth = auth;
        // skip(1) ignores the first auth-state event, so only later login or logout changes
        // trigger update().
        auth.authorizedStateEvents.skip(1).subscribe(new Action1<AuthManager.AuthLevel>() {
            @Override
            public void call(AuthManager.AuthLevel authLevel) {
                update();
            }
        });
    }

    @Override
    protected final Observable<DataT> loadFromNetwork() {
        // A logged-out user gets getEmptyData() on the main thread with no request made; being
        // final, subclasses only supply the authorized load.
        return (auth.isLogged())
            ? loadFromNetworkAuthorized()
            : Observable.just(getEmptyData())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected abstract DataT getEmptyData();

    protected abstract Observable<DataT> loadFromNetworkAuthorized();
}
