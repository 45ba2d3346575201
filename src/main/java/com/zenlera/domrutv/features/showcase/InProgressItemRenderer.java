/*
 * Adapter for single showcase content items that inflates the item_in_progress layout and shows a
 * fixed caption with the item's type. Each position is bound by passing its item to the holder's
 * bind, and recycling does nothing. isForViewType returns false for every item.
 */
package com.zenlera.domrutv.features.showcase;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;

import java.util.List;

public class InProgressItemRenderer extends ShowcaseItemBaseAdapter<InProgressItemRenderer.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params without adding it; the RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, List<ContentBase> items, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    @Override
    public boolean isForViewType(ContentBase item) {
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

        /**
         * The first label is a fixed caption; String.valueOf turns a null type into the text
         * "null" instead of throwing.
         */
        public void bind(ContentBase item) {
            type.setText("элемент витрины");
            text.setText(String.valueOf(item.type));
        }

        @Override
        public void onRecycled() {

        }
    }
}
