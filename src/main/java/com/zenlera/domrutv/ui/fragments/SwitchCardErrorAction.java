/*
 * A stateless Rx error callback that passes each error, cast to Throwable, to
 * EpgCardFragment.onSwitchCardError; one static instance is shared by every caller.
 */
package com.zenlera.domrutv.ui.fragments;

import rx.functions.Action1;

final class SwitchCardErrorAction implements Action1 {
    private static final SwitchCardErrorAction instance;

    static {
        instance = new SwitchCardErrorAction();
    }

    private SwitchCardErrorAction() {
        super();
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object error) {
        EpgCardFragment.onSwitchCardError((Throwable) error);
    }
}
