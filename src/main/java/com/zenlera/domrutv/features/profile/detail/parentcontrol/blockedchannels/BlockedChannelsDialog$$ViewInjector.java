/*
 * Fills the dialog's RecyclerView and Toolbar fields from the inflated root and, in reset, sets
 * both back to null. A missing id makes findRequiredView fail with the quoted field description,
 * so the layout must contain both blocked_channels and toolbar.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class BlockedChannelsDialog$$ViewInjector<T extends BlockedChannelsDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.blockedChannelsRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.blocked_channels, "field 'blockedChannelsRecycler'"), R.id.blocked_channels, "field 'blockedChannelsRecycler'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void reset(T target) {
        target.blockedChannelsRecycler = null;
        target.toolbar = null;
    }
}
