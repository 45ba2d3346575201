package com.zenlera.domrutv.di.app;

import com.zenlera.domrutv.features.profilenav.ProfileScreenRouter;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Navigation of the application: one Cicerone each for the screens, the video player and the
 * profile section. Each router sends its commands to the navigator set on its own holder.
 */
public class AppModule {
    private final Cicerone<ScreenRouter> screenCicerone = Cicerone.create(new ScreenRouter());
    private final Cicerone<VideoPlayerRouter> videoPlayerCicerone = Cicerone.create(new VideoPlayerRouter());
    private final Cicerone<ProfileScreenRouter> profileCicerone = Cicerone.create(new ProfileScreenRouter());

    public ScreenRouter provideRouter() {
        return screenCicerone.getRouter();
    }

    public RouterHolder provideRouterHolder(ScreenRouter router) {
        return new RouterHolder(router);
    }

    public NavigatorHolder provideNavigatorHolder() {
        return screenCicerone.getNavigatorHolder();
    }

    public VideoPlayerRouter provideVideoPlayerRouter() {
        return videoPlayerCicerone.getRouter();
    }

    public NavigatorHolder provideVideoPlayerNavigatorHolder() {
        return videoPlayerCicerone.getNavigatorHolder();
    }

    public ProfileScreenRouter provideProfileRouter() {
        return profileCicerone.getRouter();
    }

    public NavigatorHolder provideProfileNavigatorHolder() {
        return profileCicerone.getNavigatorHolder();
    }
}
