/*
 * Renders showcase entries whose class is exactly BasicContent with the trobber_compact layout and
 * an EmptyShowcaseViewHolder, which receives the cast item on bind. The delegate holds no state.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.content.BasicContent;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.EmptyShowcaseViewHolder;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class TrobberCompactDelegate extends ShowcaseItemBaseAdapter<EmptyShowcaseViewHolder> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view itself; the parent is
        // passed only so its layout params are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trobber_compact, parent, false);
        return new EmptyShowcaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmptyShowcaseViewHolder holder, List<ContentBase> items,
                                 int position) {
        holder.bind((BasicContent) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase model) {
        // Only exact BasicContent instances match; subclasses are not claimed.
        return model.getClass().equals(BasicContent.class);
    }
}
