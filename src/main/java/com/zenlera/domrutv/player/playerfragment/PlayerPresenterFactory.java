/*
 * Supplies the player's view state; each getViewState call returns a new PlayerViewProxy with its
 * own recorded commands.
 */
package com.zenlera.domrutv.player.playerfragment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class PlayerPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new PlayerViewProxy();
    }
}
