/*
 * Shows one row per ProfileSection in a RecyclerView, where a row's adapter position equals its
 * section's ordinal. The hosting fragment creates the adapter with the tablet flag, sets the click
 * and long-click listeners, and pushes state in through setSelectedPosition and
 * setParentControlActive. Each setter stores its value and asks RecyclerView to rebind the
 * affected rows, and bind reads the stored values back. The selected row gets the highlighted icon
 * and a bold title only in tablet mode, and only the parental-control row shows an on or off
 * badge.
 */
package com.zenlera.domrutv.features.profile.master;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.profile.ProfileSection;

public class MasterAdapter extends RecyclerView.Adapter<MasterAdapter.ViewHolder> {

    /**
     * This is the highlighted row, starting at the first row; it is stored outside tablet mode
     * too, but bind ignores it there.
     */
    private int selectedPosition = 0;
    private boolean parentControlActive = false;
    private boolean tabletMode;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public MasterAdapter(boolean tabletMode) {
        this.tabletMode = tabletMode;
    }

    public void setParentControlActive(boolean parentControlActive) {
        this.parentControlActive = parentControlActive;
        // Only the parental-control row shows this flag, and its position is the enum ordinal, so
        // just that row is rebound.
        notifyItemChanged(ProfileSection.PARENTAL_CONTROL.ordinal());
    }

    @Override
    public MasterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_master_item, parent, false);
        return new MasterAdapter.ViewHolder(inflated);
    }

    @Override
    public void onBindViewHolder(MasterAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Both the previous and the new row are rebound, so the old highlight is cleared; when they
     * are equal, the same row is rebound twice. Example in tablet mode: the current row is 2 and
     * the argument is -1, so the new row is 0 and rows 2 and 0 are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        // In tablet mode "nothing chosen" (-1) highlights the first item
        int newPosition = tabletMode && selectedPosition == -1 ? 0 : selectedPosition;
        int oldPosition = this.selectedPosition;
        this.selectedPosition = newPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public int getItemCount() {
        // There is one row per enum constant, so every position passed to bind is a valid index
        // into ProfileSection.values().
        return ProfileSection.values().length;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.master_icon)
        ImageView icon;
        @InjectView(R.id.master_title)
        TextView title;
        @InjectView(R.id.item_container)
        View container;
        @InjectView(R.id.parental_control_state)
        TextView parentControlState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(final int position) {
            if (ProfileSection.values()[position] == ProfileSection.PARENTAL_CONTROL) {
                parentControlState.setVisibility(View.VISIBLE);
                if (parentControlActive) {
                    parentControlState.setText(R.string.parent_on);
                    parentControlState.setBackgroundResource(R.drawable.rounded_pink_bg);
                } else {
                    parentControlState.setText(R.string.parent_off);
                    parentControlState.setBackgroundResource(R.drawable.rounded_charcoal_bg);
                }
            } else {
                parentControlState.setVisibility(View.GONE);
            }
            // Both conditions are needed: outside tablet mode every row keeps the normal icon and
            // typeface.
            if (position == selectedPosition && tabletMode) {
                icon.setImageResource(ProfileSection.values()[position].getIconOnId());
                title.setTypeface(null, Typeface.BOLD);
            } else {
                icon.setImageResource(ProfileSection.values()[position].getIconId());
                title.setTypeface(null, Typeface.NORMAL);
            }
            title.setText(ProfileSection.values()[position].getTitleId());
            // The listeners are attached again on every bind, so the captured position matches the
            // row this holder currently shows.
            itemView.setOnClickListener(v -> onItemClicked(position, v));
            itemView.setOnLongClickListener(v -> onItemLongClicked(position, v));
        }

        private void onItemClicked(int position, View v) {
            // This uses the listener given to setItemClickListener; ProfileMasterFragment sets
            // both listeners before it attaches the adapter.
            itemClickListener.onItemClick(v, position);
        }

        private boolean onItemLongClicked(int position, View v) {
            // Returning true marks the long click as consumed, so Android does not deliver a
            // normal click after it.
            return itemLongClickListener.onLongItemClick(v, position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        boolean onLongItemClick(View view, int position);
    }
}
