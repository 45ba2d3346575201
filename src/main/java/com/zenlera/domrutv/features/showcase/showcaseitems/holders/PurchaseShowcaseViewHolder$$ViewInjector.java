/*
 * Binds the five views of a purchase card into a PurchaseShowcaseViewHolder and clears them again.
 * inject looks up each view by its layout id, fails with the quoted field description when a
 * required view is absent, and casts it to the target field's type. reset nulls the same five
 * fields, so the holder drops its view references.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class PurchaseShowcaseViewHolder$$ViewInjector<T extends PurchaseShowcaseViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is paired with a cast to the declared field type, so a layout with another
        // widget type at this id fails here rather than later in bind.
        view = finder.findRequiredView(source, R.id.asset_poster_image, "field 'image'");
        target.image = finder.castView(view, R.id.asset_poster_image, "field 'image'");
        view = finder.findRequiredView(source, R.id.vod_card_title, "field 'title'");
        target.title = finder.castView(view, R.id.vod_card_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.vod_card_platform, "field 'platform'");
        target.platform = finder.castView(view, R.id.vod_card_platform, "field 'platform'");
        view = finder.findRequiredView(source, R.id.vod_card_price, "field 'price'");
        target.price = finder.castView(view, R.id.vod_card_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.vod_card_rent_date, "field 'rentDate'");
        target.rentDate = finder.castView(view, R.id.vod_card_rent_date, "field 'rentDate'");
    }

    @Override public void reset(T target) {
        target.image = null;
        target.title = null;
        target.platform = null;
        target.price = null;
        target.rentDate = null;
    }
}
