/*
 * Base holder for showcase rows that display one content item. The constructor injects annotated
 * views, and bindFirstItem passes the row's first item to bindItem, which does nothing here and is
 * meant to be overridden by subclasses. loadBackground is a shared helper that sets a background
 * image sized to the view's width.
 */
package com.zenlera.domrutv.features.showcase;

import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.viewholders.ActionViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShowcaseViewHolder<T extends ContentBase> extends ActionViewHolder {
    public ShowcaseViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }

    public void bindItem(T item) {

    }

    @Override
    public void onRecycled() {

    }

    /**
     * The row's items must be of type T: the cast is unchecked, so a mismatch only surfaces inside
     * the subclass's bindItem. Null or empty items skip binding and leave the views as they were.
     */
    public void bindFirstItem(Showcase2 showcase) {
        if (!CollectionUtils.isNullOrEmpty(showcase.items)) {
            bindItem((T) showcase.items.get(0));
        }
    }

    /**
     * Builds a URL from the item's background for the view's current width. When none results, the
     * request is tagged by item id and the image cleared, so a recycled view does not keep the
     * previous background.
     */
    protected static void loadBackground(SimpleDraweeView backgroundView, MediaItem item) {
        String imageUrl = AppUtils.imageUrls.buildImageUrlForViewWidth(item.getBackground(), (View) backgroundView);
        if (imageUrl != null) {
            ImageLoadingMonitor.putRequestTag(imageUrl, "BACKGROUND");
            backgroundView.setImageURI(Uri.parse(imageUrl));
        } else {
            ImageLoadingMonitor.putRequestTag(item.id, "BACKGROUND");
            backgroundView.setImageURI((Uri) null);
        }
    }
}
