/*
 * Shows a dialog for sending a link to the content in a ShareInfo to another of the user's
 * devices. newInstance puts the ShareInfo into the fragment arguments, and onCreate reads it back.
 * onCreateView binds the views, writes the title and start-time text, then subscribes to the
 * device list. Clicking a device stores its id in the ShareInfo and sends a share request. A
 * successful reply shows a toast and closes the dialog. The device subscription is kept so
 * onDestroy can release it.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.ShareInfo;
import com.zenlera.core.utils.TimeUtils;
import com.zenlera.domrutv.R;
import com.zenlera.core.utils.platform.Logger;

import rx.Subscription;

public class SharedDialogFragment extends DialogFragment {

    private static final String ARG_INFO = "info";

    @InjectView(R.id.devicesLayout)
    LinearLayout mDevicesLayout;
    @InjectView(R.id.notifyTitle)
    TextView mTitle;
    @InjectView(R.id.notifyDescription)
    TextView mDescription;

    /**
     * Set only from the arguments; stays null when the fragment was built without them.
     */
    private ShareInfo mShareInfo;
    private Subscription devSub;

    public static SharedDialogFragment newInstance(ShareInfo info) {
        SharedDialogFragment dialogFragment = new SharedDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_INFO, info);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mShareInfo = getArguments().getParcelable(ARG_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_shared, null);
        // Must run before fillView and addDevicesToView, because both use the bound fields, which
        // are null until injection.
        ButterKnife.inject(this, rootView);
        getDialog().setTitle("Отправка ссылки");

        fillView();
        addDevicesToView(mDevicesLayout);
        return rootView;
    }


    private void fillView() {
        // Without a ShareInfo, the title and description keep whatever text the layout gives them.
        if (mShareInfo != null) {
            mTitle.setText("На какое устройство отправить ссылку на \"" + mShareInfo.getTitle()+"\"");
            // Only a positive position counts as a resume point; zero or a negative value gets the
            // play-from-start text.
            if (mShareInfo.getPosition() > 0) {
                mDescription.setText("На выбранном устройстве просмотр начнется с текущего времени (" + TimeUtils.formatTimeToEnd(mShareInfo.getPosition()) + ")");
            } else {
                mDescription.setText("На выбранном устройстве просмотр начнется с начала");
            }
        }
    }


    /** Adds a button for every device except the current one; a click shares the link to that device. */
    private void addDevicesToView(LinearLayout layout) {
        // Each emission appends a separator and a button per device to layout without removing
        // earlier ones, so repeated emissions add to the list rather than replace it.
        devSub = ErCore.repos().devices().getData()
                .subscribe(devices -> {
                    Device currentDevice = devices.currentDevice();
                    for (final Device device : devices) {
                        // Device.equals decides which entry is skipped; a null currentDevice
                        // matches nothing, so every device gets a button.
                        if (!device.equals(currentDevice)) {
                            LinearLayout separator = getSeparator();
                            layout.addView(separator);
                            Button deviceView = inflateDeviceView();
                            deviceView.setText(device.getTitle());
                            deviceView.setOnClickListener(view -> {
                                        // The id goes into the dialog's single ShareInfo before
                                        // the request, so each request carries the device that was
                                        // clicked last.
                                        mShareInfo.setDeviceId(device.id);
                                        ApiHelper.requestShare(mShareInfo)
                                                .subscribe(response -> {
                                                            // Only result 1 counts as success, and it needs an
                                                            // attached activity; any other result leaves the
                                                            // dialog open with no message.
                                                            if (response.result == 1 && getActivity() != null) {
                                                                Toast.makeText(getActivity(),"Ссылка отправлена",Toast.LENGTH_SHORT).show();
                                                                dismiss();
                                                            }
                                                        },
                                                        throwable -> Logger.w("SharedDialogFragment", "addDevicesToView", throwable));
                                    }
                            );
                            layout.addView(deviceView);
                        }
                    }
                }, throwable -> Logger.w("SharedDialogFragment", "addDevicesToView", throwable));
    }

    @Override
    public void onDestroy() {
        // Stops device updates once the fragment is gone, so the callback no longer adds views or
        // calls getActivity.
        if (devSub != null && !devSub.isUnsubscribed()) {
            devSub.unsubscribe();
        }
        super.onDestroy();
    }


    private LinearLayout getSeparator() {
        // Inflated with no parent, so the template root's layout params are not applied; the
        // minimum height of 10 pixels keeps the gap visible.
        final LinearLayout separatorLayout = (LinearLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.template_separator_layout, null);
        separatorLayout.setMinimumHeight(10);

        return separatorLayout;
    }

    private Button inflateDeviceView() {
        Button textView = (Button) getActivity().getLayoutInflater().inflate(R.layout.template_shared_device, null);
        // Set by hand because inflating with a null parent drops the template's own params: full
        // width, content height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.share_list_item);
        // One line, ellipsized at the end, keeps long device titles from wrapping the button.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
