/*
 * Action row holder with nothing to release, so onRecycled does nothing.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.view.View;

public class NoOpActionViewHolder extends ActionViewHolder {

    public NoOpActionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycled() {

    }
}
