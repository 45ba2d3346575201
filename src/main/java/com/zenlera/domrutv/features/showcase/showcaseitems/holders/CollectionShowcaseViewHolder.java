/*
 * Shows one offered content item as a poster image, loaded from a preset B URL and tagged for
 * image-load monitoring.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.net.Uri;
import android.view.View;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.OfferedContent;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollectionShowcaseViewHolder extends InjectableViewHolder<OfferedContent> {

    @InjectView(R.id.image) SimpleDraweeView image;

    public CollectionShowcaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycled() {
        // Detaches the poster controller when the holder is recycled.
        image.setController(null);
    }

    public void bind(OfferedContent content) {
        // Detaching the old controller first drops any request left from the item bound before.
        image.setController(null);

        String imageUrl = AppUtils.ImageUrls.buildImageUrlPresetB(content.getPoster());
        if (imageUrl != null) {
            ImageLoadingMonitor.putRequestTag(imageUrl, "ASSET_POSTER");
            image.setImageURI(Uri.parse(imageUrl));
        } else {
            // With no URL the monitor tag falls back to the content id and the image is cleared.
            ImageLoadingMonitor.putRequestTag(content.id, "ASSET_POSTER");
            image.setImageURI((Uri) null);
        }
    }

    @Override
    public View getContentView() {
        return image;
    }
}
