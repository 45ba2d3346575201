package com.zenlera.domrutv.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder exposing a single action that every subclass must define.
 */
public abstract class ActionViewHolder extends RecyclerView.ViewHolder {

    public ActionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void performAction();
}
