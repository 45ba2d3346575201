/*
 * Renders showcase blocks that show one series in detail. isForViewType claims a block only when
 * it is a DETAILS block whose first item is exactly a Series. onCreateViewHolder then inflates the
 * serial details layout and builds a SerialDetailsShowcaseViewHolder. It gives that holder the
 * shared action callbacks and a RentSnippet made once in the constructor, passes the actor click
 * listener to the role list, and configures that list's RecyclerView.
 */
package com.zenlera.domrutv.features.showcase.detailcards.serial;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.detailcards.movie.ActorListAdapter;
import com.zenlera.domrutv.features.showcase.snippets.RentSnippet;

public class SerialDetailsAdapter extends BaseShowcaseRenderer<Series> {

    /**
     * Built once per adapter and shared by every view holder this adapter creates.
     */
    private final RentSnippet resourceHelper;
    private SerialDetailsActions listener;
    private ActorListAdapter.OnActorClickListener movieListener;

    public SerialDetailsAdapter(Context context, SerialDetailsActions listener, ActorListAdapter.OnActorClickListener movieListener) {
        this.listener = listener;
        this.movieListener = movieListener;
        this.resourceHelper = new RentSnippet(context);
    }

    /**
     * The callbacks a serial details card raises for its buttons. Like and dislike take
     * PurchasableContent, while buy, watch and favorite take the Series itself.
     */
    public interface SerialDetailsActions extends UrlHandler {
        void onTrailerClick(MediaItem item);

        void onLike(PurchasableContent series);

        void onBuySeries(Series series);

        void onDislike(PurchasableContent series);

        void onFavoriteToggle(Series series);

        void onWatchSeries(Series series);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snippet_serial_details, parent, false);
        SerialDetailsShowcaseViewHolder viewHolder = new SerialDetailsShowcaseViewHolder(view, this.listener, this.resourceHelper);
        // Gives the holder's role list the actor click listener before that list's RecyclerView is
        // configured.
        viewHolder.setRoles(movieListener);
        configureRecyclerView(viewHolder.getRoleList());
        return viewHolder;
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        // The null-or-empty check runs first, so get(0) never runs on an empty list.
        // getClass().equals matches Series only, so a subclass of Series is not claimed here.
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(Series.class);
    }
}
