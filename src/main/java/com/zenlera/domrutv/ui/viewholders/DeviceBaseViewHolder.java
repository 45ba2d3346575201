/*
 * Shared base for device rows: bind picks the title, the platform label and the platform icon from
 * a Device, using DevicePlatform to map the raw platform string. The constructor does not inject
 * views. Subclasses call ButterKnife.inject, whose injector also fills the fields declared here,
 * so bind must not run before that call.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.DevicePlatform;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.domrutv.R;

public abstract class DeviceBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so that the injector in this package can assign it.
     */
    @InjectView(R.id.devManTitle)
    TextView title;

    @InjectView(R.id.devManDeviceType)
    TextView deviceType;

    @InjectView(R.id.deviceTypeImage)
    ImageView deviceTypeImage;

    DeviceBaseViewHolder(View view) {
        super(view);
    }

    public void bind(Device device) {
        DevicePlatform platform = DevicePlatform.findByType(device.platform);
        bindTitle(device, platform);
        String deviceTypeString;
        // The raw value "new" is checked before the lookup result and is shown as Android with the
        // phone icon; device.platform must be non-null here, since equals is called on it.
        if (device.platform.equals("new")) {
            deviceTypeString = DevicePlatform.ANDROID.getVisibleType();
            deviceTypeImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.ic_device_phone));
        } else {
            // For an unrecognised platform the raw string becomes the label, and the icon falls
            // through to the default console image below.
            if (platform.equals(DevicePlatform.UNKNOWN)) {
                deviceTypeString = device.platform;
            } else {
                deviceTypeString = platform.getVisibleType();
            }
            switch (platform) {
                case ANDROID:
                case IOS: {
                    deviceTypeImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.ic_device_phone));
                    break;
                }
                case WEB: {
                    deviceTypeImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.ic_device_web));
                    break;
                }
                case SMRTTV:
                case SMARTTV_LG:
                case SMARTTV_SAMSUNG:
                case KTV: {
                    deviceTypeImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.ic_device_tv));
                    break;
                }
                default: {
                    deviceTypeImage.setImageDrawable(itemView.getResources().getDrawable(R.drawable.ic_device_console));
                }
            }
        }
        deviceType.setText(deviceTypeString);
    }

    /**
     * The title falls back in this order: the device's own title, then the platform's default
     * name, then the raw platform string; for example, an untitled device with the unknown
     * platform "xyz" shows "xyz".
     */
    private void bindTitle(Device device, DevicePlatform platform) {
        if (!StringUtils.isEmpty(device.title)) {
            title.setText(device.title);
        } else if (!platform.equals(DevicePlatform.UNKNOWN)) {
            title.setText(platform.getDefaultName());
        } else {
            title.setText(device.platform);
        }
    }
}
