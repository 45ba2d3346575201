/*
 * Supplies the library's view state for the panels: each getViewState call returns a new
 * PlayerPanelsBroadcaster.
 */
package com.zenlera.domrutv.player.playerpanels;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class PanelsViewManagerFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlayerPanelsBroadcaster();
    }
}
