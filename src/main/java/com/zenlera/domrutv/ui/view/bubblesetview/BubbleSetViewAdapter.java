/*
 * Supplies the bubble list and turns each Filterable into one of four view holders chosen by its
 * FilterType: a toggleable filter bubble, a more button, a "+N" counter or a reset button. The
 * view type is the FilterType ordinal and is mapped back with FilterType.values(), and item ids
 * come from Filterable.getId() because stable ids are on. Clicks go to the ItemActionListener,
 * which the hosting view uses to rebuild the list through setItems. mode only chooses text styles,
 * and selectedCount only feeds the counter.
 */
package com.zenlera.domrutv.ui.view.bubblesetview;

import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.filters.FilterType;
import com.zenlera.core.api.entities.filters.Filterable;
import com.zenlera.domrutv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BubbleSetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setItems copies entries into it, and getItems hands out this same
     * list.
     */
    private List<Filterable> items = new ArrayList<>();
    private ItemActionListener listener;
    private int selectedCount;
    private LineMode mode;

    public BubbleSetViewAdapter(ItemActionListener listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType, so values()[viewType] recovers the item's
        // FilterType; a type with no case raises IllegalStateException.
        switch (FilterType.values()[viewType]) {
            case FILTER:
                View root = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_bubble_set, parent, false);
                return new BubbleSetViewHolder(root);
            case MORE:
                View moreRoot = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_bubble_more, parent, false);
                return new MoreViewHolder(moreRoot);
            case ADDITIONAL:
                View additionRoot = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_bubble_additional, parent, false);
                return new AdditionalViewHolder(additionRoot);
            case RESET:
                View resetRoot = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_bubble_reset, parent, false);
                return new ResetViewHolder(resetRoot);
            default:
                throw new IllegalStateException("Incorrect viewType in " + BubbleSetViewAdapter.class.getSimpleName());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only filter bubbles read their item; the counter reads selectedCount, and the more and
        // reset holders just set styles or click handlers.
        if (holder instanceof BubbleSetViewHolder) {
            ((BubbleSetViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).bind();
        } else if (holder instanceof AdditionalViewHolder) {
            ((AdditionalViewHolder) holder).setCount(selectedCount);
        } else if (holder instanceof ResetViewHolder) {
            ((ResetViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().ordinal();
    }

    /**
     * Copies the entries so later changes to newItems do not alter the adapter, then redraws every
     * position.
     */
    public void setItems(List<Filterable> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<Filterable> getItems() {
        return items;
    }

    /**
     * Only stores the value; it appears the next time a counter holder is bound.
     */
    public void setSelectedCount(int selectedCount) {
        if (this.selectedCount == selectedCount) {
            return;
        }
        this.selectedCount = selectedCount;
    }

    public void setMode(LineMode mode) {
        this.mode = mode;
    }

    class BubbleSetViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text)
        TextView text;

        public BubbleSetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * The style is set on every bind from the current mode, so a recycled holder follows mode
         * changes.
         */
        void bind(Filterable filterable) {
            if (mode == LineMode.MULTI_LINE) {
                TextViewCompat.setTextAppearance(text, R.style.TextFilterTablet);
            } else {
                TextViewCompat.setTextAppearance(text, R.style.TextLightFilter);
            }
            text.setText(filterable.getName());
            text.setSelected(filterable.isSelected());
            itemView.setOnClickListener(v -> onItemClick(filterable, v));
        }

        /**
         * The state flips first so the listener sees the new selection; the listener may replace
         * the list before this item is redrawn.
         */
        private void onItemClick(Filterable filterable, View view) {
            filterable.changeState();
            listener.onFilterChanged();
            notifyItemChanged(getAdapterPosition());
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text)
        TextView text;

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        void bind() {
            if (mode == LineMode.MULTI_LINE) {
                TextViewCompat.setTextAppearance(text, R.style.TextFilterTablet);
            } else {
                TextViewCompat.setTextAppearance(text, R.style.TextLightFilter);
            }
            itemView.setOnClickListener(v -> onMoreClick(v));
        }

        private void onMoreClick(View v) {
            listener.onMoreClicked();
        }
    }

    class AdditionalViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text)
        TextView text;

        public AdditionalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Shows the count with a plus sign, for example 3 as "+3", and hides the text for 0 or
         * less.
         */
        void setCount(int count) {
            if (count > 0) {
                text.setText(String.format(Locale.getDefault(), "+%d", count));
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(View.GONE);
            }
        }
    }

    class ResetViewHolder extends RecyclerView.ViewHolder {

        public ResetViewHolder(View itemView) {
            super(itemView);
        }

        void bind() {
            itemView.setOnClickListener(v -> onResetClick(v));
        }

        private void onResetClick(View v) {
            listener.onResetClicked();
        }
    }

    /**
     * Implemented by the view that owns the adapter; each method is called from one holder's click
     * handler.
     */
    public interface ItemActionListener {
        void onFilterChanged();

        void onMoreClicked();

        void onResetClicked();
    }
}
