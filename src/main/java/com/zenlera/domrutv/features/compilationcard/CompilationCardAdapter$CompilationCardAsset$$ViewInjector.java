/*
 * Binds the seven views of one compilation movie row to the fields of a CompilationCardAsset
 * holder through ButterKnife's Injector contract. inject looks up each view by resource id in the
 * source, then casts it to the field's declared type. reset nulls the same fields, so the holder
 * no longer keeps references to those views.
 */
package com.zenlera.domrutv.features.compilationcard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CompilationCardAdapter$CompilationCardAsset$$ViewInjector<T extends CompilationCardAdapter.CompilationCardAsset> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field name goes
        // into that failure message. Every view here is mandatory, so a layout without any one of
        // these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.stream_container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.stream_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.vod_card_title, "field 'mVODTitle'");
        target.mVODTitle = finder.castView(view, R.id.vod_card_title, "field 'mVODTitle'");
        view = finder.findRequiredView(source, R.id.vod_card_note, "field 'mVODNote'");
        target.mVODNote = finder.castView(view, R.id.vod_card_note, "field 'mVODNote'");
        view = finder.findRequiredView(source, R.id.vod_card_duration, "field 'mVODDuration'");
        target.mVODDuration = finder.castView(view, R.id.vod_card_duration, "field 'mVODDuration'");
        view = finder.findRequiredView(source, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
        target.mVODRatingImdb = finder.castView(view, R.id.vod_card_rating_imdb, "field 'mVODRatingImdb'");
        view = finder.findRequiredView(source, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
        target.mVODRatingKino = finder.castView(view, R.id.vod_card_rating_kino, "field 'mVODRatingKino'");
        // castView must yield a SimpleDraweeView here, because mVODImage has that type; a
        // different view under this id fails the cast.
        view = finder.findRequiredView(source, R.id.assetPosterImage, "field 'mVODImage'");
        target.mVODImage = finder.castView(view, R.id.assetPosterImage, "field 'mVODImage'");
    }

    @Override public void reset(T target) {
        // Clears each field that inject set, so the holder drops its view references after
        // unbinding.
        target.mContainer = null;
        target.mVODTitle = null;
        target.mVODNote = null;
        target.mVODDuration = null;
        target.mVODRatingImdb = null;
        target.mVODRatingKino = null;
        target.mVODImage = null;
    }
}
