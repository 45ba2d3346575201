/*
 * Renders an offer group in a showcase row and chooses the picture and extra labels by the group's
 * runtime type. bind first applies the state shared by every group through bindCommon, which sets
 * title, price, gift badge and connection status and hides the pack label. One type-specific
 * method then overrides part of that state. Catchup actions get a bundled poster and a fixed
 * price, while bundles and series offers load a poster URL tagged for image monitoring. All label
 * texts, formats and colors come from the PackagePresenter given to the constructor.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.Bundle2;
import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchasePrices;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.snippets.PackagePresenter;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageItemViewHolder extends InjectableViewHolder<OfferGroup>
{

    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.price) TextView price;
    @InjectView(R.id.connection_status) View connectionStatus;
    @InjectView(R.id.pack) TextView pack;
    @InjectView(R.id.free_content) TextView freeContent;

    private final PackagePresenter showcaseLabels;

    public PackageItemViewHolder(View itemView, PackagePresenter showcaseLabels)
    {
        super(itemView);
        this.showcaseLabels = showcaseLabels;
    }

    @Override
    public void onRecycled()
    {
        image.setController(null);
    }

    public void bind(OfferGroup item)
    {
        // bindCommon must run first: the type methods rely on it having hidden pack, and
        // bindCatchup overwrites the title and price it wrote.
        bindCommon(item);
        // The order of the instanceof tests decides the branch for a class that passes more than
        // one; any other OfferGroup type throws.
        if (item instanceof CatchupAction) {
            bindCatchup((CatchupAction) item);
        } else if (item instanceof Bundle2) {
            bindPackage((Bundle2) item);
        } else if (item instanceof SeriesOffer) {
            bindChannel((SeriesOffer) item);
        } else {
            throw new IllegalArgumentException("Incorrect view type of " + item);
        }
    }

    private void bindPackage(Bundle2 item)
    {
        // A null URL falls back to tagging the item id and clearing the image, so a reused row
        // does not keep an old poster.
        String url = AppUtils.ImageUrls.buildPosterUrl(item.getPoster());
        if (url != null) {
            ImageLoadingMonitor.putRequestTag(url, "ASSET_POSTER");
            image.setImageURI(Uri.parse(url));
        } else {
            ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
            image.setImageURI((Uri) null);
        }
        // Shown again here because bindCommon hid it.
        pack.setVisibility(View.VISIBLE);
        pack.setText(showcaseLabels.getPackageLabel());
    }

    private void bindChannel(SeriesOffer item)
    {
        String url = AppUtils.ImageUrls.buildPosterUrl(item.getPoster());
        if (url != null) {
            // Tagged as a channel poster so monitoring can tell these loads apart from asset
            // posters.
            ImageLoadingMonitor.putRequestTag(url, "CHANNEL_POSTER");
            image.setImageURI(Uri.parse(url));
        } else {
            ImageLoadingMonitor.putRequestTag(item.id, "CHANNEL_POSTER");
            image.setImageURI((Uri) null);
        }
        pack.setVisibility(View.VISIBLE);
        pack.setText(showcaseLabels.getChannelLabel());
    }

    private void bindCatchup(CatchupAction item)
    {
        connectionStatus.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
        title.setText(showcaseLabels.getCatchupTitle());
        // The price ignores the item's offer and uses the default catchup price, formatted with
        // the presenter's catchup pattern.
        String priceText = String.format(showcaseLabels.getCatchupPriceFormat(),
                PurchasePrices.getDefaultPrice(PurchaseCategory.CATCHUP));
        price.setText(priceText);
        pack.setText(showcaseLabels.getCatchupPackLabel());

        // Catchup rows use a bundled drawable instead of a remote poster, so nothing is tagged for
        // monitoring.
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.catchup_poster);
        image.setImageDrawable(drawable);
    }

    private void bindCommon(OfferGroup item)
    {
        title.setText(item.title);
        Offer offer = item.offer;
        // Gifts and groups without an offer show an empty price; otherwise the pattern gets the
        // offer price and the short name of its period type.
        if (offer != null && !item.isGift()) {
            String priceText;
            priceText = String.format(showcaseLabels.getPriceFormat(), offer.price, offer.period.type.getShortPeriod());
            price.setText(priceText);
        } else {
            price.setText("");
        }
        if (item.isGift()) {
            freeContent.setBackgroundResource(R.drawable.rounded_yellow_bg);
            freeContent.setTextColor(showcaseLabels.getFreeColor());
            freeContent.setVisibility(View.VISIBLE);
        } else {
            freeContent.setVisibility(View.GONE);
        }
        connectionStatus.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
        pack.setVisibility(View.GONE);
    }
}
