/*
 * Binds two views of a PlayerVolumePanel: inject finds each required view by id and casts it into
 * the volumeIcon and seekBar fields, and reset sets both fields back to null so the panel no
 * longer holds them.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PlayerVolumePanel$$ViewInjector<T extends com.zenlera.domrutv.player.playerpanels.view.PlayerVolumePanel> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.volume, "field 'volumeIcon'");
        target.volumeIcon = finder.castView(view, R.id.volume, "field 'volumeIcon'");
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    }

    @Override public void reset(T target) {
        target.volumeIcon = null;
        target.seekBar = null;
    }
}
