/*
 * Shows the preferred poster of an offer group in a showcase row, loading it through Fresco and
 * tagging each request for image-load monitoring.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.net.Uri;
import android.view.View;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageShowcaseViewHolder extends InjectableViewHolder<OfferGroup>
{

    @InjectView(R.id.image) SimpleDraweeView image;

    public PackageShowcaseViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void onRecycled()
    {
        image.setController(null);
    }

    public void bind(OfferGroup item)
    {
        // Drops the previous controller before the new URI is set, the same step onRecycled
        // performs.
        image.setController(null);

        // Uses the preferred poster rather than the plain one; a null URL tags the item id and
        // clears the image instead.
        String url = AppUtils.ImageUrls.buildPosterUrl(item.getPreferredPoster());
        if (url != null) {
            ImageLoadingMonitor.putRequestTag(url, "ASSET_POSTER");
            image.setImageURI(Uri.parse(url));
        } else {
            ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
            image.setImageURI((Uri) null);
        }
    }
}
