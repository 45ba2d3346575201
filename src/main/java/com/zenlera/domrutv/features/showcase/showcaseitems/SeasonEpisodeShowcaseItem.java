/*
 * Renders episodes whose class is exactly Episode as snippet_season_episode rows. Each row is
 * bound through a SeasonEpisodeShowcaseViewHolder. Every holder shares one GiftSnippet created
 * from the constructor's context.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.SeasonEpisodeShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.GiftSnippet;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class SeasonEpisodeShowcaseItem extends ShowcaseItemBaseAdapter<SeasonEpisodeShowcaseViewHolder> {

    /**
     * One instance per item, passed to each holder it creates.
     */
    private final GiftSnippet presenter;

    public SeasonEpisodeShowcaseItem(Context context) {
        presenter = new GiftSnippet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_season_episode, parent, false);
        return new SeasonEpisodeShowcaseViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(SeasonEpisodeShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The cast is sound only for entries that isForViewType accepted.
        holder.bind((Episode) items.get(position));
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // Compares the exact runtime class, so Episode subclasses go elsewhere and a null item
        // throws.
        return item.getClass().equals(Episode.class);
    }

}
