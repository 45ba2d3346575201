package com.zenlera.domrutv.accounts_gen_impl.presentation.base;

import com.zenlera.domrutv.di.g;
import com.zenlera.domrutv.di.i;

import io.reactivex.b.b_2;
import io.reactivex.b.c;

/**
 * Subscriptions passed to addDisposable are kept in one container. c acts on that container after
 * the base class's own c has run.
 */
public class RxPresenter<View extends i> extends g<View> {

    private final b_2 disposables = new b_2();

    @Override
    public void c(View view) {
        super.c(view);
        disposables.a();
    }

    protected void addDisposable(c disposable) {
        disposables.a(disposable);
    }
}
