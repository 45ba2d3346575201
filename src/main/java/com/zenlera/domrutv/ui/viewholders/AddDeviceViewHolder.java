/*
 * Row holder for an "add device" entry: the constructor binds the container view through
 * ButterKnife, and setClickListener makes a tap anywhere on that container call the given
 * AddAction.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;

public class AddDeviceViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.deviceAddContainer)
    ViewGroup deviceAddContainer;

    public AddDeviceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void setClickListener(AddAction actionListener) {
        // Call this only after construction, because deviceAddContainer is filled by the inject
        // call in the constructor.
        deviceAddContainer.setOnClickListener(v -> notifyAdd(actionListener, v));
    }

    private static void notifyAdd(AddAction actionListener, View v) {
        actionListener.onAdd();
    }

    public interface AddAction {

        void onAdd();
    }
}
