/*
 * Models a user's device as the API returns it, with a display title and helpers over the device
 * list. getTitle picks the name shown for a device, devicesName maps a whole list to those names,
 * and DeviceList filters for DVR-capable devices or finds the one whose extid equals the app's
 * client device id.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.domrutv.App;

import java.util.ArrayList;
import java.util.List;

public class Device {

    /**
     * Тип платформы для STB-приставки
     */
    public static final String PLATFORM_STB = "stb";

    public long id;

    public String platform;

    public boolean is_stb;

    public String extid;

    public boolean is_dvr_capable;

    public String title;

    /**
     * Prefers title; otherwise prefixes extid with "STB " only when platform is stb and is_stb is
     * set, so extid ab12 gives "STB ab12". Every other case returns extid, which may be null.
     */
    public String getTitle() {
        if (title != null) return title;
        if (platform != null && platform.equals(PLATFORM_STB) && is_stb) return "STB " + extid;
        else return extid;
    }

    public static class Devices extends Result {
        public DeviceList devices;
    }

    /**
     * Returns one name per device in list order, each taken from getTitle; deviceList must be
     * non-null.
     */
    public static List<String> devicesName(DeviceList deviceList) {

        List<String> names = new ArrayList<>();

        for (Device device : deviceList) {
            names.add(device.getTitle());
        }

        return names;
    }

    public static class DeviceList extends ArrayList<Device> {

        /**
         * Returns a new list of the DVR-capable devices in their original order, leaving this list
         * unchanged.
         */
        public DeviceList dvrDevices() {
            DeviceList drvs = new DeviceList();
            for (Device device : this) {
                if (device.is_dvr_capable) {
                    drvs.add(device);
                }
            }

            return drvs;
        }

        /**
         * Returns null when no device's extid equals App.getClientDeviceId(). Each device's extid must
         * be non-null.
         */
        public Device currentDevice() {
            Device curDev = null;
            String devName = App.getClientDeviceId();
            for (Device device : this) {
                if (device.extid.equals(devName)) {
                    curDev = device;
                    break;
                }
            }
            return curDev;
        }

    }
}
