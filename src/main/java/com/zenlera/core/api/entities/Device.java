/*
 * Models a device bound to the account, and a list type that finds this device and answers
 * questions about unbinding. currentDevice compares each entry's extid with the id from
 * CoreClient.getDeviceId, and isCurrentDevice builds on that lookup. Because DeviceList is an
 * ExpiringList, it carries that class's expiry behaviour.
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zenlera.core.CoreClient;
import com.zenlera.core.utils.ExpiringList;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Device implements Serializable {
    public long id;
    public String extid;
    public String platform;
    public String title;

    @SerializedName("is_stb")
    public boolean isStb;

    @SerializedName("is_tv")
    public boolean isTv;

    @SerializedName("is_unbindable")
    public boolean isUnbindable;

    public String getTitle() {
        // Falls back in order: the title, then "STB " plus extid for a set-top box, then the bare
        // extid. For example, a null title with isStb and extid "a1" gives "STB a1".
        return (title != null) ? title : (isStb) ? "STB " + extid : extid;
    }

    public boolean isStb() {
        return isStb;
    }

    public boolean isTv() {
        return isTv;
    }

    public boolean isUnbindable() {
        return isUnbindable;
    }

    public static class DevicesResult extends Result {
        public DeviceList devices;
    }

    public class DeviceId extends Result {
        public long device_id;
    }

    public static class DeviceList extends ExpiringList<Device> implements Serializable {
        public Device currentDevice() {
            // Returns the first device whose extid equals this device's id, or null when none
            // matches.
            String id = CoreClient.getDeviceId();
            for (Device d : this) {
                if (id.equals(d.extid)) {
                    return d;
                }
            }

            return null;
        }

        public boolean isCurrentDevice(Device device) {
            Device cur = currentDevice();
            // Device does not override equals, so this is an identity check that holds only for
            // the exact object found in this list.
            return cur != null && cur.equals(device);
        }

        public boolean hasUnbindableDevices() {
            for (Device d : this) {
                if (d.isUnbindable()) {
                    return true;
                }
            }

            return false;
        }

        public boolean hasOnlyUnbindableDevices() {
            // On an empty list this returns true, while hasUnbindableDevices returns false.
            for (Device d : this) {
                if (!d.isUnbindable()) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public String toString() {
            // Each device is written as "title:extid" using getTitle, and entries are joined by ";
            // ".
            return TextUtils.join("; ",
                    Stream.of(this).map(device -> device.getTitle() + ":" + device.extid).collect(Collectors.toList()));
        }
    }
}
