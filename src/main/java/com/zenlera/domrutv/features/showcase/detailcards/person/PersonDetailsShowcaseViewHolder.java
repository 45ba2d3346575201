/*
 * Binds a RoleList into a person card showing the name and a poster image. The poster is shown
 * only when an image URL can be built. The detail-block loading trace is stopped once a bound
 * person has a description.
 */
package com.zenlera.domrutv.features.showcase.detailcards.person;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.RoleList;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.ShowcaseViewHolder;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonDetailsShowcaseViewHolder extends ShowcaseViewHolder<RoleList> {

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.image)
    SimpleDraweeView image;

    public PersonDetailsShowcaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(RoleList model) {

        name.setText(model.title);
        // The image is hidden first, so a recycled card never keeps showing an earlier person's
        // image when no URL can be built.
        image.setVisibility(View.GONE);
        String url = AppUtils.ImageUrls.buildImageUrlForSimpleView(model.getPoster(), image);
        if (url != null) {
            ImageLoadingMonitor.putRequestTag(url, "ASSET_POSTER");
            image.setImageURI(Uri.parse(url));
            image.setVisibility(View.VISIBLE);
        } else {
            // With no URL, the monitor tag is keyed by the person's id instead. The image is
            // cleared and the view stays hidden.
            ImageLoadingMonitor.putRequestTag(model.id, "ASSET_POSTER");
            image.setImageURI((Uri) null);
        }

        if (!StringUtils.isEmpty(model.description)) {
            Context ctx = itemView.getContext();
            PerformanceMonitor.stopTrace("screen.detailBlock.metric",
                    new ScreenLoadingTimeMonitoringEvent("block.personDetails.metric", ctx));
        }
    }
}
