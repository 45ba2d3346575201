/*
 * Binds the share icon of a PlayerSharingPanel: inject looks up the required view by its id and
 * casts it into the target's shareIcon field, and reset sets that field back to null.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PlayerSharingPanel$$ViewInjector<T extends com.zenlera.domrutv.player.playerpanels.view.PlayerSharingPanel> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.share_icon, "field 'shareIcon'");
        target.shareIcon = finder.castView(view, R.id.share_icon, "field 'shareIcon'");
    }

    @Override public void reset(T target) {
        target.shareIcon = null;
    }
}
