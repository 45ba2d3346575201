/*
 * Plain holder that only wraps its item view, with no bound fields or behaviour.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
