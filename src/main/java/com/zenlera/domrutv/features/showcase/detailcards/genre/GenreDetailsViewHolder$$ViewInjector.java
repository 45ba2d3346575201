/*
 * Binds the title and image fields of GenreDetailsViewHolder to the genre_title and poster views
 * under the source, and nulls both on reset. Each lookup is required and cast to the field's type,
 * so a layout that lacks either id fails during inject.
 */
package com.zenlera.domrutv.features.showcase.detailcards.genre;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class GenreDetailsViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.detailcards.genre.GenreDetailsViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.title =
                finder.castView(finder.findRequiredView(source, R.id.genre_title, "field 'title'"), R.id.genre_title,
                        "field 'title'");
        target.image =
                finder.castView(finder.findRequiredView(source, R.id.poster, "field 'image'"),
                        R.id.poster, "field 'image'");
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.image = null;
    }
}
