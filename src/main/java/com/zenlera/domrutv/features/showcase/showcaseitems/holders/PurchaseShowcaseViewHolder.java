/*
 * Fills a purchase card from a PurchasableContent: the title, the formatted price, a relative
 * rent-expiry date, and either the poster or an adult placeholder. The constructor injects the
 * views and reads both poster colours from the PriceSnippet. bind reads the price format from the
 * snippet on every call. bind sets every text and image field on each call, so a reused holder
 * never keeps the previous item's values. onRecycled detaches the image controller.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.features.showcase.snippets.PriceSnippet;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PurchaseShowcaseViewHolder extends InjectableViewHolder<PurchasableContent> {

    @InjectView(R.id.asset_poster_image)
    SimpleDraweeView image;
    @InjectView(R.id.vod_card_title)
    TextView title;
    @InjectView(R.id.vod_card_platform)
    TextView platform;
    @InjectView(R.id.vod_card_price)
    TextView price;
    @InjectView(R.id.vod_card_rent_date)
    TextView rentDate;

    /**
     * Supplies the price format string and the normal and adult poster background colours.
     */
    private final PriceSnippet priceConfig;
    private final int normalPosterColor;
    private final int adultPosterColor;

    public PurchaseShowcaseViewHolder(View itemView, PriceSnippet priceConfig) {
        super(itemView);
        this.priceConfig = priceConfig;
        ButterKnife.inject(this, itemView);
        normalPosterColor = priceConfig.getPosterBackgroundColor();
        adultPosterColor = priceConfig.getSlateBackgroundColor();
    }

    public void bind(PurchasableContent item) {
        itemView.getResources();
        title.setText(item.title);
        platform.setText(null);

        // Without an offer, both the price and the rent date are cleared.
        if (item.offer != null) {
            // The snippet's format string receives the offer price as its only argument.
            price.setText(String.format(priceConfig.getPriceValueText(), item.offer.price));
            if (item.offer.expireDate != null) {
                String rentDateText = DateUtils2.formatRelativeDate(itemView.getContext(), item.offer.expireDate.getTime());
                rentDate.setText(rentDateText);
            } else {
                rentDate.setText(null);
            }
        } else {
            price.setText(null);
            rentDate.setText(null);
        }
        // Adult items never load their poster; the slate colour and a centred block drawable are
        // shown instead.
        if (item.isAdult()) {
            image.setBackgroundColor(adultPosterColor);
            Drawable adultDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.adult_block);
            image.setImageDrawable(adultDrawable);
            image.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            image.setBackgroundColor(normalPosterColor);
            String posterUrl = AppUtils.ImageUrls.buildImageUrlForSimpleView(item.getPoster(), image);
            // When no URL can be built, the monitor is tagged with the item id instead, and the
            // image is cleared with a null URI.
            if (posterUrl != null) {
                ImageLoadingMonitor.putRequestTag(posterUrl, "ASSET_POSTER");
                image.setImageURI(Uri.parse(posterUrl));
            } else {
                ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
                image.setImageURI(((Uri) null));
            }
        }

        // The item urn becomes the transition name, so a shared-element transition can match this
        // poster.
        ViewCompat.setTransitionName(image, item.urn);
    }

    @Override
    public void onRecycled() {
        image.setController(null);
    }

    @Override
    public View getContentView() {
        return image;
    }
}
