/*
 * Shows a genre bundle as a detail card with its title and poster background.
 */
package com.zenlera.domrutv.features.showcase.detailcards.genre;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.BundleItem;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.showcase.ShowcaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class GenreDetailsViewHolder extends ShowcaseViewHolder<BundleItem> {

    @InjectView(R.id.poster) SimpleDraweeView image;
    @InjectView(R.id.genre_title) TextView title;

    public GenreDetailsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(BundleItem bundle) {
        // The base holder binds first, and then this method sets the title and loads the image
        // into the poster view.
        super.bindItem(bundle);
        title.setText(bundle.title);
        loadBackground(image, bundle);
        // The description is not displayed here. It only decides whether the detail-block trace is
        // stopped, and that trace is tagged as the genre block.
        if (!StringUtils.isEmpty(bundle.description)) {
            Context context = itemView.getContext();
            PerformanceMonitor.stopTrace("screen.detailBlock.metric", new ScreenLoadingTimeMonitoringEvent("block.genreDetails.metric", context));
        }
    }

}
