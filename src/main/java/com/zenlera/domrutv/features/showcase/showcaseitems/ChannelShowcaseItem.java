/*
 * Renders channel entries whose runtime class is exactly Content. Each entry gets a
 * snippet_list_channel row inside a ChannelShowcaseViewHolder. Holder creation goes through a
 * public createViewHolder, which returns the holder typed as InjectableViewHolder<Content>. All
 * holders share one LightGrayBackgroundSnippet built in the constructor.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.ChannelShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.LightGrayBackgroundSnippet;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;

import java.util.List;

public class ChannelShowcaseItem extends ShowcaseItemBaseAdapter<ChannelShowcaseViewHolder> {

    /**
     * Built once per item from the constructor's context and passed to every holder, so each row
     * uses the same snippet instance.
     */
    private final LightGrayBackgroundSnippet presenter;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates so that direct callers of createViewHolder get the same holder that
        // RecyclerView gets here.
        return createViewHolder(parent, viewType);
    }

    public ChannelShowcaseItem(Context context) {
        presenter = new LightGrayBackgroundSnippet(context);
    }


    public InjectableViewHolder<Content> createViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_list_channel, parent, false);
        return new ChannelShowcaseViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(ChannelShowcaseViewHolder holder, List<ContentBase> items, int position) {
        holder.bind((Content) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // Exact class test, so subclasses of Content are left to other items; instanceof here
        // would also claim them.
        return item.getClass().equals(Content.class);
    }


}
