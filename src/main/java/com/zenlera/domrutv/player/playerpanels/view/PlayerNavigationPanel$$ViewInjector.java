/*
 * Binds the prev, play and next ImageViews of a PlayerNavigationPanel from its layout by id, and
 * clears them again on reset. Each lookup is required, so a layout lacking one of the ids fails at
 * binding time, with the quoted field name in the message.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PlayerNavigationPanel$$ViewInjector<T extends PlayerNavigationPanel> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is looked up first and then cast to the field's type, with the same id and
        // description kept for error reporting.
        view = finder.findRequiredView(source, R.id.prev, "field 'prevIcon'");
        target.prevIcon = finder.castView(view, R.id.prev, "field 'prevIcon'");
        view = finder.findRequiredView(source, R.id.play, "field 'playPauseIcon'");
        target.playPauseIcon = finder.castView(view, R.id.play, "field 'playPauseIcon'");
        view = finder.findRequiredView(source, R.id.next, "field 'nextIcon'");
        target.nextIcon = finder.castView(view, R.id.next, "field 'nextIcon'");
    }

    @Override
    public void reset(T target) {
        // Nulling the references lets the panel drop its views after unbinding.
        target.prevIcon = null;
        target.playPauseIcon = null;
        target.nextIcon = null;
    }
}
