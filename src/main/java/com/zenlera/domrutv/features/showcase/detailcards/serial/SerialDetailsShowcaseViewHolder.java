/*
 * Fills the serial details card from a Series. Every bindItem overload casts its argument to
 * Series and calls bind. bind shows the like group only when the series has a season group, runs
 * the base binding, sets the like and dislike icons from the series estimate, and routes every
 * button click to the SerialDetailsActions callbacks. The overridden showActionButtons and
 * hideActionButtons go through showLikeGroup and hideLikeGroup, so whenever the base class toggles
 * the action buttons, the like group follows. When the description is non-empty, bind also stops
 * the detail block loading-time trace.
 */
package com.zenlera.domrutv.features.showcase.detailcards.serial;

import android.content.Context;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageButton;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.BaseShowcaseVodDetailsViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.RentSnippet;

public class SerialDetailsShowcaseViewHolder extends BaseShowcaseVodDetailsViewHolder {

    @InjectView(R.id.button_like)
    protected ImageButton likeButton; // Like button

    @InjectView(R.id.button_dislike)
    protected ImageButton dislikeButton; // Dislike button

    @InjectView(R.id.group_like)
    protected Group likeGroup;

    /**
     * The same object passed to the base constructor, kept here with its narrower type so the
     * series callbacks can be called.
     */
    private SerialDetailsAdapter.SerialDetailsActions actions;

    @Override
    public void bindItem(ContentBase item) {
        // Throws ClassCastException for anything that is not a Series. SerialDetailsAdapter only
        // claims blocks whose first item is exactly a Series.
        bind((Series) item);
    }

    @Override
    public void bindItem(DetailedContent content) {
        bind((Series) content);
    }

    @Override
    public void bindItem(PurchasableContent content) {
        bind((Series) content);
    }

    /**
     * When the base class shows the action buttons, this shows the like group. The buttons are
     * still shown by super.showActionButtons inside showLikeGroup.
     */
    @Override
    protected void showActionButtons(PurchasableContent content) {
        showLikeGroup((Series) content);
    }

    /**
     * When the base class hides the action buttons, this hides the like group.
     * super.hideActionButtons still runs inside hideLikeGroup.
     */
    @Override
    protected void hideActionButtons(PurchasableContent content) {
        hideLikeGroup((Series) content);
    }

    public SerialDetailsShowcaseViewHolder(View itemView, SerialDetailsAdapter.SerialDetailsActions actions, RentSnippet resourceHelper) {
        super(itemView, actions, resourceHelper);
        this.actions = actions;
    }

    protected void hideLikeGroup(Series series) {
        // Calls the super method directly. Calling the overridden hideActionButtons here would
        // re-enter hideLikeGroup without end.
        super.hideActionButtons(series);
        likeGroup.setVisibility(View.GONE);
    }

    protected void showLikeGroup(Series series) {
        // Calls super for the same reason as hideLikeGroup: the override of showActionButtons
        // calls back into this method.
        super.showActionButtons(series);
        likeGroup.setVisibility(View.VISIBLE);
    }

    public void bind(Series item) {
        // A series without a season group never shows the like and dislike buttons.
        if (item.seasonGroup == null) {
            hideLikeGroup(item);
        } else {
            showLikeGroup(item);
        }
        // The base binding runs after the like group's visibility is chosen. If it toggles the
        // action buttons, the overrides above set the like group again.
        super.bindItem(item);

        // The estimate is read without a null check. A liked series gets ic_like_on, and the
        // background comes from the same flag through getFavoriteBackgroundRes.
        int likeIcon = item.estimate.isLike() ? R.drawable.ic_like_on : R.drawable.ic_like;
        likeButton.setBackgroundResource(getFavoriteBackgroundRes(item.estimate.isLike()));
        likeButton.setImageResource(likeIcon);

        int dislikeIcon = item.estimate.isDislike() ? R.drawable.ic_dislike_on : R.drawable.ic_dislike;
        dislikeButton.setBackgroundResource(getFavoriteBackgroundRes(item.estimate.isDislike()));
        dislikeButton.setImageResource(dislikeIcon);

        // Each listener captures this item. Binding again replaces all five, so a recycled holder
        // reports only the series it currently shows.
        likeButton.setOnClickListener(v -> onLikeClick(item, v));
        dislikeButton.setOnClickListener(v -> onDislikeClick(item, v));
        actionButton.setOnClickListener(v -> onActionClick(item, v));
        favoriteButton.setOnClickListener(v -> onFavoriteClick(item, v));
        playTrailer.setOnClickListener(v -> onTrailerClick(item, v));

        // The trace is stopped only for a series with a non-empty description. A null or empty
        // description skips the stopTrace call.
        if (!StringUtils.isEmpty(item.description)) {
            Context ctx = itemView.getContext();
            PerformanceMonitor.stopTrace(
                    "screen.detailBlock.metric",
                    new ScreenLoadingTimeMonitoringEvent("block.serialDetails.metric", ctx));
        }
    }

    private void onLikeClick(Series series, View v) {
        actions.onLike(series);
    }

    private void onDislikeClick(Series series, View v) {
        actions.onDislike(series);
    }

    /**
     * An enabled series is watched. Any other series is bought.
     */
    private void onActionClick(Series series, View v) {
        if (series.isEnabled())
            actions.onWatchSeries(series);
        else actions.onBuySeries(series);
    }

    private void onFavoriteClick(Series series, View v) {
        actions.onFavoriteToggle(series);
    }

    private void onTrailerClick(Series series, View v) {
        actions.onTrailerClick(series);
    }
}
