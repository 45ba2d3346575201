/*
 * Binds the four views of one episode tile to the fields of an
 * EpisodesFragment.TileEpisodeViewHolder, and clears them again. inject finds each required view
 * by id in source and casts it to the field's widget type. reset nulls the same four fields, so
 * the holder stops referencing its views.
 */
package com.zenlera.domrutv.features.tile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EpisodesFragment$TileEpisodeViewHolder$$ViewInjector<T extends EpisodesFragment.TileEpisodeViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails when the id is absent from source; the quoted field
        // name is what that error message reports, and castView uses it too when the widget type
        // does not match.
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = (RelativeLayout) finder.castView(view, R.id.container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.episode_item_title, "field 'mEpisodeTitle'");
        target.mEpisodeTitle = (TextView) finder.castView(view, R.id.episode_item_title, "field 'mEpisodeTitle'");
        view = (View) finder.findRequiredView(source, R.id.episode_item_note, "field 'mEpisodeNote'");
        target.mEpisodeNote = (TextView) finder.castView(view, R.id.episode_item_note, "field 'mEpisodeNote'");
        view = (View) finder.findRequiredView(source, R.id.assetPosterImage, "field 'mEpisodeImage'");
        target.mEpisodeImage = (SimpleDraweeView) finder.castView(view, R.id.assetPosterImage, "field 'mEpisodeImage'");
    }

    @Override
    public void reset(T target) {
        // Only these four fields are cleared, matching the four that inject assigned.
        target.mContainer = null;
        target.mEpisodeTitle = null;
        target.mEpisodeNote = null;
        target.mEpisodeImage = null;
    }
}
