package com.zenlera.domrutv.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder whose every subclass defines what it releases when its view is recycled.
 */
public abstract class ActionViewHolder extends RecyclerView.ViewHolder {

    public ActionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onRecycled();
}
