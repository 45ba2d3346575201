/*
 * Routes Cicerone Forward and Replace commands that carry a RouteRequest through subclass
 * factories. The subclass is first asked for an Intent for the screen key and data; only if it
 * returns null is it asked for a Fragment. Both results are stored on the request before the
 * inherited activityForward or activityReplace runs. Any other command, and any Forward or Replace
 * whose screen is null, goes straight to the inherited handling.
 */
package com.zenlera.domrutv.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import com.zenlera.domrutv.navigation2.RouteRequest;

public abstract class FragmentNavigator extends ru.terrakok.cicerone.android.support.SupportAppNavigator {

    private android.support.v4.app.FragmentManager fragmentManager;

    public FragmentNavigator(android.support.v4.app.FragmentActivity activity, int containerId) {
        super(activity, containerId);
        fragmentManager = activity.getSupportFragmentManager();
    }

    public FragmentNavigator(android.support.v4.app.FragmentActivity activity,
                             android.support.v4.app.FragmentManager fragmentManager,
                             int containerId) {
        super(activity, fragmentManager, containerId);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void applyCommand(Command command) {
        RouteRequest request = null;

        if (command instanceof Forward) {
            // The screen must be a RouteRequest; any other screen type throws ClassCastException
            // here.
            request = (RouteRequest) ((Forward) command).getScreen();
        } else if (command instanceof Replace) {
            request = (RouteRequest) ((Replace) command).getScreen();
        }

        if (request != null) {
            dispatch(command, request);
        } else {
            super.applyCommand(command);
        }
    }

    @Override
    protected Bundle createStartActivityOptions(Command command, Intent intent) {
        // Returning null means activities are started with no extra options bundle.
        return null;
    }

    public android.support.v4.app.FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    private void dispatch(Command command, RouteRequest request) {
        Intent intent = createIntent(request.getScreenKey(), request.getData());

        request.setIntent(intent);

        if (intent == null) {
            request.setFragment(createFragment(request));
        }

        // If neither factory gave the request a target, the command is dropped and no navigation
        // happens.
        if (!request.hasTarget()) {
            return;
        }

        if (command instanceof Forward) {
            activityForward((Forward) command);
        } else if (command instanceof Replace) {
            activityReplace((Replace) command);
        }
    }

    /**
     * Return null to have the screen shown through createFragment instead of an activity.
     */
    protected abstract Intent createIntent(String target, Object data);

    protected abstract Fragment createFragment(RouteRequest request);
}
