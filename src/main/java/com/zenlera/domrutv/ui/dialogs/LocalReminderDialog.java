/*
 * Reminder dialog that shows a schedule title and an optional poster, with play and close buttons.
 * The title and poster id travel through the fragment arguments from newInstance to onCreate, then
 * into the views in onCreateView. Button clicks reach the listener set through setListener, if
 * any.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.models.ImageAssetType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class LocalReminderDialog extends BaseDialog2 implements Injectable {


    @InjectView(R.id.image)
    SimpleDraweeView image;
    @InjectView(R.id.title)
    TextView title;
    LocalReminderListener listener;
    private String scheduleTitle;
    private long posterId;

    /**
     * A null title is stored as an empty string. Pass -1 as the poster id to show no image.
     */
    public static LocalReminderDialog newInstance(String schedule_title, long schedule_posterId) {
        LocalReminderDialog instance = new LocalReminderDialog();
        Bundle args = new Bundle();
        args.putString("scheduleTitleParam", schedule_title == null ? "" : schedule_title);
        args.putLong("schedulePosterId", schedule_posterId);
        instance.setArguments(args);
        return instance;
    }

    public void setListener(LocalReminderListener box) {
        this.listener = box;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the keys written in newInstance; both must stay in step.
        scheduleTitle = getArguments().getString("scheduleTitleParam");
        posterId = getArguments().getLong("schedulePosterId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.dialog_local_reminder_open, null);
        ButterKnife.inject(this, view);
        title.setText(scheduleTitle);
        // -1 marks "no poster". For example, an id of 42 builds a poster URL for the image view,
        // while -1 leaves the image unset.
        if (posterId != -1) {
            String url = AppUtils.ImageUrls.buildImageUrlForSimpleView(new ResourceRef(posterId, ImageAssetType.POSTER.toString()), image);
            image.setImageURI(Uri.parse(url));
        }
        return view;
    }

    @OnClick(R.id.button_play)
    void onPlay() {
        dismiss();
        if (listener != null) {
            listener.onPlayed();
        }
    }

    @OnClick(R.id.button_close)
    void onCancel() {
        // Tracking runs before the listener and dismissal. analyticsTracker must already be bound,
        // since it is used here without a null check.
        analyticsTracker.trackReminderClose();
        if (listener != null) {
            listener.onCancelled();
        }
        this.dismiss();
    }

    @Override
    public String getPageName() {
        return "LocalReminderDialog";
    }

    public interface LocalReminderListener {
        void onPlayed();
        void onCancelled();
    }

}
