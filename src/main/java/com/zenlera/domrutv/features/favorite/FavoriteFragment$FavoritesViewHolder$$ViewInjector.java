/*
 * Binds the ten views of one favorites row onto the row holder's fields, and clears them again.
 * inject runs one findRequiredView and castView pair per field. A layout that lacks an id, or
 * holds a view of another type, therefore fails at once with the field's name in the message,
 * instead of leaving a null for onBindViewHolder to hit. reset nulls every field that inject sets.
 */
package com.zenlera.domrutv.features.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FavoriteFragment$FavoritesViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.favorite.FavoriteFragment.FavoritesViewHolder> implements ButterKnife.Injector<T> {

    /**
     * The single local view is reused for each lookup, and the order of the pairs does not matter
     * because no binding reads another field.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.stream_container, "field 'mContainer'");
        target.mContainer = (RelativeLayout) finder.castView(view, R.id.stream_container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.vod_card_title, "field 'mVODTitle'");
        target.mVODTitle = (TextView) finder.castView(view, R.id.vod_card_title, "field 'mVODTitle'");
        view = (View) finder.findRequiredView(source, R.id.vod_card_title2, "field 'mVODTitle2'");
        target.mVODTitle2 = (TextView) finder.castView(view, R.id.vod_card_title2, "field 'mVODTitle2'");
        view = (View) finder.findRequiredView(source, R.id.vod_card_note, "field 'mVODNote'");
        target.mVODNote = (TextView) finder.castView(view, R.id.vod_card_note, "field 'mVODNote'");
        view = (View) finder.findRequiredView(source, R.id.vod_card_duration, "field 'mVODDuration'");
        target.mVODDuration = (TextView) finder.castView(view, R.id.vod_card_duration, "field 'mVODDuration'");
        view = (View) finder.findRequiredView(source, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
        target.mVODRatingImdb = (TextView) finder.castView(view, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
        view = (View) finder.findRequiredView(source, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
        target.mVODRatingKino = (TextView) finder.castView(view, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
        // The poster image and the package badge are both bound as SimpleDraweeView, so the
        // adapter can load them with setImageURI from a parsed URL.
        view = (View) finder.findRequiredView(source, R.id.assetPosterImage, "field 'mVODImage'");
        target.mVODImage = (SimpleDraweeView) finder.castView(view, R.id.assetPosterImage, "field 'mVODImage'");
        view = (View) finder.findRequiredView(source, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
        target.mVODPackageLabel = (SimpleDraweeView) finder.castView(view, R.id.assetPosterPackageLabel, "field 'mVODPackageLabel'");
        view = (View) finder.findRequiredView(source, R.id.vod_card_fav_image, "field 'mFavImage'");
        target.mFavImage = (ImageView) finder.castView(view, R.id.vod_card_fav_image, "field 'mFavImage'");
    }

    /**
     * Clears the same ten fields that inject assigns; a field added to one method must also be
     * added to the other.
     */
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
