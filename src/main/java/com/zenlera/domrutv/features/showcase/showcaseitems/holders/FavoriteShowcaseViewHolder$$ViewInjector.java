/*
 * Copies the title, price, sale and poster views of a FavoriteShowcaseViewHolder's layout into its
 * annotated fields, and nulls them on reset.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.view.View;

import com.zenlera.domrutv.R;

public class FavoriteShowcaseViewHolder$$ViewInjector<T extends com.zenlera.domrutv.features.showcase.showcaseitems.holders.FavoriteShowcaseViewHolder> implements butterknife.ButterKnife.Injector<T> {
    /**
     * Each vod_card or asset_poster id is found through the Finder and cast to its field's type. A
     * missing id or a wrong type fails with the quoted field description.
     */
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vod_card_title, "field 'title'");
        target.title = finder.castView(view, R.id.vod_card_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.vod_card_price, "field 'price'");
        target.price = finder.castView(view, R.id.vod_card_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.vod_card_sale, "field 'sale'");
        target.sale = finder.castView(view, R.id.vod_card_sale, "field 'sale'");
        view = finder.findRequiredView(source, R.id.asset_poster_image, "field 'poster'");
        target.poster = finder.castView(view, R.id.asset_poster_image, "field 'poster'");
    }

    /**
     * Clears all four fields so the holder stops referencing its views.
     */
    @Override
    public void reset(T target) {
        target.title = null;
        target.price = null;
        target.sale = null;
        target.poster = null;
    }
}
