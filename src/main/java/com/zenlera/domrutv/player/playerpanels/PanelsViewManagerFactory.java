package com.zenlera.domrutv.player.playerpanels;

import com.b.a.b.a_2;
import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class PanelsViewManagerFactory extends m {
    @Override
    public a_2<? extends i> a() {
        // Each call returns a new PlayerPanelsBroadcaster instance.
        return new PlayerPanelsBroadcaster();
    }
}
