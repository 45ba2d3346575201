/*
 * Renders showcase entries whose class is exactly Series as poster rows, applying an adult-content
 * filter mode at bind time. All holders share one MovieMainPresenter created from the
 * constructor's context. The current mode is read again on every onBindViewHolder call.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.showcaseitems.holders.VodPosterShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.MovieMainPresenter;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.showcase.ShowcaseItemBaseAdapter;

import java.util.List;

public class MovieShowcaseDelegate extends ShowcaseItemBaseAdapter<VodPosterShowcaseViewHolder> {

    /**
     * Stays SHOW_ADULT until setMode is called.
     */
    private AdultFilterMode2 mode = AdultFilterMode2.SHOW_ADULT;
    private final MovieMainPresenter helper;

    public MovieShowcaseDelegate(Context context) {
        helper = new MovieMainPresenter(context);
    }

    /**
     * Affects only rows bound afterwards; rows already on screen keep the old mode until the
     * adapter binds them again.
     */
    public void setMode(AdultFilterMode2 mode) {
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.snippet_movie_main, parent, false);
        return new VodPosterShowcaseViewHolder(view, helper);
    }

    @Override
    public void onBindViewHolder(VodPosterShowcaseViewHolder holder, List<ContentBase> items,
                                 int position) {
        // The cast holds only for items isForViewType accepted; a different type at this position
        // throws ClassCastException.
        holder.bindWithAdultFilter((Series) items.get(position), mode);
    }

    @Override
    public boolean isForViewType(ContentBase model) {
        return model.getClass().equals(Series.class);
    }
}
