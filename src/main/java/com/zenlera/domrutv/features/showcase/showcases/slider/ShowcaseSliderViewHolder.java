/*
 * Shows one banner of a slider and reports clicks on it. bind loads the banner image of a
 * MediaItem through a preset URL builder and tags the request for ImageLoadingMonitor. It also
 * sets a click handler that logs an analytics event and then forwards the item, with the holder's
 * showcase, to the item click listener.
 */
package com.zenlera.domrutv.features.showcase.showcases.slider;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.ui.showcase.OnShowcaseItemClickListener;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShowcaseSliderViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.image)
    SimpleDraweeView image;

    /**
     * Used only to log banner clicks.
     */
    private AnalyticsTracker analyticsTracker;
    private OnShowcaseItemClickListener listener;
    private Showcase2 showcase;

    public ShowcaseSliderViewHolder(View itemView, OnShowcaseItemClickListener listener, AnalyticsTracker analyticsTracker, Showcase2 showcase) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.listener = listener;
        this.analyticsTracker = analyticsTracker;
        this.showcase = showcase;
    }

    public void bind(ContentBase item) {
        // An item that is not a MediaItem gets no image update here, only the click handler.
        if(item instanceof MediaItem) {
            String imageUrl = AppUtils.imageUrls.buildImageUrlPresetE(((MediaItem) item).getBanner());
            if((imageUrl != null)) {
                ImageLoadingMonitor.putRequestTag(imageUrl, "ASSET_POSTER");
                image.setImageURI(Uri.parse(imageUrl));
            } else {
                ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
                image.setImageURI((Uri) null);
            }
        }
        // Set again on every bind, so the click reports the item now shown.
        itemView.setOnClickListener((v) -> onItemClick(item, v));
    }

    private void onItemClick(ContentBase item, View v) {
        analyticsTracker.trackEvent("ShowcaseSliderViewHolder", "Banner click");
        // This holder always passes null as the third argument.
        listener.onShowcaseItemClick(showcase,item, null);
    }

}
