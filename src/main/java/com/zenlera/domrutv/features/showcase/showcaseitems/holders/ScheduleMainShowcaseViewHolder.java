/*
 * Shows one Broadcast on a schedule card: the programme title, the channel name and number when
 * global info exists, a poster, and the time plus progress through ProgramProgressHelper. Image
 * loads are tagged in ImageLoadingMonitor by URL, or by item id when no URL can be built.
 * onRecycled detaches the image controller, and getContentView exposes the image view.
 */
package com.zenlera.domrutv.features.showcase.showcaseitems.holders;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.viewholders.InjectableViewHolder;
import com.zenlera.domrutv.ui.viewholders.ProgramProgressHelper;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScheduleMainShowcaseViewHolder extends InjectableViewHolder<Broadcast> {

    @InjectView(R.id.title)
    TextView scheduleTitle;
    @InjectView(R.id.image)
    SimpleDraweeView scheduleImage;
    @InjectView(R.id.channel_name)
    TextView scheduleChannel;
    @InjectView(R.id.number)
    TextView scheduleChannelId;
    @InjectView(R.id.time)
    TextView scheduleTime;
    @InjectView(R.id.progress)
    ProgressBar progressBar;

    public ScheduleMainShowcaseViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void onRecycled() {
        scheduleImage.setController(null);
    }

    public void bind(Broadcast item) {
        scheduleTitle.setText(item.payload.title);
        // Without global info, both channel fields get empty strings, so a reused card drops the
        // previous channel.
        if (item.hasGlobalInfo()) {
            scheduleChannel.setText(item.getGlobalTitle());
            // String.valueOf turns the id into text first. An int passed straight to
            // TextView.setText would be read as a resource id.
            scheduleChannelId.setText(String.valueOf(item.getGlobalId()));
        } else {
            scheduleChannel.setText("");
            scheduleChannelId.setText("");
        }
        String posterUrl = AppUtils.ImageUrls.buildImageUrl(item.payload.getPoster());
        if (posterUrl != null) {
            ImageLoadingMonitor.putRequestTag(posterUrl, "ASSET_POSTER");
            scheduleImage.setImageURI(Uri.parse(posterUrl));
        } else {
            ImageLoadingMonitor.putRequestTag(item.id, "ASSET_POSTER");
            scheduleImage.setImageURI((Uri) null);
        }
        Resources resources = itemView.getResources();
        // The helper gets the resources, the time view and the progress bar, and fills both views
        // from the broadcast.
        ProgramProgressHelper.bindProgram(item, resources, scheduleTime, progressBar);
    }

    @Override
    public View getContentView() {
        return scheduleImage;
    }

}
