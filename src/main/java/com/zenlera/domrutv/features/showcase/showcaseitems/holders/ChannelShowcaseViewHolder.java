/*
 * Draws a channel tile with a name, number, HD badge, access overlay, background color and logo.
 * The constructor injects the views, reads the fallback color from the config and loads the HD
 * icon once. bind then sets every part from one Content item, picking the overlay from the item's
 * access flags.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.FormatException;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.Content;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.features.showcase.snippets.LightGrayBackgroundSnippet;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelShowcaseViewHolder extends InjectableViewHolder<Content> {

    private final int fallbackColor;
    private final LightGrayBackgroundSnippet config;
    @InjectView(R.id.channel_name) TextView name;
    @InjectView(R.id.number) TextView number;
    @InjectView(R.id.quality) ImageView quality;
    @InjectView(R.id.channel_bg) SimpleDraweeView channelBg;
    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.channel_overlay) ImageView channel_overlay;
    @InjectView(R.id.channel_lock) View channelLock;
    /**
     * Loaded once per holder and reused on each HD bind.
     */
    private Drawable hdIcon;

    public ChannelShowcaseViewHolder(View itemView, LightGrayBackgroundSnippet config) {
        super(itemView);
        this.config = config;
        ButterKnife.inject(this, itemView);
        fallbackColor = config.getBackgroundColor();
        hdIcon = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_hd_rect);
    }

    @Override
    public void onRecycled() {
        // Only the logo's controller is detached; channelBg keeps whatever it had.
        image.setController(null);
    }

    public void bind(Content content) {
        boolean isHd = content.isHd();

        name.setText(content.title);
        number.setText(String.valueOf(content.channelNumber));
        if (isHd) {
            quality.setVisibility(View.VISIBLE);
            quality.setImageDrawable(hdIcon);
        } else {
            // INVISIBLE keeps the badge's space, so the text does not shift.
            quality.setVisibility(View.INVISIBLE);
        }
        // Recorded or enabled content gets either the adult or the parental-control overlay with
        // the lock, adult taking priority, or no overlay at all. Other content gets the buy
        // overlay and the lock.
        if (content.isRecorded() || content.isEnabled()) {
            if (content.isAdult()) {
                channel_overlay.setImageResource(R.drawable.ic_chanel_adult);
                channelLock.setVisibility(View.VISIBLE);
            }
            else if (content.isWatched()) {
                channel_overlay.setImageResource(R.drawable.ic_chanel_parental_control);
                channelLock.setVisibility(View.VISIBLE);
            } else {
                // Clearing the drawable, not the visibility, is what hides the overlay here.
                channel_overlay.setImageDrawable(null);
                channelLock.setVisibility(View.GONE);
            }
        } else {
            channelLock.setVisibility(View.VISIBLE);
            channel_overlay.setVisibility(View.VISIBLE);
            channel_overlay.setImageResource(R.drawable.ic_chanel_buy);
        }
        // A style color that parses becomes the background; a missing style or a FormatException
        // falls back to fallbackColor.
        if (content.style != null) {
            try {
                channelBg.setBackgroundColor(AppUtils.ColorParser.parseColor(content.style.backgroundColor));
            } catch (FormatException e) {
                channelBg.setBackgroundColor(fallbackColor);
            }
        } else {
            channelBg.setBackgroundColor(fallbackColor);
        }

        // The logo URL uses preset I. Without a URL the monitor is tagged with the content id and
        // the image is cleared.
        String imageUrl = AppUtils.ImageUrls.buildImageUrlPresetI(content.getLogo());
        if (imageUrl != null) {
            ImageLoadingMonitor.putRequestTag(imageUrl, "CHANNEL_POSTER");
            image.setImageURI(Uri.parse(imageUrl));
        } else {
            ImageLoadingMonitor.putRequestTag(content.id, "CHANNEL_POSTER");
            image.setImageURI((Uri) null);
        }
    }

    /**
     * The logo image is the view returned as this holder's content view.
     */
    @Override
    public View getContentView() {
        return image;
    }
}
