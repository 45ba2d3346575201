/*
 * Binds the image, series name, free-content label and progress bar of an episode card into a
 * SeasonEpisodeShowcaseViewHolder. inject resolves each required view by id and casts it to its
 * field's type, failing with the quoted description when one is missing. reset nulls all four
 * fields.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class SeasonEpisodeShowcaseViewHolder$$ViewInjector<T extends SeasonEpisodeShowcaseViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.serie_name, "field 'serieName'");
        target.serieName = finder.castView(view, R.id.serie_name, "field 'serieName'");
        // The free_content view is the badge that bind shows for gift or free episodes and hides
        // otherwise.
        view = finder.findRequiredView(source, R.id.free_content, "field 'freeContent'");
        target.freeContent = finder.castView(view, R.id.free_content, "field 'freeContent'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    }

    @Override public void reset(T target) {
        target.image = null;
        target.serieName = null;
        target.freeContent = null;
        target.progressBar = null;
    }
}
