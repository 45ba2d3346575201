/*
 * Abstract base over FragmentNavigator that keeps the container id it was built with and exposes
 * it through getContainerId. Its screen-creation hooks do nothing: intents and fragments come back
 * null, and creation errors are ignored. FragmentRouter overrides createFragment.
 */
package com.zenlera.domrutv.navigation2;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zenlera.domrutv.utils.FragmentNavigator;

public abstract class BaseFragmentRouter extends FragmentNavigator {

    public static final String KEY = "b";
    /**
     * Both constructors pass the same id to super, so this copy always matches the navigator's
     * container.
     */
    private final int containerId;

    /**
     * @param containerId main container used for navigator fragments
     */
    public BaseFragmentRouter(final FragmentActivity activity, final int containerId) {
        super(activity, containerId);

        this.containerId = containerId;
    }

    public BaseFragmentRouter(final FragmentActivity activity, final FragmentManager fragmentManager, final int containerId) {
        super(activity, fragmentManager, containerId);

        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    protected void errorWhileCreatingScreen(ru.terrakok.cicerone.android.support.SupportAppScreen screen) {
        // Ignored, so a screen with no fragment or intent fails without any report at this level.
        return;
    }

    @Override
    protected Intent createIntent(String screenKey, Object data) {
        return null;
    }

    @Override
    protected Fragment createFragment(RouteRequest route) {
        return null;
    }

}
