/*
 * Binds a purchasable item in a showcase details panel. Besides the inherited details, it picks
 * the main action button label from the item's enabled and offer state, shows the first offer's
 * provider badge, shows a notice when the first movie offer needs a subscription, and toggles the
 * HD badge and the strip grouping HD, age and rating badges. bindItem drives these steps in a
 * fixed order. Tapping the notice hands the offer's root title to the URL handler given at
 * construction, and labels and formats come from the RentSnippet shared with the parent.
 */
package com.zenlera.domrutv.features.showcase;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.utils.HlsUtils;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.snippets.RentSnippet;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class BaseShowcaseVodDetailsViewHolder<T extends PurchasableContent> extends BaseShowcaseEpgDetailsViewHolder<T> {
    @InjectView(R.id.button_buy)
    protected Button actionButton;

    @InjectView(R.id.show_variants)
    protected Button variantButton;

    @InjectView(R.id.provider_image)
    SimpleDraweeView providerImage;
    @InjectView(R.id.subscription_text)
    TextView subscriptionText;
    @InjectView(R.id.subscription_info)
    LinearLayout subscriptionInfo;

    @InjectView(R.id.hd)
    ImageView hd;

    @InjectView(R.id.container_age_quality_score)
    ViewGroup containerAgeQualityScore;

    private final RentSnippet rentSnippet;
    private BaseShowcaseRenderer.UrlHandler urlHandler;

    /**
     * Set by bindActionButton only when the item is not enabled and has no active offer: EST when
     * the cheapest offer's type is EST, TVOD for any other type. Other branches leave the value
     * from an earlier bind.
     */
    protected PurchaseType purchaseType;

    public BaseShowcaseVodDetailsViewHolder(View view, BaseShowcaseRenderer.UrlHandler urlHandler, RentSnippet rentSnippet) {
        super(view, rentSnippet);

        this.urlHandler = urlHandler;
        this.rentSnippet = rentSnippet;
    }

    public BaseShowcaseRenderer.UrlHandler getUrlHandler() {
        return urlHandler;
    }

    @Override
    public void bindItem(T content) {
        // The listener captures this content, so rebinding a recycled holder replaces it with a
        // link for the new item.
        if (subscriptionInfo != null) {
            subscriptionInfo.setOnClickListener(v -> openSubscriptionLink(content, v));
        }

        super.bindItem(content);

        // updateAgeQualityContainer must run after updateHdBadge and the parent bind, because it
        // reads the visibility those leave on the HD, age and rating views.
        bindActionButton(content);
        updateHdBadge(content);
        updateAgeQualityContainer();
    }

    /**
     * Opens the root title of the first movie offer found for the content; nothing happens when no
     * offer is found or the title is empty.
     */
    private void openSubscriptionLink(PurchasableContent content, View v) {
        final Offer movie = HlsUtils.showcaseItemFilter.findFirstMovie(content);

        if (movie != null) {
            final String rootUrn = movie.getRootTitle();
            if (!StringUtils.isEmpty(rootUrn)) {
                urlHandler.open(rootUrn);
            }
        }
    }

    protected void showActionButtons(T content) {
        actionButton.setVisibility(View.VISIBLE);
        variantButton.setVisibility(View.VISIBLE);
        playTrailer.setVisibility(content.getTrailer() == null ? View.GONE : View.VISIBLE);
        favoriteButton.setVisibility(View.VISIBLE);
    }

    protected void hideActionButtons(T content) {
        actionButton.setVisibility(View.GONE);
        variantButton.setVisibility(View.GONE);
        playTrailer.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
    }

    /**
     * Enabled content shows the watch label; content with offers shows the subscribe label if one
     * is active, otherwise a buy or rent label with the cheapest price; content with no offers
     * hides the button. The variant button starts hidden and reappears only when the item has both
     * EST and TVOD offers.
     */
    private void bindActionButton(T content) {
        variantButton.setVisibility(View.GONE);
        if (content.isEnabled()) {
            actionButton.setText(rentSnippet.getWatchText());
            actionButton.setVisibility(View.VISIBLE);
        } else if (content.hasOffers()) {
            actionButton.setVisibility(View.VISIBLE);

            if (content.hasActiveOffer()) {
                bindProviderBadge(content);
                actionButton.setText(rentSnippet.getMakeSubscriptionText());
            } else {
                Offer cheapest = Offer.getCheapest(content);
                if (cheapest.ivod.type == PurchaseType.EST) {
                    // String.format fills the snippet's placeholder with cheapest.price, so a
                    // price of 199 and a format such as "Buy for %s" gives "Buy for 199".
                    actionButton.setText(String.format(rentSnippet.getBuyForText(), cheapest.price));
                    purchaseType = PurchaseType.EST;
                } else {
                    actionButton.setText(String.format(rentSnippet.getRentForText(), cheapest.price));
                    purchaseType = PurchaseType.TVOD;
                }

                if (HlsUtils.showcaseItemFilter.hasEstAndTvod(content)) {
                    variantButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }

        // Runs on every branch, so the badge and subscription notice are refreshed even for
        // enabled content or content without offers.
        bindProviderBadge(content);
    }

    /**
     * Shows the badge of the first offer from Offer.getOffers; with no offers, or when no URL can
     * be built from its badge, the noise background is shown instead. The load monitor tags the
     * request by URL, or by content id when there is none.
     */
    private void bindProviderBadge(T content) {
        final List<Offer> offers = Offer.getOffers(content);

        if (offers == null || offers.isEmpty()) {
            providerImage.setImageResource(R.drawable.bg_noise);
        } else {
            final Offer offer = offers.get(0);
            String imageUrl = AppUtils.imageUrls.buildImageUrlPresetD(offer.getBadge());

            if (imageUrl != null) {
                ImageLoadingMonitor.putRequestTag(imageUrl, "OTHER");
                providerImage.setImageURI(Uri.parse(imageUrl));
            } else {
                ImageLoadingMonitor.putRequestTag(content.id, "OTHER");
                providerImage.setImageResource(R.drawable.bg_noise);
            }
        }

        bindSubscriptionNotice(content);
    }

    /**
     * Shows the notice only when the first movie offer is of type SVOD and its root title is
     * non-empty. A non-SVOD movie hides it at once; with no movie, rootName stays empty and it is
     * hidden too. Example: an SVOD offer with root title "X" fills the subscription-required
     * format with "X".
     */
    private void bindSubscriptionNotice(T content) {
        final Offer movie = HlsUtils.showcaseItemFilter.findFirstMovie(content);
        String rootName = "";
        if (movie != null) {
            final boolean isSubscriptionOffer = (movie.ivod.type == PurchaseType.SVOD);
            if (!isSubscriptionOffer) {
                subscriptionInfo.setVisibility(View.GONE);
                return;
            }
            rootName = movie.root.title;
        }

        if (rootName.isEmpty()) {
            subscriptionInfo.setVisibility(View.GONE);
        } else {
            subscriptionInfo.setVisibility(View.VISIBLE);
            subscriptionText.setText(String.format(rentSnippet.getSubscriptionRequiredText(), rootName));
        }
    }

    private void updateHdBadge(T content) {
        // The HD badge follows getOfferStatus alone: true shows it, false removes it from the
        // layout.
        hd.setVisibility(content.getOfferStatus() ? View.VISIBLE : View.GONE);
    }

    /**
     * The strip is hidden only when all four badges inside it are hidden, so an empty strip takes
     * no space; HD gone but age rating visible keeps it shown.
     */
    private void updateAgeQualityContainer() {
        final boolean isVisible = hd.getVisibility() == View.VISIBLE
                || ageRating.getVisibility() == View.VISIBLE
                || ratingImdbContainer.getVisibility() == View.VISIBLE
                || ratingKpContainer.getVisibility() == View.VISIBLE;

        containerAgeQualityScore.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }
}
