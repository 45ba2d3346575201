/*
 * Poster holder for Series items. It adds nothing to VodBaseShowcaseViewHolder and passes the view
 * and the MovieMainPresenter through unchanged.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.core.api.catalog.Series;
import com.zenlera.domrutv.features.showcase.VodBaseShowcaseViewHolder;
import com.zenlera.domrutv.features.showcase.snippets.MovieMainPresenter;

public class VodPosterShowcaseViewHolder extends VodBaseShowcaseViewHolder<Series> {

    public VodPosterShowcaseViewHolder(View itemView, MovieMainPresenter contentConfig) {
        super(itemView, contentConfig);
    }

}
