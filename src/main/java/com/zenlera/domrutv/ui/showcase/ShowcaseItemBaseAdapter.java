package com.zenlera.domrutv.ui.showcase;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.ui.adapter.BaseRecyclerAdapter;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

public abstract class ShowcaseItemBaseAdapter<VH extends ActionViewHolder> extends BaseRecyclerAdapter<VH, ContentBase> {

    @Override
    public void onViewRecycled(VH holder) {
        // Lets each holder release what it holds when its view is recycled.
        holder.onRecycled();
    }
}
