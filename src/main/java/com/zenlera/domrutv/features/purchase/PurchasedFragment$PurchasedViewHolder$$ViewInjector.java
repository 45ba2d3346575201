/*
 * Looks up each view of one purchase card in the item layout and stores it in the matching field
 * of a PurchasedViewHolder. ButterKnife.inject in the holder's constructor dispatches here, and
 * reset nulls the same ten fields. Each lookup uses findRequiredView, so a layout missing any of
 * these ids fails when the holder is created rather than later in onBindViewHolder. The string
 * passed with each id names the target field for the error description.
 */
package com.zenlera.domrutv.features.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PurchasedFragment$PurchasedViewHolder$$ViewInjector<T extends PurchasedFragment.PurchasedViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // castView converts the found view to the field's declared type, here a RelativeLayout;
        // the card's click listener is later attached to this container.
        view = finder.findRequiredView(source, R.id.stream_container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.stream_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.vod_card_title, "field 'mVODTitle'");
        target.mVODTitle = finder.castView(view, R.id.vod_card_title, "field 'mVODTitle'");
        view = finder.findRequiredView(source, R.id.vod_card_title2, "field 'mVODTitle2'");
        target.mVODTitle2 = finder.castView(view, R.id.vod_card_title2, "field 'mVODTitle2'");
        view = finder.findRequiredView(source, R.id.vod_card_note, "field 'mVODNote'");
        target.mVODNote = finder.castView(view, R.id.vod_card_note, "field 'mVODNote'");
        view = finder.findRequiredView(source, R.id.vod_card_duration, "field 'mVODDuration'");
        target.mVODDuration = finder.castView(view, R.id.vod_card_duration, "field 'mVODDuration'");
        view = finder.findRequiredView(source, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
        target.mVODRatingImdb = finder.castView(view, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
        view = finder.findRequiredView(source, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
        target.mVODRatingKino = finder.castView(view, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
        view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mVODImage'");
        target.mVODImage = finder.castView(view, R.id.assetPosterImage, "field 'mVODImage'");
        view = finder.findRequiredView(source, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
        target.mVODPackageLabel = finder.castView(view, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
        view = finder.findRequiredView(source, R.id.vod_card_fav_image, "field 'mFavImage'");
        target.mFavImage = finder.castView(view, R.id.vod_card_fav_image, "field 'mFavImage'");
    }

    /**
     * Clears every field set by inject, in the same order, so the holder no longer references its
     * views.
     */
    @Override
    public void reset(T target) {
        target.mContainer = null;
        target.mVODTitle = null;
        target.mVODTitle2 = null;
        target.mVODNote = null;
        target.mVODDuration = null;
        target.mVODRatingImdb = null;
        target.mVODRatingKino = null;
        target.mVODImage = null;
        target.mVODPackageLabel = null;
        target.mFavImage = null;
    }
}
