/*
 * Copies the name text view and the underline view from a channel row layout into a
 * ChannelListDialogAdapter.ChannelViewHolder. Both lookups are required, so a row layout missing
 * either id fails at inject time. reset clears both references again.
 */
package com.zenlera.domrutv.features.selectchannel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ChannelListDialogAdapter$ChannelViewHolder$$ViewInjector<T extends ChannelListDialogAdapter.ChannelViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.underline = finder.findRequiredView(source, R.id.underline, "field 'underline'");
    }

    @Override
    public void reset(T target) {
        target.name = null;
        target.underline = null;
    }
}
