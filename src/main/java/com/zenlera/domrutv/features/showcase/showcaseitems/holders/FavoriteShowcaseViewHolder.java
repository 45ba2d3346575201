/*
 * Draws a favorite content card with a title, price, optional discount badge and poster. The text
 * comes from the SalePriceSnippet formats. Adult items show a blocking drawable on a configured
 * color instead of loading their poster. The poster's transition name is set from the item's urn
 * on every bind.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.features.showcase.snippets.SalePriceSnippet;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class FavoriteShowcaseViewHolder extends InjectableViewHolder<PurchasableContent> {

    private final SalePriceSnippet strings;
    /**
     * Background color painted behind the adult block drawable.
     */
    private final int adultBackgroundColor;

    @InjectView(R.id.vod_card_title) TextView title;
    @InjectView(R.id.vod_card_price) TextView price;
    @InjectView(R.id.vod_card_sale) TextView sale;
    @InjectView(R.id.asset_poster_image) SimpleDraweeView poster;

    public FavoriteShowcaseViewHolder(View itemView, SalePriceSnippet strings) {
        super(itemView);
        this.strings = strings;
        ButterKnife.inject(this, itemView);
        adultBackgroundColor = strings.getBackgroundColor();
    }

    public void bind(PurchasableContent item) {
        itemView.getResources();
        title.setText(item.title);
        // No offer gives an empty price; otherwise the offer price is formatted into the snippet's
        // price text.
        price.setText(item.offer == null ? null
                : String.format(strings.getPriceValueText(), item.offer.price)
        );
        // The badge appears only when there is an offer with a non-empty stock list whose first
        // stock has a discount. Later stocks are never read, and INVISIBLE keeps the badge's
        // space.
        if (item.offer == null || CollectionUtils.isNullOrEmpty(item.offer.stocks)
                || item.offer.stocks.get(0).discount == null) {
            sale.setText(null);
            sale.setVisibility(View.INVISIBLE);
        } else {
            sale.setText(String.format(strings.getSaleText(), item.offer.stocks.get(0).discount.value));
            sale.setVisibility(View.VISIBLE);
        }

        // Adult items get the block drawable and never request their poster image.
        if (item.isAdult()) {
            poster.setBackgroundColor(adultBackgroundColor);
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.adult_block);
            poster.setImageDrawable(drawable);
        } else {
            String imageUrl = AppUtils.ImageUrls.buildImageUrlForSimpleView(item.getPoster(), poster);
            if (imageUrl != null) {
                ImageLoadingMonitor.putRequestTag(imageUrl, "ASSET_POSTER");
                poster.setImageURI(Uri.parse(imageUrl));
            } else {
                // With no URL the tag falls back to the item id and the poster is cleared.
                ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
                poster.setImageURI((Uri) null);
            }
        }
        // Uses the item's urn as the shared-element transition name for the poster.
        ViewCompat.setTransitionName(poster, item.urn);
    }

    /**
     * Nothing is released here; the poster controller stays attached.
     */
    @Override
    public void onRecycled() {
    }

    @Override
    public View getContentView() {
        return poster;
    }
}
