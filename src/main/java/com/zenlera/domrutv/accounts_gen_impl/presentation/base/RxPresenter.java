package com.zenlera.domrutv.accounts_gen_impl.presentation.base;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subscriptions passed to addDisposable are kept in one container. destroyView clears it after
 * the base class's own destroyView has run.
 */
public class RxPresenter<View extends MvpView> extends MvpPresenter<View> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void destroyView(View view) {
        super.destroyView(view);
        disposables.clear();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
