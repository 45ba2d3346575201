package com.zenlera.domrutv.ui.base;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.i;

import io.reactivex.b.b_2;
import io.reactivex.k_2;
import io.reactivex.p;
import io.reactivex.y;

/**
 * Keeps three disposable groups so subscriptions can be dropped at different lifecycle points.
 */
public abstract class BasePresenter<View extends i> extends g<View> {

    /**
     * PER_VIEW is what addDisposable uses when no scope is given.
     */
    public enum SubscriptionScope {PER_VIEW, PER_PRESENTER, PER_UI}

    private final b_2 viewDisposables = new b_2();
    private final b_2 uiDisposables = new b_2();
    private final b_2 presenterDisposables = new b_2();

    protected void addDisposable(io.reactivex.b.c disposable) {
        addDisposableWithScope(disposable, SubscriptionScope.PER_VIEW);
    }

    protected void addDisposableWithScope(io.reactivex.b.c disposable, SubscriptionScope scope) {
        switch (scope) {
            case PER_VIEW:
                viewDisposables.a(disposable);
                break;
            case PER_PRESENTER:
                presenterDisposables.a(disposable);
                break;
            case PER_UI:
                uiDisposables.a(disposable);
                break;
        }
    }

    /**
     * b(View) works on the per-view group, c(View) on the per-UI group, and f() on the
     * per-presenter group.
     */
    @Override
    public void b(View view) {
        super.b(view);
        viewDisposables.a();
    }

    @Override
    public void c(View view) {
        super.c(view);
        uiDisposables.a();
    }

    @Override
    public void f() {
        super.f();
        presenterDisposables.a();
    }

    protected <T> y<T> applySingleSchedulers(y<T> single) {
        return single.a(io.reactivex.a.b.a_2.a());
    }

    protected <T> k_2<T> applyMaybeSchedulers(k_2<T> maybe) {
        return maybe.a(io.reactivex.a.b.a_2.a());
    }

    /**
     * Only observeOn is set here. The thread the upstream subscribes on is left to the source.
     */
    protected <T> p<T> applyFlowableSchedulers(p<T> flowable) {
        return flowable.observeOn(io.reactivex.a.b.a_2.a());
    }

    protected io.reactivex.b_2 applyCompletableSchedulers(io.reactivex.b_2 completable) {
        return completable.a(io.reactivex.a.b.a_2.a());
    }
}
