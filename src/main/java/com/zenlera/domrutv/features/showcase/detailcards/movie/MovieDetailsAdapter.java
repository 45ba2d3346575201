/*
 * Renders DETAILS showcase blocks whose first item is exactly a PlaybackProgress as the movie
 * detail card. onCreateViewHolder builds a MovieDetailsShowcaseViewHolder with the movie listener
 * and a RentSnippet that the constructor creates once. It passes the actor click listener to the
 * holder and registers the holder's URL handler on this renderer. MovieDetailsListener gathers
 * every action the card can raise, from likes and variants to play, purchase and trailer, and it
 * extends UrlHandler.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.BlockType;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.BaseShowcaseRenderer;
import com.zenlera.domrutv.features.showcase.snippets.RentSnippet;

public class MovieDetailsAdapter extends BaseShowcaseRenderer<PlaybackProgress> {

    private final RentSnippet dataProvider;
    private MovieDetailsListener listener;
    private ActorListAdapter.OnActorClickListener actorListener;

    public MovieDetailsAdapter(Context context, MovieDetailsListener listener, ActorListAdapter.OnActorClickListener actorListener) {
        this.listener = listener;
        this.actorListener = actorListener;
        this.dataProvider = new RentSnippet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.snippet_movie_details, parent, false);
        MovieDetailsShowcaseViewHolder viewHolder = new MovieDetailsShowcaseViewHolder(view, listener, dataProvider);
        viewHolder.setRoles(actorListener);
        // This runs for every holder created, so the handler passed most recently comes from the
        // newest holder.
        setUrlHandler(viewHolder.getUrlHandler());
        return viewHolder;
    }

    @Override
    public boolean isForViewType(Showcase2 showcase) {
        return !CollectionUtils.isNullOrEmpty(showcase.items)
                && showcase.type == BlockType.DETAILS
                && showcase.items.get(0).getClass().equals(PlaybackProgress.class);
    }

    public interface MovieDetailsListener extends BaseShowcaseRenderer.UrlHandler {
        void onLike(PurchasableContent item);

        void onDislike(PurchasableContent item);

        void onVariant(PurchasableContent item);

        void onFavoriteClick(PlaybackProgress offered);

        void onPlay(PlaybackProgress offered);

        /**
         * The holder calls this for content that is not enabled, passing the purchase type it
         * keeps.
         */
        void onAction(PlaybackProgress mediaAsset, PurchaseType type);

        void onPlayTrailer(MediaItem mediaItem);
    }

}
