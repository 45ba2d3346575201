package com.zenlera.domrutv.ui.showcase;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.ui.adapter.BaseRecyclerAdapter;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

public abstract class ShowcaseBaseAdapter<VH extends ActionViewHolder> extends BaseRecyclerAdapter<VH, Showcase2> {

    @Override
    public void onViewRecycled(VH holder) {
        // Lets each holder release what it holds when its view is recycled.
        holder.onRecycled();
    }
}
