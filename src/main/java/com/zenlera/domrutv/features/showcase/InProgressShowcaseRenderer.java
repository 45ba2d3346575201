/*
 * Adapter for whole showcase rows that inflates the item_in_progress layout and shows a fixed
 * caption with the row's type and the type of its first item. Each position is bound by passing
 * its showcase to the holder's bind, and recycling does nothing. isForViewType returns false for
 * every showcase.
 */
package com.zenlera.domrutv.features.showcase;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.ShowcaseBaseAdapter;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

import java.util.List;

public class InProgressShowcaseRenderer extends ShowcaseBaseAdapter<InProgressShowcaseRenderer.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, List<Showcase2> items, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    @Override
    public boolean isForViewType(Showcase2 showcase2) {
        return false;
    }

    public static class ViewHolder extends ActionViewHolder {

        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.text)
        TextView text;

        /**
         * Views are injected in the constructor, so type and text are set before bind is first
         * called.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(Showcase2 item) {
            type.setText("Витрина");
            // Example: a showcase of type A whose first item has type B reads "A(first item - B)";
            // with null or empty items the suffix reads "non" and no item is touched.
            text.setText(String.valueOf(item.type) + "(first item - " + (CollectionUtils.isNullOrEmpty(item.items)?"non": item.items.get(0).type) + ")");
        }

        @Override
        public void onRecycled() {

        }
    }
}
