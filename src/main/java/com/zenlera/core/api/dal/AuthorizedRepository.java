/*
 * Same login gating as AuthorizedCachedRepository but on the uncached Repository: logged-in users
 * load through loadFromNetworkAuthorized, others receive getEmptyData() without any request.
 */
package com.zenlera.core.api.dal;

import com.zenlera.core.AuthManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class AuthorizedRepository<DataT> extends Repository<DataT> {
    private final AuthManager auth;

    public AuthorizedRepository(AuthManager auth) {
        this.auth = auth;
        // The first auth-state event is skipped; each later change calls update().
        auth.authorizedStateEvents.skip(1).subscribe(new Action1<AuthManager.AuthLevel>() {
            @Override
            public void call(AuthManager.AuthLevel authLevel) {
                update();
            }
        });
    }

    @Override
    protected final Observable<DataT> loadFromNetwork() {
        return (auth.isLogged())
            ? loadFromNetworkAuthorized()
            : Observable.just(getEmptyData())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected abstract DataT getEmptyData();

    protected abstract Observable<DataT> loadFromNetworkAuthorized();
}
