package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.core.api.content.SimpleContent;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;

/**
 * bind leaves the view untouched for any SimpleContent, and onRecycled does nothing.
 */
public class BlankShowcaseViewHolder extends InjectableViewHolder<SimpleContent> {

    public BlankShowcaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(SimpleContent item) {

    }

    @Override
    public void onRecycled() {

    }

}
