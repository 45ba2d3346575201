/*
 * Draws an Episode card with four parts: a label of season number and title, a progress bar, a
 * gift or free badge, and the poster. The number part of the label is tinted in the accent colour.
 * Colours and badge texts come from the GiftSnippet given to the constructor, which injects the
 * views before reading the accent colour. getContentView returns the poster view.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.models.AvailabilityState;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.features.showcase.snippets.GiftSnippet;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.ui.viewholders.ProgramProgressHelper;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

public class SeasonEpisodeShowcaseViewHolder extends InjectableViewHolder<Episode> {

    @InjectView(R.id.image)
    SimpleDraweeView image;
    @InjectView(R.id.serie_name)
    TextView serieName;
    @InjectView(R.id.free_content)
    TextView freeContent;
    @InjectView(R.id.progress)
    ProgressBar progressBar;

    private final int accentColor;
    private final GiftSnippet giftSnippet;

    public SeasonEpisodeShowcaseViewHolder(View itemView, GiftSnippet giftSnippet) {
        super(itemView);
        this.giftSnippet = giftSnippet;
        ButterKnife.inject(this, itemView);
        accentColor = giftSnippet.getAccentColor();
    }

    public void bind(Episode item) {
        // For season number 3 and title "Pilot", the prefix is "3. " and the label is "3. Pilot".
        // The span covers indices 0 to 3, so only "3. " is coloured.
        String preffix = String.format(Locale.getDefault(), "%s. ", item.season.number);
        String serieNameText = item.title;

        Spannable textSpan = new SpannableString(preffix.concat(serieNameText));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the prefix.
        textSpan.setSpan(new ForegroundColorSpan(accentColor), 0, preffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serieName.setText(textSpan);

        ProgramProgressHelper.bindProgress(item, progressBar);

        // The gift check comes first, so an episode that is both a gift and free gets the yellow
        // gift badge with black text.
        if (item.isGift()) {
            freeContent.setText(giftSnippet.getGiftText());
            freeContent.setVisibility(View.VISIBLE);
            freeContent.setBackgroundResource(R.drawable.rounded_yellow_bg);
            freeContent.setTextColor(giftSnippet.getBlackColor());
        } else if (item.availableState.type == AvailabilityState.FREE) {
            freeContent.setText(giftSnippet.getFreeContentText());
            freeContent.setVisibility(View.VISIBLE);
            freeContent.setBackgroundResource(R.drawable.rounded_pink_bg);
            freeContent.setTextColor(giftSnippet.getWhiteColor());
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE, so cards with and
            // without a badge line up the same.
            freeContent.setVisibility(View.INVISIBLE);
        }

        String posterUrl = AppUtils.ImageUrls.buildImageUrlForSimpleView(item.getPoster(), image);
        // The monitor is tagged with the poster URL when one is built. Otherwise it is tagged with
        // the episode id, and the image is cleared.
        if (posterUrl != null) {
            ImageLoadingMonitor.putRequestTag(posterUrl, "ASSET_POSTER");
            image.setImageURI(Uri.parse(posterUrl));
        } else {
            ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
            image.setImageURI(((Uri) null));
        }
    }

    @Override
    public void onRecycled() {

    }

    @Override
    public View getContentView() {
        return image;
    }

}
