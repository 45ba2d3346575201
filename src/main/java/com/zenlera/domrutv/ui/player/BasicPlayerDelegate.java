/*
 * Supplies the player's view by routing createView through an overridable factory method that, by
 * default, builds a plain PlayerView.
 */
package com.zenlera.domrutv.ui.player;

import android.content.Context;
import android.view.View;

public class BasicPlayerDelegate extends AbstractPlayer {

    @Override
    protected View createView(Context context) {
        return createPlayerView(context);
    }

    protected PlayerView createPlayerView(Context context) {
        return new PlayerView(context);
    }
}
