/*
 * Renders an offer group in the profile list with a switch showing whether it is enabled. bind
 * fills title, price and availability period, decides whether the switch reacts to touches and
 * picks the image. Catchup and watch-everywhere groups get bundled drawables; other groups get a
 * poster URL tagged for image monitoring. Only a paid offer with no expiry date makes the switch
 * interactive, and its release is reported to the listener with the adapter position.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.utils.DateUtils2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.snippets.AvailabilitySnippet;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.showcase.OnShowcaseEventListener;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProfilePackageViewHolder extends InjectableViewHolder<OfferGroup>
{

    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.price) TextView price;
    @InjectView(R.id.connection_status) Switch connectionStatus;
    @InjectView(R.id.period) TextView period;
    @InjectView(R.id.free_content) TextView freeContent;
    private final AvailabilitySnippet formats;
    private OnShowcaseEventListener listener;

    public ProfilePackageViewHolder(View itemView, OnShowcaseEventListener listener, AvailabilitySnippet formats)
    {
        super(itemView);
        this.listener = listener;
        this.formats = formats;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bind(OfferGroup item)
    {
        title.setText(item.title);
        // Every bind starts in the locked state: not clickable, half transparent and with a touch
        // listener that swallows input, because a reused row may have been unlocked before.
        connectionStatus.setClickable(false);
        connectionStatus.setChecked(item.isEnabled());
        connectionStatus.setAlpha(0.5f);
        connectionStatus.setOnTouchListener((v, event) -> ignoreTouch(v, event));
        // Gifts and groups without an offer get no price and no period; for paid offers the
        // pattern takes the price and the short period name.
        if (item.hasOffer() && !item.isGift()) {
            String priceText;
            priceText = String.format(formats.getPeriodPriceText(), item.offer.price, item.offer.period.type.getShortPeriod());
            price.setText(priceText);
            // An offer with an expiry date stays locked and shows its end as day and month; only
            // an open-ended offer unlocks the switch.
            if (item.offer.expireDate != null) {
                this.period.setText(String.format(formats.getAvailableToText(),
                        DateUtils2.formatDayMonth(item.offer.expireDate.getTime())));
                this.period.setVisibility(View.VISIBLE);
            } else {
                this.period.setVisibility(View.GONE);
                connectionStatus.setClickable(true);
                connectionStatus.setAlpha(1.0f);
                connectionStatus.setChecked(item.isEnabled());
                // The lambda captures this item, so the locked default set at the top of bind
                // replaces it before the row shows another item.
                connectionStatus.setOnTouchListener((v, event) -> onConnectionTouch(item, v, event));
            }
        } else {
            price.setText(null);
            this.period.setVisibility(View.GONE);
        }
        // These two types use bundled images. Gift badge and price visibility are reset here and
        // follow the gift state only in the other branch.
        freeContent.setVisibility(View.GONE);
        price.setVisibility(View.VISIBLE);
        if (item instanceof CatchupAction) {
            image.setImageResource(R.drawable.catchup_poster);
        } else if (item instanceof WatchEveryWhereBundle) {
            image.setImageResource(R.drawable.see_everywhere_image);
        } else {
            // Other groups load their poster by URL; a null URL tags the item id and clears the
            // image.
            String url = AppUtils.ImageUrls.buildProfilePosterUrl(item.getPoster());
            if (url != null) {
                ImageLoadingMonitor.putRequestTag(url, "ASSET_POSTER");
                image.setImageURI(Uri.parse(url));
            } else {
                ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
                image.setImageURI((Uri) null);
            }
            // Gifts swap the price for a yellow badge drawn with the black color from the snippet.
            if (item.isGift()) {
                freeContent.setBackgroundResource(R.drawable.rounded_yellow_bg);
                freeContent.setTextColor(formats.getBlackColor());
                freeContent.setVisibility(View.VISIBLE);
                price.setVisibility(View.GONE);
            } else {
                freeContent.setVisibility(View.GONE);
                price.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean onConnectionTouch(OfferGroup item, View v, MotionEvent event)
    {
        // Only ACTION_UP reports a change; returning true for every event keeps the Switch from
        // handling the touch, so it does not toggle itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Passes the opposite of the current checked value as the requested state, along with
            // this row's adapter position.
            listener.onSubItemChanged(item, getAdapterPosition(), !connectionStatus.isChecked());
        }
        return true;
    }

    @Override
    public View getContentView()
    {
        return image;
    }

    // Consumes every touch so the switch cannot be toggled by the user
    private static boolean ignoreTouch(View v, MotionEvent event)
    {
        return true;
    }

    @Override
    public void onRecycled()
    {
    }
}
