package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.core.api.content.BasicContent;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;

/**
 * Holder that displays nothing: bind ignores the item and onRecycled does nothing.
 */
public class EmptyShowcaseViewHolder extends InjectableViewHolder<BasicContent> {

    public EmptyShowcaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(BasicContent item) {

    }

    @Override
    public void onRecycled() {

    }

}
