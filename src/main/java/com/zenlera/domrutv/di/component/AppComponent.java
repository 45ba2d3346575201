/*
 * Declares the injection entry points of the application component: one typed method per target,
 * inject overloads that forward to them, and a builder that takes the Application. The overloads
 * let a caller write inject(view), and the compiler picks the matching method from the argument's
 * static type.
 */
package com.zenlera.domrutv.di.component;

import android.app.Application;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.features.showcase.showcases.seasons.SeasonsShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.showcases.slider.ShowcaseSliderRenderer;
import com.zenlera.domrutv.player.playerpanels.PanelsViewManager;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.HorizontalListShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.horizontallist.PlayerSchedulesShowcaseView;
import com.zenlera.domrutv.ui.view.showcaseviews.seasons.SeasonsShowcaseRelativeView;

public interface AppComponent {
    void injectApp(App dgoApp);
    void injectMainActivity(MainActivity.Injections mainActivity);
    void injectSeasonsRenderer(SeasonsShowcaseRenderer seasonsShowcaseRenderer);
    void injectSliderShowcase(ShowcaseSliderRenderer sliderShowcase);
    void injectHorizontalListView(HorizontalListShowcaseView horizontalListView);
    void injectPlayerSchedulesView(PlayerSchedulesShowcaseView playerSchedulesView);
    void injectSeasonsView(SeasonsShowcaseRelativeView seasonsView);
    void injectPanelsViewManager(PanelsViewManager panelsViewManager);
    void injectDiagnosticSubcomponent(BaseActivity.NavigationHolder navigationHolder);

    /**
     * Forwards to injectMainActivity; the argument is the nested Injections holder, not the
     * activity itself.
     */
    default void inject(MainActivity.Injections mainActivity) {
        injectMainActivity(mainActivity);
    }

    default void inject(HorizontalListShowcaseView horizontalListView) {
        injectHorizontalListView(horizontalListView);
    }

    default void inject(PlayerSchedulesShowcaseView playerSchedulesView) {
        injectPlayerSchedulesView(playerSchedulesView);
    }

    default void inject(SeasonsShowcaseRelativeView seasonsView) {
        injectSeasonsView(seasonsView);
    }

    /**
     * AppInjector.init sets the application here before calling build.
     */
    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
