package com.zenlera.domrutv.ui.main;

import com.zenlera.domrutv.navigation2.VideoPlayerRouter;

/**
 * Assigns each argument directly to a MainActivity.Injections field with a different name.
 */
public final class NestedStateInjector {
    public static void setNavigator(MainActivity.Injections injections, ru.terrakok.cicerone.NavigatorHolder navigator) {
        injections.presenterComponent = navigator;
    }

    public static void setRepository(MainActivity.Injections injections, VideoPlayerRouter videoPlayerRouter) {
        injections.fragmentComponent = videoPlayerRouter;
    }
}
