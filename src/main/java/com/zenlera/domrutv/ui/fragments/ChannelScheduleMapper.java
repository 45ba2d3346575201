/*
 * A stateless Rx mapping function that turns each Channel into whatever
 * EpgCardFragment.toChannelSchedule returns; because it keeps no fields, the single static
 * instance is handed out to every caller.
 */
package com.zenlera.domrutv.ui.fragments;

import com.zenlera.core.api.entities.Channel;

import rx.functions.Func1;

final class ChannelScheduleMapper implements Func1 {
    private static final ChannelScheduleMapper instance;

    static {
        instance = new com.zenlera.domrutv.ui.fragments.ChannelScheduleMapper();
    }

    private ChannelScheduleMapper() {
        super();
    }

    public static Func1 lambdaFactory$() {
        return com.zenlera.domrutv.ui.fragments.ChannelScheduleMapper.instance;
    }

    @Override
    public Object call(Object channel) {
        return EpgCardFragment.toChannelSchedule((Channel) channel);
    }
}
