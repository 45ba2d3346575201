package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

public class WatchEveryWherePresenterFactory extends m {
    /**
     * Creates a new broadcaster on every call, so no instance is shared between callers.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new WatchEveryWhereViewBroadcaster();
    }
}
