/*
 * Lets outside code fill MainActivity.Injections with a Cicerone NavigatorHolder and a
 * VideoPlayerRouter; nothing is checked, so whatever is passed, including null, is stored as is.
 */
package com.zenlera.domrutv.ui.main;

import com.zenlera.domrutv.navigation2.VideoPlayerRouter;

/**
 * Assigns each argument directly to a MainActivity.Injections field.
 */
public final class NestedStateInjector {
    public static void setNavigatorHolder(MainActivity.Injections injections, ru.terrakok.cicerone.NavigatorHolder navigatorHolder) {
        injections.navigatorHolder = navigatorHolder;
    }

    public static void setVideoPlayerRouter(MainActivity.Injections injections, VideoPlayerRouter videoPlayerRouter) {
        injections.videoPlayerRouter = videoPlayerRouter;
    }
}
