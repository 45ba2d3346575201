/*
 * Draws a channel tile that pairs the channel logo, number and HD badge with the poster, title,
 * time and progress of one catchup broadcast. The constructor injects the views and copies the
 * logo size, corner radius and fallback color from the snippet config. bind then loads both
 * images, paints a rounded background from the channel's color and delegates the time and progress
 * display. Each image request is tagged for monitoring by its URL, or by an id when no URL can be
 * built.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.ChannelItem;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.features.showcase.snippets.ChannelLogoSnippet;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.ui.viewholders.ProgramProgressHelper;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelScheduleShowcaseViewHolder extends InjectableViewHolder<ChannelItem> {

    private final ChannelLogoSnippet config;

    /**
     * Holds the config's corner radius; it is passed as the radius argument of each
     * RoundedColorDrawable.
     */
    private final int backgroundColor;
    /**
     * Used when the channel has no background color or its color fails to parse.
     */
    private final int fallbackColor;
    private int imageHeight;

    @InjectView(R.id.image) SimpleDraweeView image;
    @InjectView(R.id.background) ImageView background;
    @InjectView(R.id.number) TextView number;
    @InjectView(R.id.channel_name) TextView channelName;
    @InjectView(R.id.quality) ImageView quality;
    @InjectView(R.id.gift) ImageView gift;
    @InjectView(R.id.preview) SimpleDraweeView preview;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.time) TextView time;
    @InjectView(R.id.progress) ProgressBar progressBar;

    private int imageWidth;

    public ChannelScheduleShowcaseViewHolder(View view, ChannelLogoSnippet config) {
        super(view);
        this.config = config;
        // The fields are injected here because bind and onRecycled use them directly.
        ButterKnife.inject(this, view);
        imageWidth = config.getLogoWidth();
        imageHeight = config.getLogoHeight();
        backgroundColor = config.getCornerRadius();
        fallbackColor = config.getBackgroundColor();
    }

    @Override
    public void onRecycled() {
        // Detaching both controllers lets a reused row drop the previous logo and poster requests.
        image.setController(null);
        preview.setController(null);
    }

    public void bind(ChannelItem item) {
        number.setText(String.valueOf(item.channel.getEpgChannelId()));
        channelName.setText(item.channel.title);
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
        // HD and non-HD channels.
        quality.setVisibility(item.channel.isHd() ? View.VISIBLE : View.INVISIBLE);
        gift.setVisibility(View.GONE);
        String imageUrl = AppUtils.ResourceImageUrls.getResourceImageUrlDefaultScale(item.channel.getTilePictureResource(), imageWidth, imageHeight);
        if (imageUrl != null) {
            ImageLoadingMonitor.putRequestTag(imageUrl, "CHANNEL_POSTER");
            image.setImageURI(Uri.parse(imageUrl));
        } else {
            // Without a URL the tag falls back to the channel id and the image is cleared, so a
            // reused row shows no stale logo.
            ImageLoadingMonitor.putRequestTag(item.channel.id, "CHANNEL_POSTER");
            image.setImageURI((Uri) null);
        }

        String previewImageUrl = AppUtils.ImageUrls.buildImageUrlPresetC(item.catchup.payload.getPoster());
        if (previewImageUrl != null) {
            preview.setImageURI(Uri.parse(previewImageUrl));
            ImageLoadingMonitor.putRequestTag(previewImageUrl, "ASSET_POSTER");
        } else {
            preview.setImageURI((Uri) null);
            ImageLoadingMonitor.putRequestTag(item.catchup.id, "ASSET_POSTER");
        }

        bindBackground(item.channel);
        bindProgram(item.catchup);
    }

    private void bindBackground(Channel channel) {
        // An empty value and a parse failure both end up as a rounded drawable in fallbackColor.
        if (TextUtils.isEmpty(channel.posterBackground)) {
            background.setImageDrawable(new RoundedColorDrawable(backgroundColor, fallbackColor));
        } else {
            int color = fallbackColor;
            try {
                color = AppUtils.ColorParser.parseColor(channel.posterBackground);
            } catch (Exception e) {
                // The error is logged and color keeps its fallbackColor value.
                Logger.tag("ShowCaseViewHolder").error(CallSite.capture(), e, "error parsing color");
            }
            background.setImageDrawable(new RoundedColorDrawable(backgroundColor, color));
        }
    }

    private void bindProgram(Broadcast program) {
        ProgramProgressHelper.bindProgram(program, itemView.getResources(), time, progressBar);
        title.setText(program.payload.title);
    }

    @Override
    public View getContentView() {
        return image;
    }
}
