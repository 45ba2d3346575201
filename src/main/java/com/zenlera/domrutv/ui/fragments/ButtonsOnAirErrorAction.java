/*
 * A stateless Rx error callback that passes each error, cast to Throwable, to
 * EpgCardFragment.onButtonsOnAirError; one static instance is shared by every caller.
 */
package com.zenlera.domrutv.ui.fragments;

import rx.functions.Action1;

final class ButtonsOnAirErrorAction implements Action1 {
    private static final ButtonsOnAirErrorAction instance;

    static {
        instance = new ButtonsOnAirErrorAction();
    }

    private ButtonsOnAirErrorAction() {
        super();
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object error) {
        EpgCardFragment.onButtonsOnAirError((Throwable) error);
    }
}
