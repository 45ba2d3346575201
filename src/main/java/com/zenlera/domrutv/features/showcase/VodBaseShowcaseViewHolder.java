/*
 * Binds a purchasable item to a showcase card: poster and title under an adult filter, an optional
 * gift or free caption, an optional status line, a progress bar and a transition name.
 * bindWithAdultFilter is the entry point; it picks one of three poster paths, then the caption,
 * whose visibility decides what the status line shows. Colors and texts come from the
 * MovieMainPresenter given at construction, and the poster view is reported as the content view.
 */
package com.zenlera.domrutv.features.showcase;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.models.AvailabilityState;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.showcase.snippets.MovieMainPresenter;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.ui.viewholders.ProgramProgressHelper;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class VodBaseShowcaseViewHolder<T extends PurchasableContent> extends InjectableViewHolder<T> {

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.image)
    SimpleDraweeView image;
    @InjectView(R.id.progress)
    ProgressBar progressBar;

    @Optional
    @InjectView(R.id.status_icon)
    ImageView statusIcon;
    @Optional
    @InjectView(R.id.status_text)
    TextView statusText;
    @Optional
    @InjectView(R.id.free_content)
    TextView freeContent;

    private final int placeholderColor;
    private final MovieMainPresenter styles;
    private Drawable favoriteIcon;

    public VodBaseShowcaseViewHolder(View itemView, MovieMainPresenter styles) {
        super(itemView);
        this.styles = styles;
        placeholderColor = styles.getPlaceholderColor();
        // The favorite drawable is loaded once per holder and reused on every bind that shows the
        // favorite status.
        favoriteIcon = ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_favorite_on);
    }

    @Override
    public void onRecycled() {
        // Setting a null controller detaches the current image request, so the recycled card holds
        // no reference to the previous poster.
        image.setController(null);
    }

    /**
     * SHOW_ADULT or a non-adult item shows the real poster; an adult item under HIDE_ADULT keeps
     * its title over a block image; any other mode also replaces the title with a placeholder.
     */
    public void bindWithAdultFilter(final T content, AdultFilterMode2 mode) {
        if ((mode == AdultFilterMode2.SHOW_ADULT) || (!content.isAdult())) {
            bindAsset(content);
        } else {
            if (mode == AdultFilterMode2.HIDE_ADULT) {
                bindAdultAsset(content);
            } else {
                bindAdultPlaceholder();
            }
        }

        // Records whether a gift or free caption is shown, since the status line must stay empty
        // when it is.
        boolean freeContentCaptionVisible = false;

        if (freeContent != null) {
            // GIFT and FREE share the caption view but differ in text, background and text color;
            // any other state hides it.
            if (content.availableState.type == AvailabilityState.GIFT) {
                freeContent.setText(styles.getGiftText());
                freeContent.setVisibility(View.VISIBLE);
                freeContent.setBackgroundResource(R.drawable.rounded_yellow_bg);
                freeContent.setTextColor(styles.getGiftTextColor());
                freeContentCaptionVisible = true;
            } else if (content.availableState.type == AvailabilityState.FREE) {
                freeContent.setText(styles.getFreeText());
                freeContent.setVisibility(View.VISIBLE);
                freeContent.setBackgroundResource(R.drawable.rounded_pink_bg);
                freeContent.setTextColor(styles.getFreeTextColor());
                freeContentCaptionVisible = true;
            } else {
                freeContent.setVisibility(View.GONE);
            }
        }

        // Priority: a visible caption clears the line, then the available-to-watch text, then the
        // favorite icon with its text; otherwise both are cleared. Nothing runs unless both views
        // exist in the layout.
        if ((statusIcon != null) && (statusText != null)) {
            if (freeContentCaptionVisible) {
                statusIcon.setVisibility(View.GONE);
                statusText.setText("");
            } else if (content.isAvailableToWatch()) {
                statusIcon.setVisibility(View.GONE);
                statusText.setText(styles.getAvailableStatusText());
            } else if (content.isFavorite2()) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageDrawable(favoriteIcon);
                statusText.setText(styles.getFavoriteStatusText());
            } else {
                statusIcon.setVisibility(View.GONE);
                statusText.setText("");
            }
        }

        // Progress and transition name are set on every path, adult ones included; using the
        // content urn as transition name lets a shared-element transition match this poster.
        ProgramProgressHelper.bindProgress(content, progressBar);

        ViewCompat.setTransitionName(image, content.urn);
    }

    private void bindAsset(final DetailedContent content) {
        title.setText(content.title);

        // A null URL clears the image and tags the request by content id; CENTER_CROP is set only
        // for a real poster, so the null path keeps whatever scale type an earlier bind left.
        String imageUrl = AppUtils.imageUrls.buildImageUrlDefault(content.getPoster());
        if (imageUrl != null) {
            ImageLoadingMonitor.putRequestTag(imageUrl, "ASSET_POSTER");
            image.setImageURI(Uri.parse(imageUrl));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            ImageLoadingMonitor.putRequestTag(content.id, "ASSET_POSTER");
            image.setImageURI((Uri) null);
        }
    }

    private void bindAdultAsset(final DetailedContent content) {
        title.setText(content.title);
        // The placeholder color fills the space around the block image, which CENTER draws
        // unscaled.
        image.setBackgroundColor(placeholderColor);
        image.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.adult_block));
        image.setScaleType(ImageView.ScaleType.CENTER);
    }

    private void bindAdultPlaceholder() {
        title.setText(styles.getAdultPlaceholderTitle());
        image.setBackgroundColor(placeholderColor);
        image.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.adult_block));
        image.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public View getContentView() {
        return image;
    }
}
