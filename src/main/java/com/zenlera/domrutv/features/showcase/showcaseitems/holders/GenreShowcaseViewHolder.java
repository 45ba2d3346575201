/*
 * Shows a genre poster in a list row. The constructor injects the image view. bind turns the
 * item's poster into a URL, tags that request for image-load monitoring and hands it to the Fresco
 * view.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.catalog.BundleItem;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class GenreShowcaseViewHolder extends InjectableViewHolder<BundleItem>
{

    @InjectView(R.id.image) SimpleDraweeView image;

    public GenreShowcaseViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void onRecycled()
    {
    }

    public void bind(BundleItem item)
    {
        // A null URL from the builder leads to the fallback branch, which tags the item id instead
        // and clears the image.
        String url = AppUtils.ImageUrls.buildGenrePosterUrl(item.getPoster());
        if (url != null) {
            ImageLoadingMonitor.putRequestTag(url, "ASSET_POSTER");
            image.setImageURI(Uri.parse(url));
        } else {
            ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
            image.setImageURI((Uri) null);
        }
    }

    @Override
    public View getContentView()
    {
        return image;
    }
}
