/*
 * Binds the views of a showcase details card into a BaseShowcaseEpgDetailsViewHolder. These are
 * the title, the poster and background images, the trailer play icon, both rating texts with their
 * containers, and the age-rating icon. The short and expandable descriptions, the variants, expand
 * and favorite buttons, and the role list are bound too. Every lookup is required, so a layout
 * missing any of these ids fails at inject time; reset nulls the same fields.
 */
package com.zenlera.domrutv.features.showcase;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class BaseShowcaseEpgDetailsViewHolder$$ViewInjector<T extends BaseShowcaseEpgDetailsViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // castView converts each found view to the field's declared type, so a view of the wrong
        // class fails here rather than at first use.
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.bgImage = finder.castView(finder.findRequiredView(source, R.id.bg_image, "field 'bgImage'"), R.id.bg_image, "field 'bgImage'");
        // Field names and ids differ in several entries (R.id.play becomes playTrailer), so search
        // by id when changing the layout.
        target.playTrailer = finder.castView(finder.findRequiredView(source, R.id.play, "field 'playTrailer'"), R.id.play, "field 'playTrailer'");
        target.ratingKp = finder.castView(finder.findRequiredView(source, R.id.kp_rating, "field 'ratingKp'"), R.id.kp_rating, "field 'ratingKp'");
        // The rating containers are kept as plain Views because the holder only toggles their
        // visibility.
        target.ratingKpContainer = finder.findRequiredView(source, R.id.container_kp_rating, "field 'ratingKpContainer'");
        target.ratingImdb = finder.castView(finder.findRequiredView(source, R.id.imdb_rating, "field 'ratingImdb'"), R.id.imdb_rating, "field 'ratingImdb'");
        target.ageRating = finder.castView(finder.findRequiredView(source, R.id.age_rating, "field 'ageRating'"), R.id.age_rating, "field 'ageRating'");
        target.ratingImdbContainer = finder.findRequiredView(source, R.id.container_imdb_rating, "field 'ratingImdbContainer'");
        target.shortDesc = finder.castView(finder.findRequiredView(source, R.id.short_descr, "field 'shortDesc'"), R.id.short_descr, "field 'shortDesc'");
        target.description = finder.castView(finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
        target.showVariants = finder.castView(finder.findRequiredView(source, R.id.show_variants, "field 'showVariants'"), R.id.show_variants, "field 'showVariants'");
        target.buttonExpand = finder.castView(finder.findRequiredView(source, R.id.button_expand, "field 'buttonExpand'"), R.id.button_expand, "field 'buttonExpand'");
        target.favoriteButton = finder.castView(finder.findRequiredView(source, R.id.button_favorite, "field 'favoriteButton'"), R.id.button_favorite, "field 'favoriteButton'");
        target.roleList = finder.castView(finder.findRequiredView(source, R.id.role_list, "field 'roleList'"), R.id.role_list, "field 'roleList'");
    }

    @Override
    public void reset(T target) {
        // Only the references are cleared; listeners and adapters the holder set on these views
        // are left in place.
        target.title = null;
        target.image = null;
        target.bgImage = null;
        target.playTrailer = null;
        target.ratingKp = null;
        target.ratingKpContainer = null;
        target.ratingImdb = null;
        target.ageRating = null;
        target.ratingImdbContainer = null;
        target.shortDesc = null;
        target.description = null;
        target.showVariants = null;
        target.buttonExpand = null;
        target.favoriteButton = null;
        target.roleList = null;
    }
}
