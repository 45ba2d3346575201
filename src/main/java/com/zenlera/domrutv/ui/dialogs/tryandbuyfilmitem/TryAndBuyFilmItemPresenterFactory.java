/*
 * Supplies the view state for the try-and-buy presenter, returning a new
 * TryAndBuyFilmItemViewBroadcaster on each call.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class TryAndBuyFilmItemPresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new TryAndBuyFilmItemViewBroadcaster();
    }

}
