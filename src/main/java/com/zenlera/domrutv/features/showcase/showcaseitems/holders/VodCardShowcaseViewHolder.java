/*
 * Card holder for PlaybackProgress items. All binding comes from VodBaseShowcaseViewHolder, which
 * is configured by the MovieMainPresenter passed to the constructor.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.domrutv.features.showcase.VodBaseShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.MovieMainPresenter;

public class VodCardShowcaseViewHolder extends VodBaseShowcaseViewHolder<PlaybackProgress> {

    public VodCardShowcaseViewHolder(View itemView, MovieMainPresenter contentConfig) {
        super(itemView, contentConfig);
    }

}
