/*
 * Binds the four child views of one episode tile to the fields of a
 * SeasonFragment.TileSeasonViewHolder: inject finds each view id in the source and casts it to the
 * field's type, and reset nulls those same fields so the holder no longer references the views.
 */
package com.zenlera.domrutv.features.tile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SeasonFragment$TileSeasonViewHolder$$ViewInjector<T extends SeasonFragment.TileSeasonViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView reports the same description when the view has another type.
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = (RelativeLayout) finder.castView(view, R.id.container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.episodeTitle, "field 'mEpisodeTitle'");
        target.mEpisodeTitle = (TextView) finder.castView(view, R.id.episodeTitle, "field 'mEpisodeTitle'");
        view = (View) finder.findRequiredView(source, R.id.episodeNumber, "field 'mEpisodeNumber'");
        target.mEpisodeNumber = (TextView) finder.castView(view, R.id.episodeNumber, "field 'mEpisodeNumber'");
        view = (View) finder.findRequiredView(source, R.id.assetPosterImage, "field 'mEpisodeImage'");
        target.mEpisodeImage = (SimpleDraweeView) finder.castView(view, R.id.assetPosterImage, "field 'mEpisodeImage'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the four fields that inject assigned.
        target.mContainer = null;
        target.mEpisodeTitle = null;
        target.mEpisodeNumber = null;
        target.mEpisodeImage = null;
    }
}
