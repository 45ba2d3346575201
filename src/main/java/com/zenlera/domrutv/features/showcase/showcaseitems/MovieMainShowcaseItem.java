/*
 * Shows playback progress entries as snippet_movie_main cards. Only items whose class is exactly
 * PlaybackProgress are claimed. Each entry is bound through bindWithAdultFilter together with the
 * item's current AdultFilterMode2. All holders share one MovieMainPresenter. Calling setFilter
 * changes how later binds treat adult content.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.VodCardShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.MovieMainPresenter;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class MovieMainShowcaseItem extends ShowcaseItemBaseAdapter<VodCardShowcaseViewHolder> {

    private final MovieMainPresenter presenter;
    /**
     * Starts as SHOW_ADULT, so adult content stays unfiltered until setFilter is called.
     */
    private AdultFilterMode2 filter = AdultFilterMode2.SHOW_ADULT;

    public MovieMainShowcaseItem(Context context) {
        presenter = new MovieMainPresenter(context);
    }

    /**
     * Only stores the mode. Rows already on screen keep their old state until they are bound
     * again.
     */
    public void setFilter(AdultFilterMode2 filter) {
        this.filter = filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_movie_main, parent, false);
        return new VodCardShowcaseViewHolder(v, presenter);
    }

    @Override
    public void onBindViewHolder(VodCardShowcaseViewHolder holder, List<ContentBase> items, int position) {
        // The filter is read at bind time, so every rebind after setFilter uses the new mode.
        holder.bindWithAdultFilter((PlaybackProgress) items.get(position), filter);
    }

    @Override
    public boolean isForViewType(ContentBase item) {
        // Exact class match; subclasses of PlaybackProgress are not claimed and a null item
        // throws.
        return item.getClass().equals(PlaybackProgress.class);
    }
}
