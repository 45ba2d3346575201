/*
 * An Rx mapping function bound to one EpgCardFragment that hands each emitted Channel.ChannelsList
 * to the fragment's resolveChannelSchedule and emits its result.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.api.entities.Channel;

import rx.functions.Func1;

final class ChannelsListResolver implements Func1 {
    /**
     * A strong reference kept for the life of this function, so the fragment stays reachable while
     * a subscription holds it.
     */
    private final EpgCardFragment fragment;

    private ChannelsListResolver(EpgCardFragment fragment) {
        this.fragment = fragment;
    }

    private static Func1 createInstance(EpgCardFragment fragment) {
        return new ChannelsListResolver(fragment);
    }

    public static Func1 lambdaFactory$(EpgCardFragment fragment) {
        return new ChannelsListResolver(fragment);
    }

    @Override
    public Object call(Object channels) {
        return this.fragment.resolveChannelSchedule((Channel.ChannelsList) channels);
    }
}
