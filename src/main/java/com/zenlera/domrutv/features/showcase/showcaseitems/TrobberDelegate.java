/*
 * Renders showcase entries whose class is exactly SimpleContent with the trobber layout and a
 * BlankShowcaseViewHolder. onBindViewHolder casts the item at the position and passes it to the
 * holder. It has no fields, so every call depends only on its arguments.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.SimpleContent;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.BlankShowcaseViewHolder;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class TrobberDelegate extends ShowcaseItemBaseAdapter<BlankShowcaseViewHolder> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trobber, parent, false);
       return new BlankShowcaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlankShowcaseViewHolder holder, List<ContentBase> items,
                                 int position) {
        // The cast succeeds only for items isForViewType accepted; any other type at this position
        // throws ClassCastException.
        holder.bind((SimpleContent) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase model) {
        return model.getClass().equals(SimpleContent.class);
    }
}
