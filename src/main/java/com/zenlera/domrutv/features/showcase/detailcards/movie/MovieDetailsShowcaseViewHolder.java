/*
 * Binds a PlaybackProgress movie into the VOD detail card and adds like and dislike controls to
 * the base holder. Each bindItem overload casts to PlaybackProgress and calls bindMovie. bindMovie
 * sets the like group's visibility, lets the base bind the card, then draws the estimate buttons
 * and attaches click handlers that forward the movie to MovieDetailsListener. The overridden show
 * and hide hooks tie the like group's visibility to the base action buttons.
 */
package com.zenlera.domrutv.features.showcase.detailcards.movie;

import android.content.Context;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageButton;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.BaseShowcaseVodDetailsViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.RentSnippet;

public class MovieDetailsShowcaseViewHolder extends BaseShowcaseVodDetailsViewHolder {

    @InjectView(R.id.button_like) protected ImageButton likeButton;
    @InjectView(R.id.button_dislike) protected ImageButton dislikeButton;
    @InjectView(R.id.group_like) protected Group likeGroup;

    /**
     * Holds the same object the base receives in the constructor, typed as the movie listener so
     * the movie-specific callbacks can be called.
     */
    private MovieDetailsAdapter.MovieDetailsListener listener;

    /**
     * All three overloads need a PlaybackProgress, and the cast throws for any other type.
     */
    @Override
    public void bindItem(ContentBase data) {
        bindMovie((PlaybackProgress) data);
    }

    @Override
    public void bindItem(DetailedContent data) {
        bindMovie((PlaybackProgress) data);
    }

    @Override
    public void bindItem(PurchasableContent data) {
        bindMovie((PlaybackProgress) data);
    }

    /**
     * These two hooks also set the like group: showActionButtons shows it, hideActionButtons hides it.
     * Whichever runs last wins.
     */
    @Override
    protected void showActionButtons(PurchasableContent data) {
        bindWithLike((PlaybackProgress) data);
    }

    @Override
    protected void hideActionButtons(PurchasableContent data) {
        bindWithoutLike((PlaybackProgress) data);
    }

    public MovieDetailsShowcaseViewHolder(View itemView,
                                          MovieDetailsAdapter.MovieDetailsListener listener,
                                          RentSnippet snippetProvider) {
        super(itemView, listener, snippetProvider);
        this.listener = listener;
    }

    /**
     * Calls the base hideActionButtons directly. Calling the overridden one would loop back here
     * endlessly.
     */
    protected void bindWithoutLike(PlaybackProgress movie) {
        super.hideActionButtons(movie);
        likeGroup.setVisibility(View.GONE);
    }

    /**
     * Calls the base showActionButtons directly for the same reason as bindWithoutLike.
     */
    protected void bindWithLike(PlaybackProgress movie) {
        super.showActionButtons(movie);
        likeGroup.setVisibility(View.VISIBLE);
    }

    public void bindMovie(PlaybackProgress movie) {
        // Likes are hidden for movies without a description
        if (movie.description == null) {
            bindWithoutLike(movie);
        } else {
            bindWithLike(movie);
        }
        // The base bind runs after the like choice above, so any show or hide hook it triggers
        // overrides the choice based on the description.
        super.bindItem(movie);

        // Each button gets its on icon and active background when its estimate flag is set. For
        // example, a liked movie shows ic_like_on and the plain ic_dislike.
        int likeResourse = movie.estimate.isLike() ? R.drawable.ic_like_on : R.drawable.ic_like;
        likeButton.setBackgroundResource(getFavoriteBackgroundRes(movie.estimate.isLike()));
        likeButton.setImageResource(likeResourse);
        int dislikeResource = movie.estimate.isDislike() ? R.drawable.ic_dislike_on : R.drawable.ic_dislike;
        dislikeButton.setBackgroundResource(getFavoriteBackgroundRes(movie.estimate.isDislike()));
        dislikeButton.setImageResource(dislikeResource);

        // Handlers are attached again on every bind and capture this movie, so a recycled holder
        // does not report an item it showed earlier.
        likeButton.setOnClickListener(v -> onLikeClick(movie, v));
        dislikeButton.setOnClickListener(v -> onDislikeClick(movie, v));
        actionButton.setOnClickListener(v -> onActionClick(movie, v));
        variantButton.setOnClickListener(v -> onVariantClick(movie, v));
        favoriteButton.setOnClickListener(v -> onFavoriteClick(movie, v));
        playTrailer.setOnClickListener(v -> onPlayTrailerClick(movie, v));
        // This check uses isEmpty, while the like choice above checks only for null. An empty but
        // non-null description therefore shows likes but does not stop the trace, which is tagged
        // as the movie block.
        if (!StringUtils.isEmpty(movie.description)) {
            Context context = itemView.getContext();
            PerformanceMonitor.stopTrace("screen.detailBlock.metric", new ScreenLoadingTimeMonitoringEvent("block.movieDetails.metric", context));
        }
    }

    private void onLikeClick(PlaybackProgress movie, View v) {
        listener.onLike((PurchasableContent) movie);
    }

    private void onDislikeClick(PlaybackProgress movie, View v) {
        listener.onDislike((PurchasableContent) movie);
    }

    /**
     * Enabled content goes to onPlay. Otherwise it goes to onAction with the purchase type
     * held by the base holder.
     */
    private void onActionClick(PlaybackProgress content, View v) {
        if (content.isEnabled()) {
            listener.onPlay(content);
        } else {
            listener.onAction(content, purchaseType);
        }
    }

    private void onVariantClick(PlaybackProgress item, View v) {
        listener.onVariant((PurchasableContent) item);
    }

    private void onPlayTrailerClick(PlaybackProgress mediaItem, View v) {
        listener.onPlayTrailer((MediaItem) mediaItem);
    }

    private void onFavoriteClick(PlaybackProgress mediaItem, View v) {
        listener.onFavoriteClick(mediaItem);
    }
}
