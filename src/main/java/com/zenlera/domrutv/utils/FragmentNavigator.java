package com.zenlera.domrutv.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import b.a.a.b.c;
import b.a.a.b.d;
import b.a.a.b.e;
import com.zenlera.domrutv.navigation2.RouteRequest;

public abstract class FragmentNavigator extends b.a.a.a.a.a_2 {

    private android.support.v4.app.l fragmentManager;

    public FragmentNavigator(android.support.v4.app.h activity, int containerId) {
        super(activity, containerId);
        fragmentManager = activity.e();
    }

    public FragmentNavigator(android.support.v4.app.h activity,
                             android.support.v4.app.l fragmentManager,
                             int containerId) {
        super(activity, fragmentManager, containerId);
    }

    @Override
    protected void a(c command) {
        RouteRequest request = null;

        if (command instanceof d) {
            request = (RouteRequest) ((d) command).a();
        } else if (command instanceof e) {
            request = (RouteRequest) ((e) command).a();
        }

        if (request != null) {
            dispatch(command, request);
        } else {
            super.a(command);
        }
    }

    @Override
    protected Bundle a(c command, Intent intent) {
        // No extra Bundle is supplied for any command.
        return null;
    }

    public android.support.v4.app.l getFragmentManager() {
        return fragmentManager;
    }

    private void dispatch(c command, RouteRequest request) {
        // An intent takes precedence: a fragment is built only when createIntent returns null.
        Intent intent = createIntent(request.getTarget(), request.getData());

        request.setIntent(intent);

        if (intent == null) {
            request.setFragment(createFragment(request));
        }

        // Nothing is routed when the request reports no target after the intent or fragment was
        // attached.
        if (!request.hasTarget()) {
            return;
        }

        if (command instanceof d) {
            a((d) command);
        } else if (command instanceof e) {
            a((e) command);
        }
    }

    protected abstract Intent createIntent(String target, Object data);

    protected abstract Fragment createFragment(RouteRequest request);
}
