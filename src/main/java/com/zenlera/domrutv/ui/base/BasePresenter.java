/*
 * Groups a presenter's Rx subscriptions into three buckets, each released at a different point in
 * the Moxy lifecycle. View-scoped subscriptions end when a view detaches, UI-scoped ones when a
 * view is destroyed, and presenter-scoped ones when the presenter itself is destroyed. Subclasses
 * register each Disposable with a scope. The apply*Schedulers helpers move delivery onto the
 * Android main thread.
 */
package com.zenlera.domrutv.ui.base;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class BasePresenter<View extends MvpView> extends MvpPresenter<View> {

    public enum SubscriptionScope {PER_VIEW, PER_PRESENTER, PER_UI}

    /**
     * Each bucket is cleared rather than disposed, so it stays usable. Subscriptions added after a
     * view reattaches are still tracked instead of being disposed at once.
     */
    private final CompositeDisposable viewDisposables = new CompositeDisposable();
    private final CompositeDisposable uiDisposables = new CompositeDisposable();
    private final CompositeDisposable presenterDisposables = new CompositeDisposable();

    /**
     * The default scope is PER_VIEW, so these subscriptions end on every detachView.
     */
    protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
        addDisposableWithScope(disposable, SubscriptionScope.PER_VIEW);
    }

    protected void addDisposableWithScope(io.reactivex.disposables.Disposable disposable, SubscriptionScope scope) {
        switch (scope) {
            case PER_VIEW:
                viewDisposables.add(disposable);
                break;
            case PER_PRESENTER:
                presenterDisposables.add(disposable);
                break;
            case PER_UI:
                uiDisposables.add(disposable);
                break;
        }
    }

    @Override
    public void detachView(View view) {
        super.detachView(view);
        viewDisposables.clear();
    }

    @Override
    public void destroyView(View view) {
        super.destroyView(view);
        uiDisposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterDisposables.clear();
    }

    /**
     * Only observeOn is applied; the thread the upstream work runs on is left to the source.
     */
    protected <T> Single<T> applySingleSchedulers(Single<T> single) {
        return single.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    protected <T> Maybe<T> applyMaybeSchedulers(Maybe<T> maybe) {
        return maybe.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Despite its name it takes and returns an Observable.
     */
    protected <T> Observable<T> applyFlowableSchedulers(Observable<T> flowable) {
        return flowable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    protected io.reactivex.Completable applyCompletableSchedulers(io.reactivex.Completable completable) {
        return completable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
