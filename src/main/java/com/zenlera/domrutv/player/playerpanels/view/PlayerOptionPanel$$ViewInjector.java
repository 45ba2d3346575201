/*
 * Binds the option ImageView of a PlayerOptionPanel by id, failing if the layout lacks it, and
 * clears the reference on reset.
 */
package com.zenlera.domrutv.player.playerpanels.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PlayerOptionPanel$$ViewInjector<T extends PlayerOptionPanel> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.option, "field 'optionIcon'");
        target.optionIcon = finder.castView(view, R.id.option, "field 'optionIcon'");
    }

    @Override
    public void reset(T target) {
        // Drops the view reference after unbinding.
        target.optionIcon = null;
    }
}
