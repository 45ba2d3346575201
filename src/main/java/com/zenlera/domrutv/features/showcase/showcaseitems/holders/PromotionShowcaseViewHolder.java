/*
 * Shows a promotion banner. bind clears the old controller, builds a poster URL from the poster
 * and the target view, and loads it through Fresco with a monitoring tag.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.net.Uri;
import android.view.View;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.RatedItemExtra;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PromotionShowcaseViewHolder extends InjectableViewHolder<RatedItemExtra>
{

    @InjectView(R.id.image) SimpleDraweeView image;

    public PromotionShowcaseViewHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void onRecycled()
    {
        image.setController(null);
    }

    public void bind(RatedItemExtra item)
    {
        image.setController(null);
        // Unlike the URL builders in the other holders, this one also receives the image view.
        String url = AppUtils.ImageUrls.buildImageUrlForSimpleView(item.getPoster(), image);
        // A null URL tags the item id instead and clears the image so no old banner remains.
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
